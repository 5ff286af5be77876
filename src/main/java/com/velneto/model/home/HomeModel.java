/*
 * Builds the home screen's entry list. getHomeItemList makes one model per title, in titleList
 * order, which gives twelve items. Each item starts with remind 0, version 406 and isShow true,
 * and callers change these through the setters. The class implements Serializable, but resList and
 * titleList are static, so they are never part of a serialized item.
 */
package com.velneto.model.home;

import com.velneto.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeModel implements Serializable{
    private String title;
    /**
     * This array holds twelve icon drawables, the same count as titleList.
     */
    private static int[] resList = new int[]{R.drawable.home_check_icon,
            R.drawable.home_sign_icon, R.drawable.home_online_icon,
            R.drawable.home_notice_icon,R.drawable.home_community_icon,
            R.drawable.home_course_icon,
            R.drawable.lebaos_homework,
            R.drawable.home_food_icon,
            R.drawable.home_game_icon,R.drawable.home_remind_icon, R.drawable.home_mail_icon
    ,R.drawable.lebaos_school_info
    };
    private static String[] titleList = new String[]{"班级考勤",
            "我的考勤",
            "在线视频",
            "园区通知",
            "园区圈子",
            "课程安排",
            "亲子任务",
            "营养餐谱",
            "儿童乐园",
            "家长留言","园长信箱","校园简介"
    };
    private int remind = 0;
    /**
     * This is the default version for every item, because getHomeItemList calls only the title
     * constructor.
     */
    private int version=406;
    private boolean isShow=true;


    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HomeModel(String title) {
        this.title = title;
    }

    public static List<HomeModel> getHomeItemList() {
        List<HomeModel> homeItemList = new ArrayList<HomeModel>();
        // Items are created in array order, so a list index matches the position in titleList.
        for (int i = 0; i < titleList.length; i++) {
            homeItemList.add(new HomeModel(titleList[i]));
        }
        return homeItemList;
    }

}
