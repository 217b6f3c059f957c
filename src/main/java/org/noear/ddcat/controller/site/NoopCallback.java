package org.noear.ddcat.controller.site;

import me.base.callback.Action;

/**
 * A shared stateless callback that does nothing. Use it wherever an Action is required but no
 * action is wanted.
 */
final class NoopCallback implements Action {

    private NoopCallback() {
    }

    private final static NoopCallback instance = new NoopCallback();;
    public static Action getInstance() {
        return instance;
    }

    @Override
    public void run() {
    }
}
