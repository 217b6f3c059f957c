package org.noear.ddcat.utils;

import java.util.ArrayList;

/**
 * A list whose first count entries are the ordered head; the rest follow in arrival order.
 */
public class OrderedList<T> extends ArrayList<T> {
    public int count;

    @Override
    public void clear() {
        super.clear();
        count = 0;
    }
}
