/*
 * Video fragment variant that binds its inherited view fields through the OnViewChangedNotifier of
 * AndroidAnnotations. onCreate swaps in this instance's notifier while registering itself and
 * running the parent's onCreate, then restores the old one. onCreateView inflates
 * fragment_style_video unless the parent returns a view. onViewCreated notifies, and onViewChanged
 * assigns the title, bars, layouts and video view from the root view.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.vov.vitamio.widget.VideoView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCBlock;

public final class StyleVideoFrament_ extends VideoFragment
        implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public StyleVideoFrament_() {
    }

    @Override
    public final View findViewById(int id) {
        // Yields null when no root view exists, before creation or after destroy.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleText = (TextView)finder.findViewById(R.id.titleText);
        this.topBar = (UCBlock)finder.findViewById(R.id.topBar);
        this.srcBtn = (UCBlock)finder.findViewById(R.id.srcBtn);
        this.mainLayout = finder.findViewById(R.id.mainLayout);
        // videoView must be Vitamio's VideoView in the layout, or the cast fails.
        this.videoView = (VideoView)finder.findViewById(R.id.videoView);
        this.footerBar = (LinearLayout)finder.findViewById(R.id.footerBar);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was active before this fragment's onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // Used only when the parent's onCreateView returns null.
            this.rootView = inflater.inflate(R.layout.fragment_style_video, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the parent's onViewCreated, so the fields are still unset while it
        // runs.
        this.viewNotifier.notifyViewChanged((HasViews)this);
    }
}
