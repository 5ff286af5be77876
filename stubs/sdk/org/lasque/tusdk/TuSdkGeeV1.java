/*
 * Stand-in for TuSDK's component factory (org.lasque.tusdk), which no registry serves.
 */
package org.lasque.tusdk;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

public class TuSdkGeeV1 {

    /** The multi-function editor, opened from an activity. */
    public static TuEditMultipleComponent editMultipleCommponent(Activity activity,
                                                                 TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditMultipleComponent(delegate);
    }

    /** The multi-function editor, opened from another component's screen. */
    public static TuEditMultipleComponent editMultipleCommponent(TuFragment fragment,
                                                                 TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditMultipleComponent(delegate);
    }
}
