/*
 * Turns emoji tokens in text into pictures. getEmojiList builds the fixed set once from NAMES,
 * pairing each token with an asset file numbered by its place. decorate scans the text for
 * bracketed tokens, looks each up with find, and covers each match with an ImageSpan of the
 * decoded asset, sized from the text size. One handlerEmojiText form uses a view's own text size,
 * the other a fixed 16sp.
 */
package com.velneto.ui.util.emoji;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情文字: text holds emoji as tokens from "[" to "]"; these show them as pictures.
 */
public class EmojiUtil {

    private static final String[] NAMES = {"微笑", "大笑", "哭", "生气", "惊讶", "害羞",
            "爱心", "赞", "鼓掌", "花", "太阳", "蛋糕"};
    /**
     * A token is "[", one or more non-bracket characters, then "]". So "[[微笑]" matches "[微笑]", and
     * "[]" matches nothing.
     */
    private static final Pattern TOKEN = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static List<Emoji> emojiList;

    /** Every emoji, in the panel's order. */
    public static synchronized List<Emoji> getEmojiList() {
        if (emojiList == null) {
            List<Emoji> list = new ArrayList<>();
            for (int i = 0; i < NAMES.length; i++) {
                // Numbering starts at 1 and is zero-padded: index 0 gives "emoji/emoji_01.png" and
                // index 11 gives "emoji/emoji_12.png".
                list.add(new Emoji("[" + NAMES[i] + "]", String.format("emoji/emoji_%02d.png", i + 1)));
            }
            // Unmodifiable, so callers such as FaceFragment cannot change the shared list.
            emojiList = Collections.unmodifiableList(list);
        }
        return emojiList;
    }

    /** Shows the text in the view with its emoji as pictures. */
    public static void handlerEmojiText(TextView textView, String text, Context context) throws IOException {
        // The picture is 1.3 times the view's text size in pixels, e.g. 40px text gives a 52px
        // emoji.
        textView.setText(decorate(text, context, (int) (textView.getTextSize() * 1.3f)));
        if (textView instanceof EditText) {
            ((EditText) textView).setSelection(textView.length());
        }
    }

    /** The text with its emoji as pictures. */
    public static CharSequence handlerEmojiText(String text, Activity activity) throws IOException {
        // 16sp is converted with the scaled density, e.g. 16 × 2.0 = 32px; 1.3 times that
        // truncates to 41px.
        float size = 16 * activity.getResources().getDisplayMetrics().scaledDensity;
        return decorate(text, activity, (int) (size * 1.3f));
    }

    private static CharSequence decorate(String text, Context context, int size) throws IOException {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            Emoji emoji = find(matcher.group());
            // Bracketed text that is not a known token stays as plain text.
            if (emoji == null) {
                continue;
            }
            // A missing asset throws IOException out to the caller.
            InputStream in = context.getAssets().open(emoji.getImageUri());
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Square bounds set the drawn size, whatever the bitmap's own size is.
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Linear search for an exact match of the whole token, brackets included.
     */
    private static Emoji find(String content) {
        for (Emoji emoji : getEmojiList()) {
            if (emoji.getContent().equals(content)) {
                return emoji;
            }
        }
        return null;
    }
}
