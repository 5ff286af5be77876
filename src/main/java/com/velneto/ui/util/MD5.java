package com.velneto.ui.util;

import java.security.MessageDigest;

/**
 * MD5: the password as the server keeps it, and the sign of a request.
 */
public class MD5 {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 密码: the password salted with the account. */
    public static String MD5Pwd(String account, String pwd) {
        return md5(account + md5(pwd));
    }

    /** 签名: the params string signed with the key. */
    public static String MD5Sign2(String data, String key) {
        return md5(data + key).toUpperCase();
    }
}
