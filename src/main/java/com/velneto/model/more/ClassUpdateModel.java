/*
 * Holds the class returned after a rename, in the same DataBean shape as the class list, so a
 * screen can refresh its row from it.
 */
package com.velneto.model.more;

import com.velneto.model.home.ClassListModel;

import java.io.Serializable;

/**
 * 修改班级名称: the class as saved.
 */
public class ClassUpdateModel implements Serializable {
    private ClassListModel.DataBean data;

    /**
     * Gives the saved class object parsed from the reply's data field.
     */
    public ClassListModel.DataBean getData() {
        return data;
    }
}
