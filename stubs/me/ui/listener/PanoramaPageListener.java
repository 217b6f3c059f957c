package me.ui.listener;

/**
 * Stand-in for the outside library's page-change listener, written from its callers in this app.
 */
public interface PanoramaPageListener {
    void onPageChanged(int index);
}
