package com.velneto.ui.widget.richeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本编辑: the text is edited in place and read and written as HTML. Bold, size and pictures go
 * on the selection (or on what is typed next at the cursor), alignment on its paragraphs.
 */
public class RichEditor extends EditText {

    /** HTML font sizes 1..7, relative to the normal size 3 */
    private static final float[] SIZES = {0.625f, 0.8125f, 1f, 1.125f, 1.5f, 2f, 3f};

    /** the HTML last set; getHtml gives it back as it was until the text is edited */
    private String mHtml = "";
    private boolean mEdited;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mEdited = true;
            }
        });
    }

    public void setHtml(String html) {
        setText(Html.fromHtml(html));
        mHtml = html;
        mEdited = false;
    }

    public String getHtml() {
        if (!mEdited) {
            return mHtml;
        }
        // Html writes every character past ASCII as "&#N;": they go back as they are
        Matcher entity = Pattern.compile("&#(\\d+);").matcher(Html.toHtml(getText()));
        StringBuffer html = new StringBuffer();
        while (entity.find()) {
            int c = Integer.parseInt(entity.group(1));
            entity.appendReplacement(html, c < 0x80 ? entity.group() : new String(Character.toChars(c)));
        }
        return entity.appendTail(html).toString();
    }

    /** 加粗, or back to plain where the selection is bold already */
    public void setBold() {
        Editable text = getText();
        boolean removed = false;
        for (StyleSpan span : text.getSpans(start(), end(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) {
                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);
                text.removeSpan(span);
                if (spanStart < start()) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end()) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), end(), spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                removed = true;
            }
        }
        if (!removed) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start(), end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mEdited = true;
    }

    /** 字号 1..7 */
    public void setFontSize(int size) {
        getText().setSpan(new RelativeSizeSpan(SIZES[Math.max(1, Math.min(7, size)) - 1]),
                start(), end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mEdited = true;
    }

    public void setAlignLeft() {
        align(Layout.Alignment.ALIGN_NORMAL);
    }

    public void setAlignCenter() {
        align(Layout.Alignment.ALIGN_CENTER);
    }

    public void setAlignRight() {
        align(Layout.Alignment.ALIGN_OPPOSITE);
    }

    private void align(Layout.Alignment alignment) {
        Editable text = getText();
        int start = text.toString().lastIndexOf('\n', start() - 1) + 1;
        int end = text.toString().indexOf('\n', end());
        end = end < 0 ? text.length() : end;
        for (AlignmentSpan span : text.getSpans(start, end, AlignmentSpan.class)) {
            text.removeSpan(span);
        }
        text.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mEdited = true;
    }

    /** the selection, or the cursor; the start when there is none */
    private int start() {
        return Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
    }

    private int end() {
        return Math.max(start(), Math.max(getSelectionStart(), getSelectionEnd()));
    }

    /**
     * 插入图片 at the cursor: the picture at url (a file:// path), shown at most as wide as the
     * screen; its HTML is {@code <img src="url">}.
     */
    public void insertImage(String url, String alt, int width, int screenWidth) {
        int maxWidth = Math.max(1, screenWidth - getPaddingLeft() - getPaddingRight());
        Drawable drawable = null;
        if (url.startsWith("file://")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = Math.max(1, width / maxWidth);
            Bitmap bitmap = BitmapFactory.decodeFile(url.substring("file://".length()), options);
            drawable = bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
        }
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            drawable = new ColorDrawable(Color.LTGRAY);
            drawable.setBounds(0, 0, maxWidth / 2, maxWidth / 2);
        } else {
            int w = Math.min(drawable.getIntrinsicWidth(), maxWidth);
            drawable.setBounds(0, 0, w, drawable.getIntrinsicHeight() * w / drawable.getIntrinsicWidth());
        }
        int start = start();
        getText().replace(start, end(), "\uFFFC");
        getText().setSpan(new ImageSpan(drawable, url), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdited = true;
    }
}
