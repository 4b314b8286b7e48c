// Stand-in for the ButterKnife runtime (8.x, not served in one version that fits both binder styles):
// the handle a binding returns; unbind() clears the bound fields.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
