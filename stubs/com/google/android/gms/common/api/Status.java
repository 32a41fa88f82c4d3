// Stand-in for Google Play services' com.google.android.gms.common.api.Status: a call's status code.
package com.google.android.gms.common.api;

public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
