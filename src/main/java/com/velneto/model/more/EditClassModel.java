package com.velneto.model.more;

import com.velneto.model.home.ClassListModel;

import java.io.Serializable;

/**
 * 修改班级信息: the class as saved, with its name and head image.
 */
public class EditClassModel implements Serializable {
    private ClassListModel.DataBean data;

    public ClassListModel.DataBean getData() {
        return data;
    }
}
