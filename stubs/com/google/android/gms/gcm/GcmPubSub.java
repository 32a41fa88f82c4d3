// Stand-in for Google Play services GCM: com.google.android.gms.gcm.GcmPubSub (only the members
// called). There is no push server, so a subscription is only checked and kept in memory.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Topic subscriptions of this app's push token.
 */
public class GcmPubSub {
    private static GcmPubSub instance;
    private final Set<String> topics = new HashSet<>();

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    /**
     * The topic must look like "/topics/name", as the real library requires.
     */
    public synchronized void subscribe(String token, String topic, Bundle extras) throws IOException {
        if (topic == null || !topic.matches("/topics/[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        // Token and extras are ignored; the real call blocks while the server subscribes.
        topics.add(topic);
    }
}
