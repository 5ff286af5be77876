package com.velneto.model.more;

import com.velneto.model.common.ShareModel;

/**
 * 分享配置: what the app (or the contacts) share, as SharePopupWindow takes it.
 */
public class ShapeModel {
    private ShareModel data;

    public ShareModel getData() {
        return data;
    }
}
