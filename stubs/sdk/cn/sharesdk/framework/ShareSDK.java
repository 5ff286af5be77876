/*
 * Stand-in for ShareSDK (cn.sharesdk), the social share SDK, which no registry serves: only the
 * members the app calls. A share reports completion at once.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** The stand-in needs no app key. */
    public static void initSDK(Context context) {
    }

    /** The platform of that name (Wechat.NAME, QQ.NAME...). */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
