/*
 * Stand-in for TuSDK's component base (org.lasque.tusdk), which no registry serves.
 */
package org.lasque.tusdk.modules.components;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuSdkComponent {

    /** Told when a component finishes, with its result or an error. */
    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }
}
