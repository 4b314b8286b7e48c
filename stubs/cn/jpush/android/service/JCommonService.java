// Stand-in for the JPush SDK (not served): the SDK's keep-alive service. It offers no binding and
// stops itself as soon as it is started, since there is no push connection to keep.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops at once; the JPush service keeps running instead.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
