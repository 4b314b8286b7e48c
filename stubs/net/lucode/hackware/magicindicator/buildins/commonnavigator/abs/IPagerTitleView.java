// Stand-in for MagicIndicator (net.lucode.hackware, not served on Maven Central): one tab title; told when it becomes (or stops being) the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's interface also has onEnter and onLeave.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
