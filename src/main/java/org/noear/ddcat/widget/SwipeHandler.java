package org.noear.ddcat.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Slides one SwipeListView row (msg.obj) horizontally from scroll X arg1 to arg2, a fifth of the
 * remaining distance (at least 1 px) every 10 ms, so the row's hidden menu opens or closes smoothly.
 */
final class SwipeHandler extends Handler {
    SwipeHandler(SwipeListView listView) {
        super(listView.getContext().getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        View itemView = (View) msg.obj;

        int fromX = msg.arg1;
        int toX = msg.arg2;
        int distance = toX - fromX;

        int step = distance / 5;
        if (step == 0) {
            step = Integer.signum(distance);
        }

        int x = fromX + step;
        itemView.scrollTo(x, 0);

        if (x != toX) {
            Message next = obtainMessage();
            next.obj = itemView;
            next.arg1 = x;
            next.arg2 = toX;
            sendMessageDelayed(next, 10);
        }
    }
}
