/*
 * Stand-in for ShareSDK's WechatMoments platform (cn.sharesdk), which no registry serves: its name.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
