/*
 * Connects HomeBgFragment to its layout through the AndroidAnnotations notifier. onCreate installs
 * this instance's notifier around the superclass call, and onCreateView inflates
 * fragment_other_wallpaper when the superclass gives no view. onViewCreated then triggers
 * onViewChanged, which fills the fragment's view fields and wires the OK, camera and delete
 * buttons to save, HomeBgPickListener and clearBackground.
 */
package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCSwitch;

public final class HomeBgFragmentBinder extends HomeBgFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public final void onCreate(Bundle bundle) {
        // Registration goes to whichever notifier is current, so this.injector is swapped in for
        // the superclass call and the earlier one is restored afterwards.
        OnViewChangedNotifier savedInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(savedInjector);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after the view exists, so every lookup in onViewChanged sees the inflated layout.
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final View findViewById(int id) {
        // Null before inflation and after onDestroyView, so lookups in those windows return null.
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_other_wallpaper, container, false);
        }
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the superclass teardown so later lookups do not reach the old views.
        this.contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.previewView = hasViews.findViewById(R.id.headerBar);
        this.backgroundView = (ImageView) hasViews.findViewById(R.id.logo);
        this.switchView = (UCSwitch) hasViews.findViewById(R.id.useThroughSwitch);
        this.alphaSeekBar = (SeekBar) hasViews.findViewById(R.id.seekBar);
        // rootView here is the footer bar, not the inflated root; loadData passes it to
        // fitStatusBar.
        this.rootView = hasViews.findViewById(R.id.footerBar);
        View view = hasViews.findViewById(R.id.oKBtn);
        // Each button is wired only if the layout contains it.
        if (view != null) {
            view.setOnClickListener(v -> save());
        }
        view = hasViews.findViewById(R.id.cameraBtn);
        if (view != null) {
            view.setOnClickListener(new HomeBgPickListener(this));
        }
        view = hasViews.findViewById(R.id.delBtn);
        if (view != null) {
            view.setOnClickListener(v -> clearBackground());
        }
    }
}
