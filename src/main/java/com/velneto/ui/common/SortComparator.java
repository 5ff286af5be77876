package com.velneto.ui.common;

import com.velneto.model.home.community.HomeCommunityListModel;

import java.util.Comparator;

/**
 * Sorts community list items newest first by their add_time_i values read as integers.
 */
public class SortComparator implements Comparator<HomeCommunityListModel.DataBean> {
    @Override
    public int compare(HomeCommunityListModel.DataBean o1, HomeCommunityListModel.DataBean o2) {
        return Integer.valueOf(o2.getAdd_time_i()) - Integer.valueOf(o1.getAdd_time_i());
    }
}
