package com.velneto.model.home.other;

import com.velneto.model.home.sign.HomeSignLogModel;

/**
 * 老师刷卡记录: the teacher's own card swipes of a month, in the kids' form (kid_name and kid_headerpic hold the teacher's).
 */
public class HomeTSignLogModel extends HomeSignLogModel {
}
