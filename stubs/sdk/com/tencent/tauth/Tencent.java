// Stand-in for Tencent's QQ open SDK Tencent (QQ sign-in): holds no session, so logout has nothing to end.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void logout(Context context) {
    }
}
