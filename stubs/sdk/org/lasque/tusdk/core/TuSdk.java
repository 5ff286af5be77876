/*
 * Stand-in for TuSDK (org.lasque.tusdk), the photo filter and editor SDK, which no registry
 * serves: only the members the app calls.
 */
package org.lasque.tusdk.core;

import android.content.Context;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class TuSdk {

    private static Context appContext;

    /** Keeps the context; the stand-in needs no key check. */
    public static void init(Context context, String appKey) {
        appContext = context.getApplicationContext();
    }

    /** The stand-in has no filters to load: the manager is ready at once. */
    public static void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
        if (delegate != null) {
            delegate.onFilterManagerInited(FilterManager.shared());
        }
    }
}
