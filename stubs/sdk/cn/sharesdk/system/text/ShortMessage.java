/*
 * Stand-in for ShareSDK's ShortMessage platform (cn.sharesdk), which no registry serves: its name.
 */
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
