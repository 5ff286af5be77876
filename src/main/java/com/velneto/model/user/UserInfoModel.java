/*
 * Holds the signed-in account: the session token and the account's profile. Presenters read the
 * token from the stored copy and pass it with each request; screens read the kindergarten id and
 * other profile fields from the same copy. Setters let the profile screens change the stored
 * fields and put the typed password in before saving.
 */
package com.velneto.model.user;

import java.io.Serializable;

/**
 * 用户信息: the login reply, kept in the user database with the password the user typed.
 */
public class UserInfoModel implements Serializable {
    /**
     * The session token that presenters send as the "token" parameter.
     */
    private String token;
    /**
     * The account's profile; replaced whole through setData.
     */
    private DataBean data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The account's profile fields as the server names them; all are kept as text, including sex
     * and birthday.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String account;
        /**
         * Set by the login code to what the user typed, as the reply is stored with it.
         */
        private String password;
        private String headerpic;
        /**
         * A String here, while the kid and teacher models keep sex as an int.
         */
        private String sex;
        private String nickname;
        private String realname;
        private String contact_address;
        private String birthday;
        private String tel;
        private String sms_tel;
        /**
         * The account's card number, kept as text.
         */
        private String card_no;
        private String job;
        /**
         * Read by CommonWebViewActivity to build the kindergarten page path; it has no setter
         * here, so it changes only with a new login reply.
         */
        private String kindergarten_id;
        private String kindergarten_name;
        /**
         * The push service id and the chat user name below have only getters, so they come from
         * the login reply alone.
         */
        private String jpush_id;
        private String easemob_username;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getHeaderpic() {
            return headerpic;
        }

        public void setHeaderpic(String headerpic) {
            this.headerpic = headerpic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getContact_address() {
            return contact_address;
        }

        public void setContact_address(String contact_address) {
            this.contact_address = contact_address;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getSms_tel() {
            return sms_tel;
        }

        public void setSms_tel(String sms_tel) {
            this.sms_tel = sms_tel;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }

        public String getJob() {
            return job;
        }

        public String getKindergarten_id() {
            return kindergarten_id;
        }

        public String getKindergarten_name() {
            return kindergarten_name;
        }

        public String getJpush_id() {
            return jpush_id;
        }

        public String getEasemob_username() {
            return easemob_username;
        }
    }
}
