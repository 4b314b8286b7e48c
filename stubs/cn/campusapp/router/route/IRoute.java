// Stand-in for AndRouter (not served): a resolved url that can be opened.
package cn.campusapp.router.route;

public interface IRoute {
    String getUrl();

    /** @return false when nothing could be started */
    boolean open();
}
