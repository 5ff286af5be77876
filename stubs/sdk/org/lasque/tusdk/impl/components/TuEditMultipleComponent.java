/*
 * Stand-in for TuSDK's multi-function photo editor (org.lasque.tusdk), which no registry serves:
 * an editor that hands back the picture it got, once it is shown.
 */
package org.lasque.tusdk.impl.components;

import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.ImageSqlInfo;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;

public class TuEditMultipleComponent {

    private final TuSdkComponent.TuSdkComponentDelegate delegate;
    private final TuEditMultipleComponentOption componentOption = new TuEditMultipleComponentOption();
    private File tempFile;

    public TuEditMultipleComponent(TuSdkComponent.TuSdkComponentDelegate delegate) {
        this.delegate = delegate;
    }

    public TuEditMultipleComponentOption componentOption() {
        return componentOption;
    }

    /** The picture to edit. */
    public TuEditMultipleComponent setTempFilePath(File tempFile) {
        this.tempFile = tempFile;
        return this;
    }

    /** The stand-in shows no screen, so there is nothing to close. */
    public TuEditMultipleComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        return this;
    }

    /** Shows the editor; when the user is done, the edited picture goes to the delegate. */
    public TuEditMultipleComponent showComponent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TuSdkResult result = new TuSdkResult();
                result.imageSqlInfo = new ImageSqlInfo();
                result.imageSqlInfo.path = tempFile.getAbsolutePath();
                delegate.onComponentFinished(result, tempFile.isFile() ? null : new Error("no picture"), null);
            }
        });
        return this;
    }
}
