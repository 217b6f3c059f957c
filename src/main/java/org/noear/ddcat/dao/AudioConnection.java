/*
 * Completes AudioServiceHelper's deferred requests once the service binds. It publishes the
 * service in the helper's static fields and moves over any listener set while unbound. Then it
 * plays the parked url if play was called before binding, clearing each parked value after use. On
 * disconnect it detaches the listener and drops the service reference.
 */
package org.noear.ddcat.dao;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Map;

import org.noear.ddcat.controller.BaseActivity;

final class AudioConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName cn, IBinder binder) {
        AudioServiceHelper.service = ((AudioBinder) binder).service;

        if (AudioServiceHelper.listener != null) {
            AudioServiceHelper.service.listener = AudioServiceHelper.listener;
            AudioServiceHelper.listener = null;
        }

        // A non-null context marks a waiting play request; the listener was attached just above,
        // so it is already in place for this playback.
        if (AudioServiceHelper.context != null) {
            AudioService service = AudioServiceHelper.service;
            BaseActivity context = AudioServiceHelper.context;
            String pendingUrl = AudioServiceHelper.pendingUrl;
            Map<String, String> pendingExtras = AudioServiceHelper.pendingExtras;
            service.play(context, pendingUrl);

            AudioServiceHelper.context = null;
            AudioServiceHelper.pendingUrl = null;
            AudioServiceHelper.pendingExtras = null;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName cn) {
        AudioServiceHelper.service.listener = null;
        AudioServiceHelper.service = null;
    }
}
