/*
 * Holds one class as the server returns it, reusing the class list's DataBean so that both replies
 * read the same way.
 */
package com.velneto.model.more;

import com.velneto.model.home.ClassListModel;

import java.io.Serializable;

/**
 * 班级信息: one class.
 */
public class ClassInfoModel implements Serializable {
    private ClassListModel.DataBean data;

    /**
     * Gives the class object parsed from the reply's data field.
     */
    public ClassListModel.DataBean getData() {
        return data;
    }
}
