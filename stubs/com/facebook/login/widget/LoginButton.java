// Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton. The screens only declare one;
// it is a plain button.
package com.facebook.login.widget;

import android.content.Context;
import android.widget.Button;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        super(context);
    }
}
