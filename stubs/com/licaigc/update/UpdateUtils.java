// The maker's own library com.licaigc (written from its callers): app update check and global gray
// switch. Both ask the app's server (com.aldator.oldpage.base.Constants.HOST, the host setting) at
// RELEASE_PATH for the newest release (version_name, description) and the gray switch (global_gray),
// off the main thread, and answer on the main thread. The update check compares version_name with the
// installed versionName part by part as numbers: when newer, onUpdate is asked and, if it returns true
// and the context is an activity, an upgrade prompt (version, description, "立即更新" opening the app's
// market page, "以后再说") is shown; then onFinish(10002). Otherwise onFinish(10000), or -1 when the
// server gave no answer. A gray check that gets no answer reports nothing.
// Result codes seen by callers: 10002 = an update is available, 1000 / 10001 = this version is
// under review (the server holds no review state, so these are not reported here), 10000 = up to date.
package com.licaigc.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.aldator.oldpage.base.Constants;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateUtils {
    private static final int RESULT_UP_TO_DATE = 10000;
    private static final int RESULT_HAS_UPDATE = 10002;
    private static final int RESULT_FAILED = -1;
    private static final String RELEASE_PATH = "/api/common/v1/app/release";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private UpdateUtils() {
    }

    public interface OnCheckUpdate {
        /** Asked when a newer version exists; return true to show the upgrade prompt. */
        boolean onUpdate(String versionName, String description);

        void onFinish(int result);
    }

    /** Receives the global gray switch; the return value is not used. */
    public interface OnGlobalGrayStatus {
        boolean onStatus(boolean globalGray);
    }

    /** The server's release answer (its "data"), or null when there was none; called on the main thread. */
    private interface OnRelease {
        void onRelease(JSONObject release);
    }

    public static void checkUpdate(final Context context, final OnCheckUpdate callback) {
        if (callback == null) {
            return;
        }
        fetch(null, new OnRelease() {
            @Override
            public void onRelease(JSONObject release) {
                if (release == null) {
                    callback.onFinish(RESULT_FAILED);
                    return;
                }
                String versionName = release.optString("version_name");
                String description = release.optString("description");
                if (!isNewer(versionName, installedVersion(context))) {
                    callback.onFinish(RESULT_UP_TO_DATE);
                    return;
                }
                if (callback.onUpdate(versionName, description) && context instanceof Activity
                        && !((Activity) context).isFinishing()) {
                    showPrompt((Activity) context, versionName, description);
                }
                callback.onFinish(RESULT_HAS_UPDATE);
            }
        });
    }

    public static void checkGlobalGrayStatus(String appKey, final OnGlobalGrayStatus callback) {
        if (callback == null) {
            return;
        }
        fetch(appKey, new OnRelease() {
            @Override
            public void onRelease(JSONObject release) {
                if (release != null) {
                    callback.onStatus(release.optBoolean("global_gray"));
                }
            }
        });
    }

    private static void fetch(String appKey, final OnRelease answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder()
                    .url(Constants.HOST + RELEASE_PATH + (appKey == null ? "" : "?app_key=" + Uri.encode(appKey)))
                    .build();
        } catch (IllegalArgumentException e) {
            main.post(() -> answer.onRelease(null));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer.onRelease(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                JSONObject release;
                try {
                    JSONObject json = new JSONObject(text);
                    release = response.isSuccessful() && json.optBoolean("success") ? json.optJSONObject("data") : null;
                } catch (Exception e) {
                    release = null;
                }
                final JSONObject result = release;
                main.post(() -> answer.onRelease(result));
            }
        });
    }

    private static String installedVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether dotted version a is newer than b, each part compared as a number (a missing part counts as 0). */
    private static boolean isNewer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = part(x, i) - part(y, i);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static void showPrompt(final Activity activity, String versionName, String description) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + versionName)
                .setMessage(description)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // no app market on this device
                    }
                })
                .show();
    }
}
