// Stand-in for the JVerification one-tap sign-in SDK (not served). One-tap sign-in needs a carrier
// data network and the operator's gateway, which do not exist here: checkVerifyEnable is false,
// preLogin reports a failure code, and loginAuth reports a failure without a token. It never signs
// anyone in by itself: only a test's own call (carrierGrantsOnce) makes the next loginAuth hand over a
// token. Results arrive asynchronously on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    /** preLogin failed (no operator gateway reachable). */
    private static final int CODE_PRELOGIN_FAILED = 7001;
    /** loginAuth failed: no login token could be fetched. */
    private static final int CODE_LOGIN_FAILED = 6001;

    /** loginAuth fetched a token. */
    private static final int CODE_LOGIN_OK = 6000;

    private static String grantedToken;

    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    private JVerificationInterface() {
    }

    /** For a test's own call only: the next loginAuth hands over this token, as a carrier would. */
    public static void carrierGrantsOnce(String token) {
        grantedToken = token;
    }

    /**
     * Always false in this stub, while the JVerification SDK returns true when the current network
     * supports one-tap sign-in.
     */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_PRELOGIN_FAILED, "preLogin failed: no carrier network available", null);
            }
        });
    }

    /**
     * This stub never shows a sign-in page, while the SDK opens its authorization page and reports
     * the result of the user's choice there.
     */
    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener == null) {
            return;
        }
        final String token = grantedToken;
        grantedToken = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onResult(CODE_LOGIN_OK, token, "carrier", null);
                    return;
                }
                listener.onResult(CODE_LOGIN_FAILED, "fetch loginToken failed: no carrier network available",
                        "", null);
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /** No sign-in page is ever shown by this stand-in, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }
}
