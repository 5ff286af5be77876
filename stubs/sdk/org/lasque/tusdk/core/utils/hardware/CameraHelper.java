/*
 * Stand-in for TuSDK's camera helper (org.lasque.tusdk), which no registry serves.
 */
package org.lasque.tusdk.core.utils.hardware;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class CameraHelper {

    /** True (after telling the user) when the device has no camera. */
    public static boolean showAlertIfNotSupportCamera(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return false;
        }
        Toast.makeText(context, "设备不支持相机", Toast.LENGTH_SHORT).show();
        return true;
    }
}
