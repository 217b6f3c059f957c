package me.base.callback;

/**
 * Stand-in for the outside library's step/counter state, written from its callers in this app.
 */
public class EventData {
    public int done;
    public int total;
    public int failed;
    public int loaded;
    public Action task;

    public EventData() {
    }
}
