/*
 * Covers resetting a forgotten password with an sms code, and changing the password while logged
 * in. The reset flow starts from the login screen's link and then reuses RegisterTest's
 * requestCode and submit helpers on the forget screen. The change flow logs in through the test
 * support, opens the screen by link, and drives its three fields through change(). After each step
 * the test checks the toast text and the password the backend now holds.
 */
package com.aldator.fund.ui.login;

import static com.aldator.fund.utils.DispatchUtils.SCHEME_FUND;
import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.login;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.fund.AppTestSupport.openLink;
import static com.aldator.fund.ui.login.RegisterTest.requestCode;
import static com.aldator.fund.ui.login.RegisterTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.aldator.fund.R;
import com.aldator.fund.databinding.ActivityModifyPasswordBinding;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password with an sms code; change the password while logged in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void forgotPasswordSetsNewPasswordAndLogsIn() {
        String phone = "13922220002";
        backend().addUser(phone, "oldpass1", null);
        LoginActivity login = LoginTest.openLogin(null);
        // Tapping the find-password text is expected to start ForgetPasswordActivity, which the
        // test then builds from the recorded intent.
        login.getMDatabind().loginTvFindpassword.performClick();
        Intent intent = nextStartedActivity(2000);
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();

        // RegisterTest's helpers take a RegisterActivity, so ForgetPasswordActivity must be a
        // subclass and share its binding fields.
        String code = requestCode(forget, phone);
        submit(forget, code, "newpass2");
        assertTrue(waitFor(SPUtils.INSTANCE::isLogin, 10000));
        // The backend's stored password confirms that the reset reached the server, not just the
        // screen.
        assertEquals("newpass2", backend().passwordOf(phone));
        assertEquals(1, backend().sessionCount(phone));
        Intent next = nextStartedActivity(3000);
        // Unlike login, the reset flow goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Fills the old, new and confirm fields, then clicks the modify button.
     */
    static void change(ModifyPasswordActivity screen, String old, String fresh, String confirm) {
        ActivityModifyPasswordBinding b = screen.getMDatabind();
        b.etOriginal.setText(old);
        b.etNew.setText(fresh);
        b.etConfirm.setText(confirm);
        b.btModify.performClick();
    }

    @Test
    public void changePasswordChecksOldOnServerAndNewLocally() {
        String phone = "13922220003";
        backend().addUser(phone, "oldpass3", null);
        // Changing the password needs a logged-in session, so the test logs in through the support
        // helper first.
        login(phone, "oldpass3");
        ModifyPasswordActivity modify = openLink(SCHEME_FUND + "account_reset_password", false, ModifyPasswordActivity.class);

        // The first two attempts fail on local checks: a new password the screen rejects, then a
        // confirm field that does not match. The third fails on the server with a wrong old
        // password and leaves the stored password as it was.
        change(modify, "oldpass3", "12345", "12345");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_message_password_number), ShadowToast.getTextOfLatestToast());
        change(modify, "oldpass3", "newpass3", "newpass4");
        assertEquals("确认密码和新密码不一致", ShadowToast.getTextOfLatestToast());
        change(modify, "wrongold", "newpass3", "newpass3");
        assertTrue(waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("oldpass3", backend().passwordOf(phone));
        assertFalse(modify.isFinishing());

        change(modify, "oldpass3", "newpass3", "newpass3");
        // A successful change closes the screen, and then the success toast and the new stored
        // password are checked.
        assertTrue(waitFor(modify::isFinishing, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass3", backend().passwordOf(phone));
    }
}
