/*
 * Binds the views of a book chapter page onto fields inherited from BookDetailPage, using
 * AndroidAnnotations' HasViews and OnViewChangedNotifier. onCreate installs this instance's
 * notifier while the superclass runs. onCreateView keeps the root view, inflating sd_page_visit
 * when the parent returns none. onViewCreated then fires the notifier, so onViewChanged looks up
 * views through findViewById, which searches that kept root. onViewChanged attaches the visit and
 * action click handlers, and scrollToCurrent defers the inherited scroll by 100 ms on the main
 * looper.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.Navigator;
import org.noear.ddcat.R;
import org.noear.ddcat.dao.sited.DialogHelper;
import org.noear.ddcat.widget.skin.UCBookHeader;
import org.noear.ddcat.widget.skin.UCFooterBar;

public final class BookChapterFragment extends BookDetailPage implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed scroll runs on the UI thread whichever thread calls
     * scrollToCurrent.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so lookups yield null
        // instead of failing.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        anchorView = hasViews.findViewById(R.id.adv_view);
        actionButton = (Button) hasViews.findViewById(R.id.btn_sen_view);
        chapterList = (ListView) hasViews.findViewById(R.id.list_view);
        footerBar = (UCFooterBar) hasViews.findViewById(R.id.foot_bar);
        header = (UCBookHeader) hasViews.findViewById(R.id.site_header);

        View visitView = hasViews.findViewById(R.id.motortl);
        if (visitView != null) {
            visitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing unless bookInfo exists and has a non-empty url; the
                    // site id comes from looking up the book's name.
                    if (bookInfo != null && TextUtils.isEmpty(bookInfo.url) == false) {
                        String bookUrl = bookInfo.url;
                        int siteId = site.findSite(book.name).getId();
                        VisitArgs args = new VisitArgs();
                        args.url = bookUrl;
                        args.siteId = siteId;
                        Navigator.openItem(BookChapterFragment.this, args);
                    }
                }
            });
        }

        // If the layout has no view with this id, no listener is attached.
        if(actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showInfo(BookChapterFragment.this, site);
                }
            });
        }
    }

    @Override
    public final void scrollToCurrent() {
        //稍延时后再定位
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BookChapterFragment.super.scrollToCurrent();
            }
        },100L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one, so the
        // registration made during super.onCreate lands on this instance's notifier; restoring the
        // old one afterwards keeps other objects' registrations apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view wins; the fallback uses attachToRoot false because the fragment
        // manager attaches the returned view itself.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.sd_page_visit, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared first so findViewById stops reaching into the destroyed hierarchy.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the base class's own view setup, so the fields are assigned and the
        // listeners attached once the view exists.
        onViewChangedNotifier.notifyViewChanged(this);
    }
}
