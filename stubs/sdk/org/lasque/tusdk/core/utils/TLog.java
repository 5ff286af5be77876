/*
 * Stand-in for TuSDK's log (org.lasque.tusdk), which no registry serves.
 */
package org.lasque.tusdk.core.utils;

import android.util.Log;

public class TLog {
    public static void d(String format, Object... args) {
        Log.d("TuSdk", String.format(format, args));
    }
}
