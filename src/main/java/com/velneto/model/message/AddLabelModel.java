/*
 * Carries the new label as a LabelListModel.DataBean, the same type as each entry in the label
 * list.
 */
package com.velneto.model.message;

import java.io.Serializable;

/**
 * 添加标签: the new label.
 */
public class AddLabelModel implements Serializable {
    private LabelListModel.DataBean data;

    public LabelListModel.DataBean getData() {
        return data;
    }
}
