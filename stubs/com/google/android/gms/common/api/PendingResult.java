// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult: a result that is
// already known, handed to the callback as soon as one is set.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Calls back before returning; Play services posts the result to the main thread instead.
     */
    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
