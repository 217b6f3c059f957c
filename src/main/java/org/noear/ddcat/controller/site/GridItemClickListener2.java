/*
 * Forwards a click on a result grid cell to ResultGridView.openItem, passing the owning grid and
 * the clicked position; the view and row id go unused.
 */
package org.noear.ddcat.controller.site;

import android.view.View;
import android.widget.AdapterView;

final class GridItemClickListener2 implements AdapterView.OnItemClickListener {
    private final ResultGridView owner;

    private GridItemClickListener2(ResultGridView resultGridView) {
        this.owner = resultGridView;
    }

    public static AdapterView.OnItemClickListener create(ResultGridView resultGridView) {
        return new GridItemClickListener2(resultGridView);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ResultGridView.openItem(this.owner, i);
    }
}
