package com.velneto.ui.util.emoji;

/**
 * 表情: its text token, e.g. "[微笑]", and its picture in assets/emoji.
 */
public class Emoji {
    private final String content;
    private final String imageUri;

    public Emoji(String content, String imageUri) {
        this.content = content;
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    /** The picture's asset path. */
    public String getImageUri() {
        return imageUri;
    }
}
