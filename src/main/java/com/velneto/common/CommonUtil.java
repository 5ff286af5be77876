/*
 * Unrelated static helpers used across screens. Only isFastDoubleClick keeps state, the time of
 * the previous click. Only bulidBreviary goes to the network, and because it blocks until the page
 * is read it must run off the main thread.
 */
package com.velneto.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.joda.time.LocalDate;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * Time of the previous isFastDoubleClick call in ms; it starts at 0, so the first call is
     * never fast.
     */
    private static long lastClickTime;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 补零: "3" becomes "03". */
    public static String zeroFillNew(String number) {
        // Pads only strings of length 1; "12" and "" come back unchanged.
        return number.length() == 1 ? "0" + number : number;
    }

    /** 补零: a one-digit number at the start gets a zero, "3月" becomes "03月". */
    public static String zeroFill(String text) {
        // Pads only when the text starts with exactly one digit: "3月" gives "03月", while "12月" and
        // "月" stay as they are.
        if (text.length() > 0 && Character.isDigit(text.charAt(0))
                && (text.length() == 1 || !Character.isDigit(text.charAt(1)))) {
            return "0" + text;
        }
        return text;
    }

    /** Whether the touch falls on the view. */
    public static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        // The touch and the view are both in screen coordinates, and the edges count as inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** Whether this click follows the last one within half a second. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // The time is stored on every call, fast or not, so each tap in a run of taps less than
        // 500 ms apart counts as fast, after the first.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** 日期: 2017-03-06 becomes "3月6日". */
    public static String FormatDate(LocalDate date) {
        // No zero padding: 2017-03-06 gives 3月6日, not 03月06日.
        return date.getMonthOfYear() + "月" + date.getDayOfMonth() + "日";
    }

    /** 时长: 65 becomes "01:05". */
    public static String secToTime(int seconds) {
        // 3725 s splits into 1 h, 2 min and 5 s, giving "01:02:05"; under an hour the hour field
        // is left out, as in 65 giving "01:05".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, secs)
                : String.format("%02d:%02d", minutes, secs);
    }

    /** A name in the given colour, as the comment lists show it. */
    public static SpannableString setClickableSpan(String text, final String color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // onClick does nothing; the span only recolours the text and drops the underline.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The colour is parsed at each draw, and Color.parseColor throws on a string it
                // cannot read.
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** A clear background, so that a popup closes on a touch outside it. */
    public static Drawable getDrawable(Context context) {
        return new ColorDrawable(Color.TRANSPARENT);
    }

    /** {width, height} of a picture file. */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are loaded; outWidth and outHeight stay -1 if the
        // file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 链接预览: the page's title ("title") and its first picture ("img"), or "error" when the page
     * can't be had. Call it off the main thread.
     */
    public static Map<String, Object> bulidBreviary(String url) {
        Map<String, Object> map = new HashMap<>();
        // Only http or https links without whitespace pass, in any letter case; anything else gets
        // an "error" entry without any network access.
        if (url == null || !url.matches("(?i)https?://\\S+")) {
            map.put("error", "请输入正确的链接");
            return map;
        }
        try {
            // The link goes through Api.resolve, so the page is fetched from the configured server
            // at the link's path.
            URL page = new URL(Api.resolve(url));
            HttpURLConnection connection = (HttpURLConnection) page.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            try {
                // Any status but 200 becomes an IOException and so ends as the "error" entry.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                // Decoded as UTF-8 first, then again with the charset named in Content-Type when
                // the platform supports it.
                String html = bytes.toString("UTF-8");
                String type = connection.getContentType();
                Matcher cs = Pattern.compile("charset\\s*=\\s*[\"']?([A-Za-z0-9][\\w.:+-]*)", Pattern.CASE_INSENSITIVE).matcher(type == null ? "" : type);
                if (cs.find() && Charset.isSupported(cs.group(1))) {
                    html = bytes.toString(cs.group(1));
                }
                Matcher title = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
                // HTML entities in the title are decoded and spaces trimmed; with no title tag,
                // the link itself is used.
                map.put("title", title.find() ? Html.fromHtml(title.group(1)).toString().trim() : url);
                Matcher img = Pattern.compile("<img[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
                if (img.find()) {
                    try {
                        map.put("img", new URL(page, img.group(1)).toString());
                    } catch (MalformedURLException ignored) {
                        // no usable picture; keep the title alone
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A failure to connect or read leaves only the "error" entry, since the title and
            // picture are added only after the whole page is read.
            map.put("error", "无法打开该链接");
        }
        return map;
    }
}
