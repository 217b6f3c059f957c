/*
 * Concrete detail fragment that binds the sd_page_chapter layout onto the views
 * BookDetailBaseFragment expects. It follows the same notifier sequence as its sibling: onCreate
 * registers this fragment on its own OnViewChangedNotifier, onCreateView keeps or inflates the
 * root, and onViewCreated fires onViewChanged. onViewChanged fills the fields before the base
 * class's delayed onStart work reads them. The primary button calls addToShelf and the secondary
 * calls recordHistory. verifyBookOrExit is deferred by 100 ms on the main looper.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCFooterBar;

public final class BookDetailFragment extends BookDetailBaseFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Makes the deferred validity check run on the UI thread whichever thread calls
     * verifyBookOrExit.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final View findViewById(int id) {
        // Returns null while no root view is held, before creation or after destruction.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Assigns every view field the base class's onStart setup uses; an id missing from the
        // layout leaves its field null.
        thirdTabView = (TextView) hasViews.findViewById(R.id.book_indicator_other);
        secondaryButton = (Button) hasViews.findViewById(R.id.btn_his_view);
        firstTabView = (TextView) hasViews.findViewById(R.id.book_indicator);
        primaryButton = (Button) hasViews.findViewById(R.id.btn_sen_view);
        titleView = (TextView) hasViews.findViewById(R.id.site_title);
        footerBar = (UCFooterBar) hasViews.findViewById(R.id.foot_bar);
        coverView = hasViews.findViewById(R.id.adv_view);
        viewPager = (ViewPager) hasViews.findViewById(R.id.site_view_page);
        secondTabView = (TextView) hasViews.findViewById(R.id.book_indicator_cate);

        // Listeners are attached only when the layout contains the buttons.
        if(primaryButton != null) {
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToShelf();
                }
            });
        }

        if(secondaryButton != null) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recordHistory();
                }
            });
        }
    }

    @Override
    public final void verifyBookOrExit() {
        // The inherited check runs 100 ms later on the main looper, so a back press it triggers
        // happens on the UI thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BookDetailFragment.super.verifyBookOrExit();
            }
        },100L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier during super.onCreate so the registration binds to it,
        // then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating sd_page_chapter, not attached, because the fragment manager adds
        // the returned view.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.sd_page_chapter, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before super so view lookups stop reaching the old hierarchy.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super's setup so the fields are set once the view exists and before the 400
        // ms onStart task reads them.
        onViewChangedNotifier.notifyViewChanged(this);
    }

}
