/*
 * Covers registering with an sms code, opened through the app's register link. requestCode types
 * the phone, taps the code button and waits until the backend has issued a code and the screen has
 * said so. submit fills the code and password, ticks the agreement box and clicks register. The
 * password tests reuse both helpers on screens that extend RegisterActivity.
 */
package com.aldator.fund.ui.login;

import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.aldator.fund.R;
import com.aldator.fund.databinding.ActivityRegistBinding;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register with an sms code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** Types the phone, asks for a code and waits until the backend sent it. */
    public static String requestCode(RegisterActivity screen, String phone) {
        ActivityRegistBinding b = screen.getMDatabind();
        b.etPhone.setText(phone);
        b.tvVcode.performClick();
        // Waits for both the backend's issued code and the "sent" toast, so the code is not read
        // before the screen has finished handling the request.
        assertTrue(waitFor(() -> backend().lastSmsCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The code is read back from the backend because the test cannot receive the sms.
        return backend().lastSmsCode(phone);
    }

    public static void submit(RegisterActivity screen, String code, String password) {
        ActivityRegistBinding b = screen.getMDatabind();
        b.etCode.setText(code);
        b.etPassword.setText(password);
        b.cbAgree.setChecked(true);
        b.registerBtRegister.performClick();
    }

    @Test
    public void registerLinkRegistersWithSmsCodeAndRefusesWrongCode() {
        String phone = "13922220001";
        RegisterActivity register = openLink(SCHEME_FUND + "register", false, RegisterActivity.class);
        String code = requestCode(register, phone);

        // Picks a code that surely differs from the one sent. If the sent code is "000000" it
        // submits "111111"; if the sent code is "483920" it submits "000000".
        submit(register, code.equals("000000") ? "111111" : "000000", "newpass1");
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The refused code must not create the account on the server.
        assertFalse(backend().hasUser(phone));

        code = requestCode(register, phone);   // a wrong code uses the sent one up
        submit(register, code, "newpass1");
        // Successful registration also logs in, shown by the stored flag and the stored user's
        // mobile.
        assertTrue(waitFor(SPUtils.INSTANCE::isLogin, 10000));
        assertEquals("newpass1", backend().passwordOf(phone));
        assertEquals(phone, SPUtils.INSTANCE.getUser().getMobile());
        Intent next = nextStartedActivity(3000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensUserProtocol() {
        RegisterActivity register = openLink(SCHEME_FUND + "register", false, RegisterActivity.class);
        assertEquals(register.getString(R.string.url_user_protocol),
                LoginTest.tapAgreementLink(register.getMDatabind().tvAgreement, "《用户协议》"));
    }

    @Test
    public void registerFromPushAsksNoLockWhenNoneIsSet() {
        // The true flag opens the link as if from a push.
        openLink(SCHEME_FUND + "register", true, RegisterActivity.class);
        // A null after 500 ms means no activity was started, so no lock screen appeared.
        assertNull("no lock screen without a lock", nextStartedActivity(500));
    }
}
