/*
 * Static front end for the audio service. Once the service is bound, play and setListener act on
 * it directly. Before that, they park their arguments in static fields and start and bind the
 * service, and AudioConnection applies them on connect. stop unbinds and stops the service.
 */
package org.noear.ddcat.dao;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.Map;

import org.noear.ddcat.controller.BaseActivity;

public final class AudioServiceHelper {
    static AudioService service;
    static MediaPlayerListener listener;
    static BaseActivity context;
    static String pendingUrl;
    static Map<String, String> pendingExtras;

    private static ServiceConnection connection = new AudioConnection();

    /**
     * unbindService throws when the connection is not registered, so the exception is caught and
     * stopService still runs; the parked url, context and listener are left as they are.
     */
    public static void stop(BaseActivity context) {
        Intent intent = new Intent();
        intent.setClass(context, AudioService.class);

        try {
            context.unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }

        context.stopService(intent);

        service = null;
    }

    public static void play(BaseActivity context, String url, Map<String, String> extras) {
        if (service != null) {
            service.play(context, url);
        } else {
            // Only one request is parked: a second play before the connection arrives overwrites
            // these fields, so only the latest url is played.
            AudioServiceHelper.context = context;
            AudioServiceHelper.pendingUrl = url;
            AudioServiceHelper.pendingExtras = extras;

            Intent intent = new Intent();
            intent.setClass(context, AudioService.class);
            context.startService(intent);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void setListener(MediaPlayerListener listener) {
        if (service != null) {
            service.listener = listener;
        } else {
            AudioServiceHelper.listener = listener;
        }
    }
}
