/*
 * Holds one item and its position, plus an inherited item list.
 */
package org.noear.ddcat.collection;

public final class ItemHolder<T> extends PagedList<T> {
    public int position;
    public T item;
}
