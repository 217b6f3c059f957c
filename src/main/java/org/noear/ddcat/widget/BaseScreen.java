package org.noear.ddcat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.noear.ddcat.controller.BaseFragment;

/**
 * One page of a tab pager (WidgetPagerAdapter), built in code for its fragment. The page's
 * content is set up by initView as soon as it is constructed, so its lists can be filled before
 * the pager shows it.
 */
public abstract class BaseScreen extends FrameLayout {
    /** The fragment that owns the pager holding this page. */
    public final BaseFragment fragment;

    /** The tab label that selects this page; WidgetPagerAdapter makes a click on it switch here. */
    public View tabView;

    /** The page's position in its pager, set by WidgetPagerAdapter. */
    public int index;

    public BaseScreen(BaseFragment fragment) {
        super(fragment.host);
        this.fragment = fragment;

        initView(getContext());
    }

    /**
     * Builds the page's content. It runs from the BaseScreen constructor, before the subclass
     * constructor body.
     */
    public abstract void initView(Context context);

    /** Inflates the layout as the content of this page. */
    protected final void setContentView(int layoutResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    }
}
