package org.noear.ddcat.utils;

import java.util.ArrayList;

/**
 * The items of a paged list.
 */
public class ItemList<T> extends ArrayList<T> {
}
