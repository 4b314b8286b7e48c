/*
 * Covers signing in with phone and password, and one-tap quick login, both reached through the
 * app's own links or intents. Helpers fill the login form, click it, and count the requests the
 * test backend logged. Each test seeds a user in the backend, drives the screen, and waits for the
 * stored login flag to change. It then checks the next activity the app started, the toast text,
 * or that the request count did not change. Other login tests reuse openLogin, submit and
 * tapAgreementLink.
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.app.Constants;
import com.aldator.fund.databinding.ActivityLoginBinding;
import com.aldator.fund.ui.mine.MessageCenterActivity;
import com.aldator.fund.utils.SPUtils;
import com.aldator.oldpage.activity.PushWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password, and one-tap quick login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Opens the login screen the way a link does: {@code <scheme>://login?login_next=...}. */
    static LoginActivity openLogin(String loginNext) {
        // Encodes login_next so that its own "://" and any query stay one parameter value. A null
        // gives the bare link, SCHEME_FUND + "login", with no query.
        return openLink(SCHEME_FUND + "login" + (loginNext == null ? "" : "?login_next=" + android.net.Uri.encode(loginNext)), false, LoginActivity.class);
    }

    /**
     * Ticks the agreement box before clicking, so only the phone and password checks decide what
     * the click does.
     */
    static void submit(LoginActivity login, String phone, String password) {
        ActivityLoginBinding b = login.getMDatabind();
        b.etPhone.setText(phone);
        b.etPassword.setText(password);
        b.cbAgree.setChecked(true);
        b.btLogin.performClick();
    }

    /**
     * Counts the backend's logged requests that begin with prefix, for example "POST
     * /api/v1/accounts/login". Callers compare counts taken before and after, so earlier requests
     * never matter.
     */
    static int requests(String prefix) {
        int n = 0;
        for (String r : backend().requests()) if (r.startsWith(prefix)) n++;
        return n;
    }

    @Test
    public void loginLinkLogsInStoresUserAndOpensNextPage() {
        String phone = "13911110001";
        backend().addUser(phone, "secret66", "小明");
        LoginActivity login = openLogin(SCHEME_FUND + "message_center");

        submit(login, phone, "secret66");
        // Login finishes asynchronously, so the test polls the stored flag for up to 10 s rather
        // than checking it once.
        assertTrue("logged in", waitFor(SPUtils.INSTANCE::isLogin, 10000));
        assertEquals(phone, SPUtils.INSTANCE.getUser().getMobile());
        // A count of exactly 1 shows that one login opened one server session.
        assertEquals(1, backend().sessionCount(phone));
        Intent next = nextStartedActivity(3000);
        assertNotNull("goes on to login_next", next);
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("login screen closes", waitFor(login::isFinishing, 3000));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndBadInputSendsNothing() {
        String phone = "13911110002";
        backend().addUser(phone, "secret66", null);
        LoginActivity login = openLogin(null);
        int before = requests("POST /api/v1/accounts/login");

        // An empty phone is refused with the phone hint. The next call passes a password the
        // screen rejects, which shows the password rule instead.
        submit(login, "", "secret66");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_message_phone), ShadowToast.getTextOfLatestToast());
        submit(login, phone, "12345");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_message_password_number_login), ShadowToast.getTextOfLatestToast());
        // The condition is never true, so this only lets 300 ms pass. Any request the refused
        // clicks had sent would reach the backend log before the count is compared.
        waitFor(() -> false, 300);
        assertEquals("refused before any request", before, requests("POST /api/v1/accounts/login"));

        submit(login, phone, "wrong66");
        // This text comes from the server's reply, which shows that the app surfaces the server
        // message on a failed login.
        assertTrue(waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(SPUtils.INSTANCE.isLogin());
        assertFalse(login.isFinishing());
    }

    /** Taps the link span over {@code word} in the agreement line and returns the address of the page it opens. */
    static String tapAgreementLink(TextView line, String word) {
        Spanned text = (Spanned) line.getText();
        // Locates the word in the line and takes the span over its first character. This expects
        // the word to be present and covered by a ClickableSpan.
        int at = text.toString().indexOf(word);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(line);
        Intent web = nextStartedActivity(2000);
        assertEquals(PushWebActivity.class.getName(), web.getComponent().getClassName());
        // The opened address is read from the "weburl" extra of the started PushWebActivity
        // intent.
        return web.getStringExtra("weburl");
    }

    @Test
    public void agreementLinksOpenUserProtocolAndPrivacyPage() {
        LoginActivity login = openLogin(null);
        TextView line = login.getMDatabind().tvAgreement;
        assertEquals("我已阅读并同意《用户协议》和《隐私政策》", line.getText().toString());
        assertEquals(login.getString(R.string.url_user_protocol), tapAgreementLink(line, "《用户协议》"));
        // the page the privacy dialog opens
        assertEquals(Constants.INSTANCE.getHOST() + Constants.PRIVACY_URL, tapAgreementLink(line, "《隐私政策》"));
    }

    @Test
    public void quickLoginWithoutCarrierTokenLogsNobodyIn() {
        // Counts quick-login requests taken before the screen opens, compared after it closes.
        int before = requests("POST /api/v1/accounts/jg/login");
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class, new Intent()).setup().get();
        // The one-tap SDK grants no token here: the screen closes without a login request.
        assertTrue(waitFor(quick::isFinishing, 3000));
        assertFalse(SPUtils.INSTANCE.isLogin());
        assertEquals(before, requests("POST /api/v1/accounts/jg/login"));
    }

    @Test
    public void quickLoginTokenFromCarrierLogsInThroughTheServer() {
        String phone = "13911110003";
        backend().addUser(phone, "secret66", null);
        // Arranges for the verification SDK to grant this backend-issued token once. The screen
        // then sends it to the server, which maps it back to this phone.
        cn.jiguang.verifysdk.api.JVerificationInterface.carrierGrantsOnce(backend().issueQuickLoginToken(phone));
        // Here login_next travels as an intent extra, not inside a link, and it still decides the
        // next screen.
        Robolectric.buildActivity(QuickLoginActivity.class,
                new Intent().putExtra("login_next", SCHEME_FUND + "message_center")).setup();
        assertTrue(waitFor(SPUtils.INSTANCE::isLogin, 10000));
        assertEquals(phone, SPUtils.INSTANCE.getUser().getMobile());
        Intent next = nextStartedActivity(3000);
        assertNotNull(next);
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
    }
}
