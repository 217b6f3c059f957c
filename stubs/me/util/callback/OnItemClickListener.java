package me.util.callback;

/**
 * Stand-in for the outside library's two-argument callback, written from its callers in this app.
 */
public interface OnItemClickListener<T1, T2> {
    void onItemClick(T1 a, T2 b);
}
