/*
 * Gathers shared string keys and integer codes in one constant holder. The keys name stored
 * entries such as lists, switches, login state and cached data. The integer codes tell request
 * results, user roles and feed actions apart. Nothing here is computed; callers just read the
 * fields.
 */
package com.velneto.common;

public class StaticDataUtils {
    /**
     * These string fields are static but not final, so any code can reassign them at runtime and
     * every later reader sees the new value.
     */
    public static String SPNAME = "LebaosApplication";
    public static String CACHEMP4="cachemp4";
    public static String COURSE_URL="courseList";
    public static String WORKLIST_URL="worklist";
    public static String FOOD_URL="foodList";
    public static String NOTICE_URL="noticeList";
    public static String REMIND_URL="remindList";
    public static String FEEDBACK_URL="feedbackList";
    public static String FEEDBACKREPLY_URL="feedbackReply";
    public static String MODEL_URL="modelmodel";
    public static String ISREMEBERPWD="isRemeberPwd";
    public static String USER_ACCOUNT="useraccount";
    public static String NEW_COURSE_URL="newCourseList";
    public static String MAIL_URL="mailList";
    public static String LAUNCHCONF="launchConf";
    public static String KIDPLAYTEXT="kidPlayText";
    public static String KINDERGARTENINFO="kindergartenInfo";
    public static String JPUSHDATAINFO="jpushdatainfo";
    public static String IMEI="imei";
    public static String COMMUNITYCLASS="comnmunityclass";
    public static String COMMUNITYSCHOOL="comnmunityschool";
    public static String CLIENTINFO="ClientInfo";
    public static String ISFIRSTINTO="isFirstInto";
    public static String GETIMEI="isimei";
    public static String ISLOGIN="isLogin";
    public static String MESSAGESWITCH="messageSwitch";
    public static String VOICESWITCH="voiceSwitch";
    public static String HOMEITEM_URL="homeItemList";
    public static String CLASSLIST_URL="classlist";
    public static String FRIENDLIST_URL="friendlist";
    public static String GROUPLIST_URL="Grouplist";
    public static String GROUPUSER_URL="GroupUser";
    public static String ADVLIST="tadvlist";


    /**
     * The fields from here on are final constants, so the compiler inlines them at their use
     * sites.
     */
    public static final String XTRA_PATH = "path";
    public static final String XTRA_THUMBNAIL = "thumbnail";
    public static final String RESULT_KEY = "qupai.edit.result";
    /**
     * These request codes must stay distinct from one another, because a result handler tells
     * which request returned only by comparing them.
     */
    public static final int REQUESTIMGS = 1001;
    public static final int REQUESTEDIT = 1002;
    public static final int REQUESTVIDEO = 3002;
    public static final int QUIPAIVIDEO=3007;

    public static final int PUBLISHTOSELECT=11;
    public static final int CONFIRM=12;
    public static final int CHOOSEMUSIC=5001;

    /**
     * The role values 0 and 1 overlap the action codes below (ADDPRAISE is also 1). Compare a
     * value only against codes from its own group.
     */
    public static final int TEACHER=0;
    public static final int PARENT=1;
    /**
     * DELQUAN (9) sits out of order between SHOW (8) and SYNC (10). The action codes 1 to 10 are
     * all distinct, and the 3003 to 3006 codes do not collide with them.
     */
    public static final int DELQUAN=9;
    public static final int ADDPRAISE=1;
    public static final int CANCELPRAISE=2;
    public static final int ADDCOMMENT=3;
    public static final int DELCOMMENT=4;
    public static final int SHARE=5;
    public static final int DELCOMMUNITY=6;
    public static final int HIDE=7;
    public static final int  SHOW=8;
    public static final int  SYNC=10;
    public static final int ADDGROW=3003;
    public static final int ADDPRISE=3005;
    public static final int DELGROW=3006;

}
