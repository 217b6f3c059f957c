/*
 * Subclass of BookDetailFragment2 that binds the inherited view fields through the
 * AndroidAnnotations notifier and defers the superclass view setup and data loading. onCreate
 * installs a private notifier and registers this fragment on it. onViewCreated then fires
 * onViewChanged, which fills the fields from the inflated layout. initViews and loadData do no
 * work themselves: they post runnables to a main-looper handler, 100 ms and 200 ms later, and
 * those runnables reach the superclass code through the static helpers. findViewById searches only
 * the view kept from onCreateView, so it yields null before creation and after destruction.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCFooterBar;

public final class NavigationFragment extends BookDetailFragment2 implements HasViews, OnViewChangedListener {
    private Handler mainHandler;
    private final OnViewChangedNotifier annotationState = new OnViewChangedNotifier();
    private View contentView2;

    public NavigationFragment() {
        // Bound to the main looper, so the deferred setup and load always run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // let the posted runnables reach the superclass implementations
    static void callSuperInitViews(NavigationFragment fragment) {
        fragment.superInitViews();
    }

    static void callSuperLoadData(NavigationFragment fragment, boolean isFast) {
        fragment.superLoadData(isFast);
    }

    @Override
    public final void initViews() {
        // RefreshRunnable calls superInitViews through callSuperInitViews, so the real setup
        // happens 100 ms after this returns.
        mainHandler.postDelayed(new RefreshRunnable(this), 100);
    }


    @Override
    public final View findViewById(int i) {
        // Null before onCreateView and after onDestroyView, so lookups then return null instead of
        // throwing.
        if (contentView2 == null) {
            return null;
        }
        return contentView2.findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Runs after onViewCreated. An id missing from the layout leaves its field null, and a
        // view of another class makes the cast throw.
        infoView = (TextView) finder.findViewById(R.id.ddcat_book_patch_banner);
        subtitleView = (TextView) finder.findViewById(R.id.ddcat_book_subtitle);
        coverImage = (ImageView) finder.findViewById(R.id.ddcat_book_cover);
        gridView = (GridView) finder.findViewById(R.id.ddcat_book_gridView);
        headerView = finder.findViewById(R.id.ddcat_book_header);
        titleView = (TextView) finder.findViewById(R.id.ddcat_book_title);
        contentView = finder.findViewById(R.id.ddcat_book_container);
        footerBar = (UCFooterBar) finder.findViewById(R.id.ddcat_footer_bar);
    }

    @Override
    public final void loadData(boolean isFast) {
        // Same deferral as initViews with a 200 ms delay; isFast travels with the runnable.
        mainHandler.postDelayed(new DelayedLoadDataRunnable(this, isFast), 200);
    }


    @Override
    public final void onCreate(Bundle bundle) {
        // The registration below goes to this fragment's notifier, and the previous notifier is
        // put back after super.onCreate so code outside this fragment keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the superclass wins; fragment_site_book5 is inflated only when the
        // superclass returns null.
        contentView2 = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (contentView2 == null) {
            contentView2 = layoutInflater.inflate(R.layout.fragment_site_book5, viewGroup, false);
        }
        return contentView2;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so findViewById stops reaching into the destroyed hierarchy.
        contentView2 = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must follow super.onViewCreated; it triggers onViewChanged, which binds the view fields.
        annotationState.notifyViewChanged((HasViews) this);
    }

    /**
     * Private bridges that let the static helpers run the superclass versions that this class
     * overrides.
     */
    private void superInitViews() {
        super.initViews();
    }

    private void superLoadData(boolean isFast) {
        super.loadData(isFast);
    }
}
