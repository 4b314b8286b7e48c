package com.aldator.fund.ui.mine;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.AppTestSupport.startMain;
import static com.aldator.fund.AppTestSupport.tab;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.ui.login.LoginActivity;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.utils.StringUtils;
import com.aldator.fund.viewmodel.state.MineViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: the login entry while logged out; after logging in the user, assets, service card and unread count; after logging out zero figures. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Reads a TextView's text by id under the given root; a missing id or a non-TextView fails the
     * cast or throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutOffersLoginThenShowsTheUsersFigures() {
        String phone = "13955500001";
        // The empty third argument is passed the same way in both tests of this file.
        backend().addUser(phone, "secret66", "");
        backend().setBankWealth(phone, 12345.6);
        // This one message is added to the 5 broadcast messages every new user has, so the badge
        // expects 6.
        backend().addMessage(phone, "到账通知", "您的资金已到账", "");

        MainActivity main = startMain();
        MineFragment mine = (MineFragment) tab(main, 2);
        View view = mine.requireView();
        assertEquals("未登录", text(view, R.id.tv_user_name));
        view.findViewById(R.id.iv_user_header).performClick();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity(2000).getComponent().getClassName());
        view.findViewById(R.id.ll_mine_message).performClick();
        // Both taps are checked before login because each must send a logged-out user to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity(2000).getComponent().getClassName());

        // Login happens after the fragment is already shown, so the waits below depend on the tab
        // refreshing itself on login.
        login(phone, "secret66");
        MineViewModel vm = mine.mViewModel;
        // The total is 12345.6 formatted with grouping and two decimals; all three conditions are
        // awaited together because they come from separate replies.
        assertTrue(waitFor(() -> "12,345.60".equals(vm.getTotalMoney().get()) && text(view, R.id.tv_msg_num).equals("6")
                && view.findViewById(R.id.ll_mine_card).getVisibility() == View.VISIBLE, 10000));
        // The shown name is the phone number passed through hideText with 3 and 3, the same call
        // the fragment's output is compared against.
        assertEquals(StringUtils.INSTANCE.hideText(phone, 3, 3), text(view, R.id.tv_user_name));
        // The bank assets field shows 12345.60 without a grouping comma, unlike the total.
        assertTrue(text(view, R.id.tv_bank_assets).contains("12345.60"));
        assertEquals("剩余0次", text(view, R.id.tv_card_num));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_msg_num).getVisibility());
    }

    @Test
    public void afterLogOutTheTabShowsZeroFiguresWithoutAnError() {
        String phone = "13955500002";
        backend().addUser(phone, "secret66", "");
        backend().setBankWealth(phone, 800);
        MainActivity main = startMain();
        MineFragment mine = (MineFragment) tab(main, 2);
        View view = mine.requireView();
        login(phone, "secret66");
        MineViewModel vm = mine.mViewModel;
        assertTrue(waitFor(() -> "800.00".equals(vm.getTotalMoney().get()), 10000));

        AccountInfoActivity account = openLink(SCHEME_FUND + "account_center", false, AccountInfoActivity.class);
        // The logout row's first child takes the click, not the row itself.
        account.getMDatabind().personalRlLogout.getChildAt(0).performClick();   // 退出登录
        assertTrue(waitFor(() -> "0.00".equals(vm.getTotalMoney().get()) && text(view, R.id.tv_card_num).equals("剩余0次")
                && view.findViewById(R.id.ll_fund_book).getVisibility() == View.VISIBLE, 10000));
        // Logout must not leave a request answered 401 whose error shows as a toast.
        assertFalse(ShadowToast.showedToast("网络错误(401)"));
        assertEquals("未登录", text(view, R.id.tv_user_name));
    }
}
