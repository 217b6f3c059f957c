/*
 * Handles the next-page button: the pager's current page picks one of four adapters, which
 * receives favData.
 */
package org.noear.ddcat.controller.favorite;

import android.view.View;

final class PagerNavClickListener implements View.OnClickListener {
    final PagerFragment fragment;
    PagerNavClickListener(PagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoriteFragment frag = fragment;
        // Adding 1 maps page 0 to adapter1 through page 3 to adapter4; any other page does
        // nothing.
        switch (frag.pager.getCurrentItem() + 1) {
            default: {
                break;
            }
            case 4: {
                frag.adapter4.setItems(frag.favData);
                break;
            }
            case 3: {
                frag.adapter3.setItems(frag.favData);
                break;
            }
            case 2: {
                frag.adapter2.setItems(frag.favData);
                break;
            }
            case 1: {
                frag.adapter1.setItems(frag.favData);
                break;
            }
        }
    }
}
