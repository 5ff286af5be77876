/*
 * Stand-in for TuSDK's saved-picture record (org.lasque.tusdk), which no registry serves.
 */
package org.lasque.tusdk.core.struct;

public class ImageSqlInfo {
    /** The picture's file path. */
    public String path;
}
