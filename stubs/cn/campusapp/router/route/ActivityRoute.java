// Stand-in for AndRouter (not served): an activity found for a url, with the extras taken from the url
// (see Router); withParams adds more; open() starts it.
package cn.campusapp.router.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityRoute implements IRoute {
    private final Context context;
    private final String url;
    private final Class<? extends Activity> activityClass;
    private final Bundle extras;

    public ActivityRoute(Context context, String url, Class<? extends Activity> activityClass, Bundle extras) {
        this.context = context;
        this.url = url;
        this.activityClass = activityClass;
        this.extras = extras;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public Bundle getExtras() {
        return extras;
    }

    public ActivityRoute withParams(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    @Override
    public boolean open() {
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
