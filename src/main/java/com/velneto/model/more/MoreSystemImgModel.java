package com.velneto.model.more;

import java.io.Serializable;
import java.util.List;

/**
 * 系统图片: the server's stock class head images (paths for Api.getUrl).
 */
public class MoreSystemImgModel implements Serializable {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
