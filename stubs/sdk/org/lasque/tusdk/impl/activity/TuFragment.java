/*
 * Stand-in for TuSDK's component screen (org.lasque.tusdk), which no registry serves: the
 * stand-in's components show no screen, so closing one does nothing.
 */
package org.lasque.tusdk.impl.activity;

public class TuFragment {

    /** Hides the progress hub at once. */
    public void hubDismissRightNow() {
    }

    /** Closes the component's screen. */
    public void dismissActivityWithAnim() {
    }
}
