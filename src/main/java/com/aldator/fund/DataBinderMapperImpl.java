/*
 * Turns a layout resource id plus an inflated root view into that layout's generated binding
 * object, and answers the reverse lookups data binding needs: root tag to layout id, and
 * binding-variable id to name. Three tables carry this. A SparseIntArray maps R.layout ids to
 * small internal ids that drive the switch, a tag-keyed HashMap maps back to R.layout ids, and a
 * SparseArray holds variable names. All tables are filled in static initializers and only read
 * afterwards. Adding a binding layout means changing the constant list, both layout tables and the
 * switch together.
 */
package com.aldator.fund;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldator.fund.databinding.ActivityAboutBindingImpl;
import com.aldator.fund.databinding.ActivityAccountInfoBindingImpl;
import com.aldator.fund.databinding.ActivityAdBindingImpl;
import com.aldator.fund.databinding.ActivityArticleBindingImpl;
import com.aldator.fund.databinding.ActivityContactUsBindingImpl;
import com.aldator.fund.databinding.ActivityLoginBindingImpl;
import com.aldator.fund.databinding.ActivityMainBindingImpl;
import com.aldator.fund.databinding.ActivityMessageCenterBindingImpl;
import com.aldator.fund.databinding.ActivityMessageDetailBindingImpl;
import com.aldator.fund.databinding.ActivityModifyPasswordBindingImpl;
import com.aldator.fund.databinding.ActivityNicknameBindingImpl;
import com.aldator.fund.databinding.ActivityProductBindingImpl;
import com.aldator.fund.databinding.ActivityRegistBindingImpl;
import com.aldator.fund.databinding.ActivitySearchFundBindingImpl;
import com.aldator.fund.databinding.ActivitySplashBindingImpl;
import com.aldator.fund.databinding.ActivityUnbindMobileBindingImpl;
import com.aldator.fund.databinding.DialogBottomSheetBindingImpl;
import com.aldator.fund.databinding.FragmentHomeBindingImpl;
import com.aldator.fund.databinding.FragmentMineBindingImpl;
import com.aldator.fund.databinding.FragmentProductBindingImpl;
import com.aldator.fund.databinding.FragmentProductChildBindingImpl;
import com.aldator.fund.databinding.IncludeToolbarBindingImpl;
import com.aldator.fund.databinding.ItemFooterIntroBindingImpl;
import com.aldator.fund.databinding.ItemHomeProductBigBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each binding layout of the app to its binding class; the root view's tag
 * ("layout/<name>_0") must match the layout asked for.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids count up from 1 because SparseIntArray.get returns 0 for a key it lacks.
   * getDataBinder treats 0 as "not one of these layouts", so no layout may be given id 0. The
   * numbers only pick a switch case and never leave this class.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTINFO = 2;

  private static final int LAYOUT_ACTIVITYAD = 3;

  private static final int LAYOUT_ACTIVITYARTICLE = 4;

  private static final int LAYOUT_ACTIVITYCONTACTUS = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMESSAGECENTER = 8;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 9;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 10;

  private static final int LAYOUT_ACTIVITYNICKNAME = 11;

  private static final int LAYOUT_ACTIVITYPRODUCT = 12;

  private static final int LAYOUT_ACTIVITYREGIST = 13;

  private static final int LAYOUT_ACTIVITYSEARCHFUND = 14;

  private static final int LAYOUT_ACTIVITYSPLASH = 15;

  private static final int LAYOUT_ACTIVITYUNBINDMOBILE = 16;

  private static final int LAYOUT_DIALOGBOTTOMSHEET = 17;

  private static final int LAYOUT_FRAGMENTHOME = 18;

  private static final int LAYOUT_FRAGMENTMINE = 19;

  private static final int LAYOUT_FRAGMENTPRODUCT = 20;

  private static final int LAYOUT_FRAGMENTPRODUCTCHILD = 21;

  private static final int LAYOUT_INCLUDETOOLBAR = 22;

  private static final int LAYOUT_ITEMFOOTERINTRO = 23;

  /**
   * Ids 1 to 24 are all taken, and each must be unique or two layouts would share a switch case.
   */
  private static final int LAYOUT_ITEMHOMEPRODUCTBIG = 24;

  /**
   * Keyed by the app's R.layout ids and valued by the constants above; the initial capacity of 24
   * matches the 24 puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_ad, LAYOUT_ACTIVITYAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_article, LAYOUT_ACTIVITYARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_nickname, LAYOUT_ACTIVITYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_regist, LAYOUT_ACTIVITYREGIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_search_fund, LAYOUT_ACTIVITYSEARCHFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.activity_unbind_mobile, LAYOUT_ACTIVITYUNBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.dialog_bottom_sheet, LAYOUT_DIALOGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.fragment_product_child, LAYOUT_FRAGMENTPRODUCTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.item_footer_intro, LAYOUT_ITEMFOOTERINTRO);
    // Each R.layout id must appear once; a repeated key would overwrite the earlier put and hide
    // that layout's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldator.fund.R.layout.item_home_product_big, LAYOUT_ITEMHOMEPRODUCTBIG);
  }

  /**
   * Resolves in two steps. The resource id picks a case through the lookup table, then the case
   * checks that the root's tag names the same layout before constructing the binding with the
   * given component and view. Example: R.layout.activity_login maps to 6, and case
   * LAYOUT_ACTIVITYLOGIN matches tag "layout/activity_login_0" and returns a new
   * ActivityLoginBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The value is the switch-case id, not a layout resource id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from outside this table yields 0 here and falls straight through to the null
    // return, so a caller holding several mappers can ask the next one.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so unrelated views are never required to carry
      // one.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against the expected name and is
      // rejected outright.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every internal id from 1 to 24 has a case. The switch has no default, so an id in the
      // table without a case would leave the switch and return null despite the tag check above.
      switch(localizedLayoutId) {
        // Each case calls equals on the string literal, which also copes with a tag that is not a
        // String: the comparison is simply false and the case throws.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the view was inflated from a different layout than the id claims, e.g. id
          // activity_about with tag "layout/activity_main_0"; the message carries the received tag
          // to show which one.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          if ("layout/activity_account_info_0".equals(tag)) {
            return new ActivityAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAD: {
          if ("layout/activity_ad_0".equals(tag)) {
            return new ActivityAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARTICLE: {
          if ("layout/activity_article_0".equals(tag)) {
            return new ActivityArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
          if ("layout/activity_message_detail_0".equals(tag)) {
            return new ActivityMessageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new ActivityModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNICKNAME: {
          if ("layout/activity_nickname_0".equals(tag)) {
            return new ActivityNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCT: {
          if ("layout/activity_product_0".equals(tag)) {
            return new ActivityProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGIST: {
          if ("layout/activity_regist_0".equals(tag)) {
            return new ActivityRegistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_regist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFUND: {
          if ("layout/activity_search_fund_0".equals(tag)) {
            return new ActivitySearchFundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_fund is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNBINDMOBILE: {
          if ("layout/activity_unbind_mobile_0".equals(tag)) {
            return new ActivityUnbindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unbind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMSHEET: {
          if ("layout/dialog_bottom_sheet_0".equals(tag)) {
            return new DialogBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCT: {
          if ("layout/fragment_product_0".equals(tag)) {
            return new FragmentProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCHILD: {
          if ("layout/fragment_product_child_0".equals(tag)) {
            return new FragmentProductChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_child is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTERINTRO: {
          if ("layout/item_footer_intro_0".equals(tag)) {
            return new ItemFooterIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_footer_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPRODUCTBIG: {
          if ("layout/item_home_product_big_0".equals(tag)) {
            return new ItemHomeProductBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_product_big is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids reach this line; every known id either returns a binding or throws
    // inside its case.
    return null;
  }

  /**
   * Both branches return null, so this mapper produces no binding for a multi-root inflation
   * whatever views holds. The early return for a null or empty array only keeps views from being
   * dereferenced.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this app has a <merge> root.
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id through InnerLayoutIdLookup, e.g.
   * "layout/fragment_home_0" to R.layout.fragment_home. The tag must match exactly, so any other
   * string, including one for an unlisted layout, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // HashMap compares keys by String equality, so any difference in case or suffix is a miss.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; returning the Integer directly would throw on a
    // missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup, e.g. 2 gives "vm". Ids outside 0 to 2 give null, since
   * SparseArray.get returns null for absent keys. These names must stay in step with BR.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on each call holding one mapper, the base-adapters library's mapper; the
   * capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder: Java initializes it on first access, so the name table is built only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Index 0 is BR._all, 1 is click and 2 is vm, matching the constants in BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root tag string. Like InnerBrLookup, it is
   * built on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Every key follows the same "layout/<name>_0" shape that the switch in getDataBinder
      // compares against, so a tag accepted there also resolves here.
      sKeys.put("layout/activity_about_0", com.aldator.fund.R.layout.activity_about);
      sKeys.put("layout/activity_account_info_0", com.aldator.fund.R.layout.activity_account_info);
      sKeys.put("layout/activity_ad_0", com.aldator.fund.R.layout.activity_ad);
      sKeys.put("layout/activity_article_0", com.aldator.fund.R.layout.activity_article);
      sKeys.put("layout/activity_contact_us_0", com.aldator.fund.R.layout.activity_contact_us);
      sKeys.put("layout/activity_login_0", com.aldator.fund.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.aldator.fund.R.layout.activity_main);
      sKeys.put("layout/activity_message_center_0", com.aldator.fund.R.layout.activity_message_center);
      sKeys.put("layout/activity_message_detail_0", com.aldator.fund.R.layout.activity_message_detail);
      sKeys.put("layout/activity_modify_password_0", com.aldator.fund.R.layout.activity_modify_password);
      sKeys.put("layout/activity_nickname_0", com.aldator.fund.R.layout.activity_nickname);
      sKeys.put("layout/activity_product_0", com.aldator.fund.R.layout.activity_product);
      sKeys.put("layout/activity_regist_0", com.aldator.fund.R.layout.activity_regist);
      sKeys.put("layout/activity_search_fund_0", com.aldator.fund.R.layout.activity_search_fund);
      sKeys.put("layout/activity_splash_0", com.aldator.fund.R.layout.activity_splash);
      sKeys.put("layout/activity_unbind_mobile_0", com.aldator.fund.R.layout.activity_unbind_mobile);
      sKeys.put("layout/dialog_bottom_sheet_0", com.aldator.fund.R.layout.dialog_bottom_sheet);
      sKeys.put("layout/fragment_home_0", com.aldator.fund.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.aldator.fund.R.layout.fragment_mine);
      sKeys.put("layout/fragment_product_0", com.aldator.fund.R.layout.fragment_product);
      sKeys.put("layout/fragment_product_child_0", com.aldator.fund.R.layout.fragment_product_child);
      sKeys.put("layout/include_toolbar_0", com.aldator.fund.R.layout.include_toolbar);
      sKeys.put("layout/item_footer_intro_0", com.aldator.fund.R.layout.item_footer_intro);
      sKeys.put("layout/item_home_product_big_0", com.aldator.fund.R.layout.item_home_product_big);
    }
  }
}
