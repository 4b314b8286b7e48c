// Stand-in for the ButterKnife runtime (8.0-8.2 binder style): implemented by the generated <Cls>$$ViewBinder classes.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
