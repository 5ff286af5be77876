/*
 * Stand-in for TuSDK's multi-edit options (org.lasque.tusdk), which no registry serves: the
 * stand-in editor hands back the picture where it lies, so the options have no effect.
 */
package org.lasque.tusdk.impl.components.edit;

public class TuEditMultipleOption {

    public void setSaveToAlbum(boolean value) {
    }

    public void setSaveToTemp(boolean value) {
    }

    public void setAutoRemoveTemp(boolean value) {
    }
}
