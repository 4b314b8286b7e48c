package com.aldator.fund.ui.mine;

import static com.aldator.fund.AppTestSupport.backend;
import static com.aldator.fund.AppTestSupport.nextStartedActivity;
import static com.aldator.fund.AppTestSupport.screenText;
import static com.aldator.fund.AppTestSupport.waitFor;
import static com.aldator.fund.ui.login.RegisterTest.requestCode;
import static com.aldator.fund.ui.login.RegisterTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.aldator.fund.R;
import com.aldator.fund.ui.main.MainActivity;
import com.aldator.fund.utils.SPUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.licaigc.feedback.CustServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change the nickname, change the bound mobile, unbind the mobile: each from the account settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Waits up to 3 s for the next started activity, checks its class, and builds and sets up that
     * activity from the same intent so it has the extras the caller put in.
     */
    static <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = nextStartedActivity(3000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first Button in child order, or null when the tree has
     * none; unbind screens rely on there being exactly one relevant button first.
     */
    static Button button(View view) {
        if (view instanceof Button) return (Button) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            Button b = button(((ViewGroup) view).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    @Test
    public void nicknameChangesOnServerAndScreenButNotWhenEmpty() {
        String phone = "13966660001";
        AccountInfoActivity account = AccountTest.openAccount(phone, "旧名字");
        account.getMDatabind().accountRlNickname.performClick();
        NicknameActivity nick = next(NicknameActivity.class);
        // The field is prefilled from the current nickname that openAccount set up.
        assertTrue(waitFor(() -> "旧名字".contentEquals(nick.getMDatabind().etNickname.getText()), 2000));

        nick.getMDatabind().etNickname.setText("");
        nick.findViewById(R.id.save).performClick();   // the toolbar's 保存
        // The empty name is refused on the client with a toast, before any request.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        nick.getMDatabind().etNickname.setText("新名字");
        nick.findViewById(R.id.save).performClick();
        // The screen finishes only once the save succeeds; the backend and the account screen are
        // then checked for the new name.
        assertTrue(waitFor(nick::isFinishing, 10000));
        assertEquals("新名字", backend().nicknameOf(phone));
        assertTrue(screenText(account), waitFor(() -> screenText(account).contains("新名字"), 3000));
    }

    @Test
    public void boundMobileChangesWithCodeAndPassword() {
        String phone = "13966660002", fresh = "13966660003";
        AccountInfoActivity account = AccountTest.openAccount(phone, null);
        account.getMDatabind().accountRlPhoneNumber.performClick();
        ModifyPhoneNumActivity modify = next(ModifyPhoneNumActivity.class);

        // requestCode asks for a code for the new number on this screen and returns it for submit,
        // which also needs the account password.
        String code = requestCode(modify, fresh);
        submit(modify, code, "secret66");
        assertTrue(waitFor(modify::isFinishing, 10000));
        // The user is moved, not copied: the new number exists and the old one is gone.
        assertTrue(backend().hasUser(fresh));
        assertFalse(backend().hasUser(phone));
    }

    @Test
    public void unbindMobileChecksPasswordThenLogsOut() {
        String phone = "13966660004";
        AccountInfoActivity account = AccountTest.openAccount(phone, null);
        account.getMDatabind().accountRlPhoneNumber.performClick();
        ModifyPhoneNumActivity modify = next(ModifyPhoneNumActivity.class);
        // The existing comment covers the server check; for this user with no trade account it
        // lets the unbind screen open.
        modify.getMDatabind().tvUnbindPhone.performClick();   // the server says whether self-service unbinding is allowed
        UnbindMobileActivity unbind = next(UnbindMobileActivity.class);

        unbind.getMDatabind().etPassword.setText("wrong66");
        // The button is found by type because the test does not name it by id.
        button(unbind.getMDatabind().getRoot()).performClick();
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After a wrong password the user must still exist on the server.
        assertTrue(backend().hasUser(phone));

        unbind.getMDatabind().etPassword.setText("secret66");
        button(unbind.getMDatabind().getRoot()).performClick();
        assertTrue(waitFor(() -> !SPUtils.INSTANCE.isLogin(), 10000));
        assertFalse(backend().hasUser(phone));
        // A successful unbind logs out locally, deletes the user, and then starts MainActivity.
        assertEquals(MainActivity.class.getName(), nextStartedActivity(3000).getComponent().getClassName());
    }

    @Test
    public void unbindRefusedWithTradeAccountOffersCustomerService() {
        String phone = "13966660005";
        AccountInfoActivity account = AccountTest.openAccount(phone, null);
        // The trade account is set after the account screen opens but before the unbind check,
        // which reads it from the server.
        backend().setTradeAccount(phone, 880005);
        account.getMDatabind().accountRlPhoneNumber.performClick();
        next(ModifyPhoneNumActivity.class).getMDatabind().tvUnbindPhone.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog, 10000));
        // The positive action of the refusal dialog leads to the customer service screen.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        String text = screenText(next(CustServiceActivity.class));
        // The message is taken as a whole so a failing check prints the full screen text.
        assertTrue(text, text.contains("你好，我想解绑手机号") && text.contains("400-000-0000") && text.contains("拨打"));
    }
}
