/*
 * Shows a bare ProgressBar as its whole content and schedules its own finish on the main looper
 * when created. The same Runnable is removed on destroy, so the delayed call is dropped if the
 * screen has already closed.
 */
package com.aldator.fund.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * A waiting screen laid over the one-tap sign-in page while its result comes in. It closes
 * itself after the sign-in timeout (10 s) or on back.
 */
public class LoadingOverActivity extends Activity {

    private static final long TIMEOUT_MS = 10 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable closer = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public static void invoke(Context context) {
        Intent intent = new Intent(context, LoadingOverActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        handler.postDelayed(closer, TIMEOUT_MS);
    }

    @Override
    protected void onDestroy() {
        // Without this, the pending closer would still run after a back press and call finish on
        // the destroyed instance.
        handler.removeCallbacks(closer);
        super.onDestroy();
    }
}
