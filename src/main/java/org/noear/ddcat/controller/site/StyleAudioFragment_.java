/*
 * Audio fragment variant that fills its inherited view fields through the OnViewChangedNotifier of
 * AndroidAnnotations. onCreate installs this fragment's own notifier while it registers itself as
 * listener and runs the parent's onCreate, then restores the previous notifier. onCreateView keeps
 * the root view and inflates fragment_style_audio when the parent supplies none. onViewCreated
 * fires the notifier, so onViewChanged assigns each field from its layout id, and findViewById
 * searches only that root view.
 */
package org.noear.ddcat.controller.site;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;
import org.noear.ddcat.widget.skin.UCAudioBar;
import org.noear.ddcat.widget.skin.UCBlock;
import org.noear.ddcat.widget.skin.UCButton;

public final class StyleAudioFragment_ extends AudioFragment
        implements HasViews, OnViewChangedListener {
    private View rootView;
    /**
     * Per-instance notifier, so listeners registered during onCreate are tied to this fragment's
     * own views.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public StyleAudioFragment_() {
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups then find nothing.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // The casts require the layout ids to hold these widget types; a mismatch fails here with
        // a ClassCastException.
        this.audioBar = (UCAudioBar)finder.findViewById(R.id.audioBar);
        this.titleText = (TextView)finder.findViewById(R.id.titleText);
        this.topBar = finder.findViewById(R.id.topBar);
        this.logoBlock = (UCBlock)finder.findViewById(R.id.logoBlock);
        this.audioLayout = (LinearLayout)finder.findViewById(R.id.audioLayout);
        this.hintText = (TextView)finder.findViewById(R.id.hintText);
        this.logoView = (ImageView)finder.findViewById(R.id.logoView);
        this.atBtn = finder.findViewById(R.id.atBtn);
        this.likeBtn = (UCButton)finder.findViewById(R.id.likeBtn);
        this.mainLayout = finder.findViewById(R.id.mainLayout);
        this.srcBtn = finder.findViewById(R.id.srcBtn);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made elsewhere off this fragment's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the parent takes precedence over inflating this layout.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_style_audio, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the root view makes later findViewById calls return null.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields become usable only after this call, so the parent's onViewCreated runs before
        // they are assigned.
        this.viewNotifier.notifyViewChanged((HasViews)this);
    }
}
