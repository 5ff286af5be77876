/*
 * Stand-in for TuSDK's camera options (org.lasque.tusdk), which no registry serves: the stand-in
 * camera has no filters or gestures, so the options have no effect.
 */
package org.lasque.tusdk.impl.components.camera;

public class TuCameraOption {

    public boolean enableFaceDetection;

    public void setSaveToTemp(boolean value) {
    }

    public void setEnableFilters(boolean value) {
    }

    public void setShowFilterDefault(boolean value) {
    }

    public void setEnableFilterConfig(boolean value) {
    }

    public void setSaveLastFilter(boolean value) {
    }

    public void setAutoSelectGroupDefaultFilter(boolean value) {
    }

    public void setEnableFiltersHistory(boolean value) {
    }

    public void setEnableOnlineFilter(boolean value) {
    }

    public void setDisplayFiltersSubtitles(boolean value) {
    }

    public void setEnableCaptureWithVolumeKeys(boolean value) {
    }

    public void setEnableLongTouchCapture(boolean value) {
    }

    /** A new camera screen with these options. */
    public TuCameraFragment fragment() {
        return new TuCameraFragment();
    }
}
