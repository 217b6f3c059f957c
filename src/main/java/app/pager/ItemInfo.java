/*
 * A mutable per-page record whose package-visible fields are set directly.
 */
package app.pager;

final class ItemInfo {
    Object object;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
}
