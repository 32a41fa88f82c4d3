// Stand-in for the Facebook SDK's CallbackManager.Factory (com.facebook.CallbackManager.Factory), under
// the shortened name the callers use: a() is create().
package com.facebook;

public class o {

    public static n a() {
        return new n();
    }
}
