// Stand-in for the ButterKnife runtime (not served in one version that fits both binder styles):
// finds the generated binding of the target's class (or its nearest superclass that has one) and runs it.
// Both generated styles in the tree are served: <Cls>_ViewBinding (ctor (target, View) / (target))
// and <Cls>$$ViewBinder (internal.ViewBinder.bind(Finder, target, source)).
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, Finder.VIEW, target);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, Finder.VIEW, source);
    }

    @SuppressWarnings("unchecked")
    private static Unbinder bind(Object target, View view, Finder finder, Object source) {
        // Each call repeats the reflective lookup; ButterKnife itself caches the constructor it
        // finds for each class.
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            ClassLoader loader = cls.getClassLoader();
            Class<?> binding = load(loader, name + "_ViewBinding");
            if (binding != null) {
                try {
                    Constructor<?> ctor = findCtor(binding, cls, true);
                    if (ctor != null) {
                        return (Unbinder) ctor.newInstance(target, view);
                    }
                    // ButterKnife itself only uses a constructor taking the target and a View;
                    // this stub also falls back to one taking only the target.
                    ctor = findCtor(binding, cls, false);
                    if (ctor != null) {
                        return (Unbinder) ctor.newInstance(target);
                    }
                } catch (InvocationTargetException e) {
                    throw rethrow(name, e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to create binding for " + name, e);
                }
            }
            // Also unlike ButterKnife, which seeks only the _ViewBinding class, this stub tries a
            // $$ViewBinder class too.
            Class<?> binder = load(loader, name + "$$ViewBinder");
            if (binder != null) {
                try {
                    Constructor<?> ctor = binder.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    ViewBinder<Object> vb = (ViewBinder<Object>) ctor.newInstance();
                    return vb.bind(finder, target, source);
                } catch (InvocationTargetException e) {
                    throw rethrow(name, e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to create binder for " + name, e);
                }
            }
        }
        return Unbinder.EMPTY;
    }

    private static Class<?> load(ClassLoader loader, String name) {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Constructor<?> findCtor(Class<?> binding, Class<?> targetCls, boolean withView) {
        for (Constructor<?> c : binding.getConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            if (withView && p.length == 2 && p[0].isAssignableFrom(targetCls) && p[1] == View.class) {
                return c;
            }
            if (!withView && p.length == 1 && p[0].isAssignableFrom(targetCls)) {
                return c;
            }
        }
        return null;
    }

    private static RuntimeException rethrow(String name, Throwable cause) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RuntimeException("Unable to bind views for " + name, cause);
    }
}
