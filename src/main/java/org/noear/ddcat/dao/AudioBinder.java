/*
 * Binder that hands the bound AudioService to the connecting client.
 */
package org.noear.ddcat.dao;

import android.os.Binder;

public final class AudioBinder extends Binder {
    final AudioService service;

    public AudioBinder(AudioService service) {
        this.service = service;
    }
}
