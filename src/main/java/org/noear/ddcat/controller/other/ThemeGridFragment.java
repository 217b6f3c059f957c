package org.noear.ddcat.controller.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.androidannotations.api.a.a_2;
import org.androidannotations.api.a.b_2;
import org.androidannotations.api.a.c_2;
import org.noear.ddcat.widget.skin.UCHeaderTitle;

/**
 * Binds the grid and header views and inflates the grid layout when the superclass supplies no
 * view.
 */
public final class ThemeGridFragment extends ThemeGridController implements a_2, b_2 {
    private View rootView;
    private final c_2 viewHelper = new c_2();

    /**
     * Returns null while no view exists.
     */
    public View a(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    public void a(a_2 provider) {
        this.gridView = (GridView) provider.a(2131624018);
        this.headerTitle = (UCHeaderTitle) provider.a(2131624019);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The previous helper is restored after super.onCreate so the swap affects only this
        // creation.
        c_2 previousHelper = c_2.a(this.viewHelper);
        c_2.a((b_2) this);
        super.onCreate(savedInstanceState);
        c_2.a(previousHelper);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(2130968630, container, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        // Cleared before super so later lookups return null rather than stale views.
        this.rootView = null;
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid and header fields are set only here, after the view exists.
        this.viewHelper.a((a_2) this);
    }
}
