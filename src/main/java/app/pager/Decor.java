package app.pager;

/**
 * Marker interface for decoration views placed in the pager.
 */
interface Decor {
}
