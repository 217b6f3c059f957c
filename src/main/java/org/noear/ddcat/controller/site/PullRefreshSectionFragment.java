/*
 * Base for section fragments paged by a pull widget: gestures are on, and pullListener moves
 * between chapters.
 */
package org.noear.ddcat.controller.site;

/**
 * 包含下拉刷新
 *
 * */
public abstract class PullRefreshSectionFragment extends SectionFragment {

    @Override
    public final boolean isGestureEnabled() {
        return true;
    }

    protected com.jingchen.pulltorefresh.j pullListener = new PullRefreshListener(this);
}
