package com.aldator.fund.ui.login;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.aldator.fund.databinding.ActivityRegistBinding;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.utils.DispatchUtils;
import com.aldator.fund.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register with an sms code, and reset a forgotten password with one (the same form). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    static <T extends Activity> T open(String link, boolean isPush, Class<T> type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DispatchUtils.open(host, link, isPush, false);
        Intent intent = nextStartedActivity(2000);
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the phone, asks for a code and waits until the backend sent it. */
    static String requestCode(RegisterActivity screen, String phone) {
        ActivityRegistBinding b = screen.getMDatabind();
        b.etPhone.setText(phone);
        b.tvVcode.performClick();
        assertTrue(waitFor(() -> backend().lastSmsCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 10000));
        return backend().lastSmsCode(phone);
    }

    static void submit(RegisterActivity screen, String code, String password) {
        ActivityRegistBinding b = screen.getMDatabind();
        b.etCode.setText(code);
        b.etPassword.setText(password);
        b.cbAgree.setChecked(true);
        b.registerBtRegister.performClick();
    }

    @Test
    public void registerLinkRegistersWithSmsCodeAndRefusesWrongCode() {
        String phone = "13922220001";
        RegisterActivity register = open("jijindou://register", false, RegisterActivity.class);
        String code = requestCode(register, phone);

        submit(register, code.equals("000000") ? "111111" : "000000", "newpass1");
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(backend().hasUser(phone));

        code = requestCode(register, phone);   // a wrong code uses the sent one up
        submit(register, code, "newpass1");
        assertTrue(waitFor(SPUtils.INSTANCE::isLogin, 10000));
        assertEquals("newpass1", backend().passwordOf(phone));
        assertEquals(phone, SPUtils.INSTANCE.getUser().getMobile());
        Intent next = nextStartedActivity(3000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void registerFromPushAsksNoLockWhenNoneIsSet() {
        open("jijindou://register", true, RegisterActivity.class);
        assertNull("no lock screen without a lock", nextStartedActivity(500));
    }

    @Test
    public void forgotPasswordSetsNewPasswordAndLogsIn() {
        String phone = "13922220002";
        backend().addUser(phone, "oldpass1", null);
        LoginActivity login = LoginTest.openLogin(null);
        login.getMDatabind().loginTvFindpassword.performClick();
        Intent intent = nextStartedActivity(2000);
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();

        String code = requestCode(forget, phone);
        submit(forget, code, "newpass2");
        assertTrue(waitFor(SPUtils.INSTANCE::isLogin, 10000));
        assertEquals("newpass2", backend().passwordOf(phone));
        assertEquals(1, backend().sessionCount(phone));
        Intent next = nextStartedActivity(3000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
