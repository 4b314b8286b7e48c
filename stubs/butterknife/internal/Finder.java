// Stand-in for the ButterKnife runtime (8.0-8.2 binder style): looks views up in a View or an
// Activity source for the generated <Cls>$$ViewBinder classes; missing or mistyped views fail loudly.
package butterknife.internal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * This stub reads views only from a View or an Activity, while ButterKnife's Finder for this
 * binder style also has a DIALOG source.
 */
public enum Finder {
    VIEW {
        @Override
        protected View findView(Object source, int id) {
            return ((View) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return ((View) source).getContext();
        }
    },
    ACTIVITY {
        @Override
        protected View findView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return (Activity) source;
        }
    };

    protected abstract View findView(Object source, int id);

    public abstract Context getContext(Object source);

    public View findRequiredView(Object source, int id, String who) {
        View view = findView(source, id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + Utils.idName(getContext(source), id)
                    + "' with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return Utils.cast(findRequiredView(source, id, who), id, who, cls);
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
        return (T) view;
    }
}
