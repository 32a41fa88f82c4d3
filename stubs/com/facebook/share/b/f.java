// Stand-in for the Facebook SDK's AppInviteDialog.Result (com.facebook.share.widget.AppInviteDialog.Result),
// under the shortened name the callers use: the data the invite dialog returned.
package com.facebook.share.b;

import android.os.Bundle;

public final class f {
    private final Bundle data;

    public f(Bundle data) {
        this.data = data;
    }
}
