/*
 * Holds one push message for the message list. The constructor sets the five texts once, and only
 * the read flag can change afterwards.
 */
package com.velneto.model.message;

import java.io.Serializable;

/**
 * 推送消息: one push as the message list keeps it; code names the screen it opens.
 */
public class JPushModel implements Serializable {
    private String code;
    private String title;
    private String content;
    private String res;
    private String date;
    /**
     * The constructor does not set this flag, so every new message starts unread (false) until
     * setRead(true) is called.
     */
    private boolean read;

    /**
     * Arguments are stored as given, with no checks; a null argument is read back as null.
     */
    public JPushModel(String code, String title, String content, String res, String date) {
        this.code = code;
        this.title = title;
        this.content = content;
        this.res = res;
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRes() {
        return res;
    }

    public String getDate() {
        return date;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
