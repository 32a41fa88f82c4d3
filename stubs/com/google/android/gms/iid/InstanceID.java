// Stand-in for Google Play services: com.google.android.gms.iid.InstanceID (only the members
// called). A push token comes from Google's servers, which this machine has no access to, so
// getToken fails the way the real library does without Play services.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/**
 * The app instance's identity towards the push service.
 */
public class InstanceID {

    private InstanceID() {
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
