package org.noear.ddcat.controller.site;

import me.common.callback.Runnable;

/**
 * A shared stateless callback that does nothing. Use it wherever a Runnable is required but no
 * action is wanted.
 */
final class NoopCallback implements Runnable {

    private NoopCallback() {
    }

    private final static NoopCallback instance = new NoopCallback();;
    public static Runnable getInstance() {
        return instance;
    }

    @Override
    public void run() {
    }
}
