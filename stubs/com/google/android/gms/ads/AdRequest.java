// Stand-in for Google Play services ads: com.google.android.gms.ads.AdRequest (only the members called).
package com.google.android.gms.ads;

/**
 * A request for one ad; it carries no targeting.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an empty request.
     */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
