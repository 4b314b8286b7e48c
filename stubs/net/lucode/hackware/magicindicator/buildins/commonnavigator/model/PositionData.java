// Stand-in for MagicIndicator (net.lucode.hackware, not served on Maven Central): where one title sits in the navigator (whole view and its text).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * The library's class also keeps content top and bottom.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int contentWidth() {
        return mContentRight - mContentLeft;
    }
}
