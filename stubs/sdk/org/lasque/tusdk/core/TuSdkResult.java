/*
 * Stand-in for TuSDK's component result (org.lasque.tusdk), which no registry serves: the picture
 * a component hands back.
 */
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.struct.ImageSqlInfo;

public class TuSdkResult {
    public ImageSqlInfo imageSqlInfo;

    @Override
    public String toString() {
        return "TuSdkResult{" + (imageSqlInfo == null ? null : imageSqlInfo.path) + "}";
    }
}
