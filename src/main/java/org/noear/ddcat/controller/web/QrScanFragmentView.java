/*
 * Concrete scanner fragment that supplies the layout and binds scannerView. onCreate makes its own
 * notifier current while the superclass is created, so its listener registration lands there, then
 * restores the previous notifier. onCreateView inflates the scanning layout when the superclass
 * returns no view. onViewCreated then fires the notifier, which calls onViewChanged to look up the
 * scanner view. findViewById searches only this fragment's root view.
 */
package org.noear.ddcat.controller.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.noear.ddcat.R;

public final class QrScanFragmentView extends QrScanFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final View findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Runs once the view exists, so scannerView is set before onResume starts the camera.
        scannerView = (ZBarScannerView) hasViews.findViewById(R.id.scanner);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_web_scanning, container, false);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so findViewById() stops reaching into the destroyed view tree.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The order swap, register, create, restore keeps this registration off whatever notifier
        // was current before.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

}
