// Stand-in for the JVerification one-tap sign-in SDK (not served): the look of the sign-in page.
// The Builder records each setting by name; custom views are kept with their click callbacks.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In this stub the settings and custom views are only recorded and nothing is drawn, while in the
 * JVerification SDK they set the look of the sign-in page that loginAuth opens.
 */
public class JVerifyUIConfig {
    final Map<String, Object> settings;
    final List<CustomView> customViews;

    JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new HashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    static final class CustomView {
        final View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public Builder enableHintToast(boolean enable, Toast toast) {
            put("hintToastEnabled", enable);
            return put("hintToast", toast);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            put("privacyBaseColor", baseColor);
            return put("privacyLinkColor", linkColor);
        }

        public Builder setPrivacyText(String prefix, String suffix) {
            put("privacyTextPrefix", prefix);
            return put("privacyTextSuffix", suffix);
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> beans) {
            return put("privacyBeans", beans == null ? null : new ArrayList<>(beans));
        }

        public Builder setPrivacyNavReturnBtn(View view) {
            return put("privacyNavReturnBtn", view);
        }

        public Builder setLogBtnHeight(int value) {
            return put("setLogBtnHeight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("setLogBtnOffsetY", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("setLogBtnTextColor", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("setLogBtnTextSize", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("setLogBtnWidth", value);
        }

        public Builder setNavColor(int value) {
            return put("setNavColor", value);
        }

        public Builder setNavReturnBtnOffsetY(int value) {
            return put("setNavReturnBtnOffsetY", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("setNumFieldOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("setNumberColor", value);
        }

        public Builder setNumberFieldHeight(int value) {
            return put("setNumberFieldHeight", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingB(int value) {
            return put("setPrivacyCheckDialogContentTextPaddingB", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingL(int value) {
            return put("setPrivacyCheckDialogContentTextPaddingL", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingR(int value) {
            return put("setPrivacyCheckDialogContentTextPaddingR", value);
        }

        public Builder setPrivacyCheckDialogContentTextPaddingT(int value) {
            return put("setPrivacyCheckDialogContentTextPaddingT", value);
        }

        public Builder setPrivacyCheckDialogContentTextSize(int value) {
            return put("setPrivacyCheckDialogContentTextSize", value);
        }

        public Builder setPrivacyCheckDialogTitleTextSize(int value) {
            return put("setPrivacyCheckDialogTitleTextSize", value);
        }

        public Builder setPrivacyCheckboxSize(int value) {
            return put("setPrivacyCheckboxSize", value);
        }

        public Builder setPrivacyNavColor(int value) {
            return put("setPrivacyNavColor", value);
        }

        public Builder setPrivacyNavTitleTextColor(int value) {
            return put("setPrivacyNavTitleTextColor", value);
        }

        public Builder setPrivacyNavTitleTextSize(int value) {
            return put("setPrivacyNavTitleTextSize", value);
        }

        public Builder setPrivacyOffsetX(int value) {
            return put("setPrivacyOffsetX", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("setPrivacyOffsetY", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("setPrivacyTextSize", value);
        }

        public Builder setPrivacyTextWidth(int value) {
            return put("setPrivacyTextWidth", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("setSloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("setSloganTextColor", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("setSloganTextSize", value);
        }

        public Builder enablePrivacyCheckDialog(boolean value) {
            return put("enablePrivacyCheckDialog", value);
        }

        public Builder setIsPrivacyViewDarkMode(boolean value) {
            return put("setIsPrivacyViewDarkMode", value);
        }

        public Builder setLogoHidden(boolean value) {
            return put("setLogoHidden", value);
        }

        public Builder setNavTransparent(boolean value) {
            return put("setNavTransparent", value);
        }

        public Builder setNeedCloseAnim(boolean value) {
            return put("setNeedCloseAnim", value);
        }

        public Builder setNeedStartAnim(boolean value) {
            return put("setNeedStartAnim", value);
        }

        public Builder setPrivacyCheckboxHidden(boolean value) {
            return put("setPrivacyCheckboxHidden", value);
        }

        public Builder setPrivacyState(boolean value) {
            return put("setPrivacyState", value);
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean value) {
            return put("setPrivacyStatusBarColorWithNav", value);
        }

        public Builder setPrivacyWithBookTitleMark(boolean value) {
            return put("setPrivacyWithBookTitleMark", value);
        }

        public Builder setSloganHidden(boolean value) {
            return put("setSloganHidden", value);
        }

        public Builder setStatusBarColorWithNav(boolean value) {
            return put("setStatusBarColorWithNav", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("setCheckedImgPath", value);
        }

        public Builder setLogBtnImgPath(String value) {
            return put("setLogBtnImgPath", value);
        }

        public Builder setLogBtnText(String value) {
            return put("setLogBtnText", value);
        }

        public Builder setNavReturnImgPath(String value) {
            return put("setNavReturnImgPath", value);
        }

        public Builder setPrivacyCheckDialogBackgroundImgPath(String value) {
            return put("setPrivacyCheckDialogBackgroundImgPath", value);
        }

        public Builder setPrivacyCheckDialogLogBtnImgPath(String value) {
            return put("setPrivacyCheckDialogLogBtnImgPath", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("setUncheckedImgPath", value);
        }
    }
}
