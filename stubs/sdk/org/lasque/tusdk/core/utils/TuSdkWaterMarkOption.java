/*
 * Stand-in for TuSDK's watermark options (org.lasque.tusdk), which no registry serves: the
 * stand-in draws no watermark, so the options have no effect.
 */
package org.lasque.tusdk.core.utils;

import android.graphics.Bitmap;

public class TuSdkWaterMarkOption {

    public enum TextPosition { Right }

    public enum WaterMarkPosition { BottomRight }

    public void setMarkText(String value) {
    }

    public void setMarkTextColor(String value) {
    }

    public void setMarkTextSize(int value) {
    }

    public void setMarkTextShadowColor(String value) {
    }

    public void setMarkImage(Bitmap value) {
    }

    public void setMarkTextPosition(TextPosition value) {
    }

    public void setMarkPosition(WaterMarkPosition value) {
    }

    public void setMarkMargin(int value) {
    }

    public void setMarkTextPadding(int value) {
    }
}
