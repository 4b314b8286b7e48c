// Stand-in for the ButterKnife runtime (8.3+ binding style): view lookups used by the generated
// <Cls>_ViewBinding classes; missing or mistyped views fail loudly.
package butterknife.internal;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + idName(source.getContext(), id)
                    + "' with ID " + id + " for " + who + " was not found.");
        }
        return cast(view, id, who, cls);
    }

    static <T> T cast(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View '" + idName(view.getContext(), id) + "' with ID " + id
                    + " for " + who + " was of the wrong type " + view.getClass().getName()
                    + " (expected " + cls.getName() + ").");
        }
        return cls.cast(view);
    }

    /**
     * When the id has no resource name, this stub puts the number in the message, while
     * ButterKnife asks Resources directly, which throws NotFoundException.
     */
    static String idName(Context context, int id) {
        try {
            return context.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException | NullPointerException e) {
            return String.valueOf(id);
        }
    }
}
