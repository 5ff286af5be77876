/*
 * Stand-in for TuSDK's helper (org.lasque.tusdk), which no registry serves: it shows a component
 * from an activity.
 */
package org.lasque.tusdk.modules.components;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;

public class TuSdkHelperComponent {

    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }

    /** Shows the component; the stand-in camera captures once it is up. */
    public void presentModalNavigationActivity(final TuFragment fragment, boolean animated) {
        if (fragment instanceof TuCameraFragment) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((TuCameraFragment) fragment).capture();
                }
            });
        }
    }
}
