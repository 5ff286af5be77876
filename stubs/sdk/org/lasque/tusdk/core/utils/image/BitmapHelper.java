/*
 * Stand-in for TuSDK's bitmap helper (org.lasque.tusdk), which no registry serves.
 */
package org.lasque.tusdk.core.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapHelper {

    /** The raw resource decoded as it is (no scaling for the screen density). */
    public static Bitmap getRawBitmap(Context context, int rawId) {
        return BitmapFactory.decodeStream(context.getResources().openRawResource(rawId));
    }
}
