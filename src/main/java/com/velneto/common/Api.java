/*
 * Sends HTTP requests on a thread pool and hands each reply to a CustomHttpHandler on the main
 * thread. request resolves the URL against the server named by a system property and encodes the
 * params as a UTF-8 form. send then posts the form, or appends it as a query for GET, and reads
 * the body from the success or error stream. A body holding any of five marker strings goes to
 * onSuccess as text. Any other body goes to onSuccess as an error model parsed from it, and no
 * body at all goes to onFailure. The handler's cancel count and connection set let onCancel cut
 * open connections and drop replies that are still on their way.
 */
package com.velneto.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velneto.model.common.HttpErrorModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求: every request goes to the server that the setting {@link #SERVER_PROPERTY} names; a
 * full URL keeps its path and takes that server's address. The params are posted as a form, and
 * the reply comes back on the main thread.
 */
public class Api {

    /** The setting that names the server, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public static final String SERVER_PROPERTY = "lebaos.server";

    /**
     * One shared instance, created on the first call under the class lock.
     */
    private static Api instance;

    /**
     * Replies are posted here so that every handler callback runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached pool: each request takes an idle thread or a new one, with no upper limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();

    public static synchronized Api getInstance(Context context) {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    public static String server() {
        // Read on every call, so changing the property sends later requests elsewhere; without it
        // the default localhost:8080 is used.
        return System.getProperty(SERVER_PROPERTY, "http://localhost:8080");
    }

    /** The server's address with the path of a link, or of a full URL. */
    public static String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            int slash = url.indexOf('/', url.indexOf("//") + 2);
            url = slash < 0 ? "/" : url.substring(slash);
        }
        return server() + url;
    }

    public void getData(String url, Map<String, String> params, CustomHttpHandler handler) {
        // getData always posts; only getDataVersion uses GET.
        request(url, params, handler, true);
    }

    /** The version check asks with GET, the params in the query. */
    public void getDataVersion(String url, Map<String, String> params, CustomHttpHandler handler) {
        request(url, params, handler, false);
    }

    private void request(final String url, final Map<String, String> params,
                         final CustomHttpHandler handler, final boolean post) {
        // Snapshot of the cancel count; if onCancel runs before the reply is delivered, the counts
        // differ and the reply is dropped.
        final int cancels = handler.cancels;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    // Any IOException, from encoding, connecting, a timeout or a missing body,
                    // becomes a null body, which is later reported through onFailure.
                    body = send(resolve(url), encode(params), post, handler);
                } catch (IOException e) {
                    body = null;
                }
                final String reply = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread, after the work is done, so a cancel that
                        // arrives mid-request still takes effect.
                        if (handler.cancels != cancels) {
                            return;
                        }
                        // No body gives a generic failure; any other body goes to onSuccess,
                        // either as the raw text or, without a marker, as a parsed error model.
                        if (reply == null) {
                            handler.onFailure(HttpErrorModel.createError());
                        } else if (isSuccess(reply)) {
                            handler.onSuccess(reply);
                        } else {
                            handler.onSuccess(toError(reply));
                        }
                    }
                });
            }
        });
    }

    private String send(String url, String form, boolean post, CustomHttpHandler handler) throws IOException {
        // For POST, or when there are no params, the URL is used as it is; for GET the form is
        // appended after '&' if a query already exists, else after '?'.
        HttpURLConnection connection = (HttpURLConnection) new URL(post || form.isEmpty() ? url
                : url + (url.contains("?") ? "&" : "?") + form).openConnection();
        // Registered while in flight so onCancel can disconnect it, and removed in finally
        // whatever the outcome.
        handler.connections.add(connection);
        try {
            // 15 s to connect and 30 s between reads; when either runs out an IOException follows,
            // which ends as onFailure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // Codes of 400 and above are read from the error stream, so a server error with a body
            // comes back as text and is not thrown; an absent stream becomes an IOException.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream();
            if (in == null) {
                throw new IOException("no body");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the server declares.
            return bytes.toString("UTF-8");
        } finally {
            handler.connections.remove(connection);
            connection.disconnect();
        }
    }

    /**
     * Keys and values are URL-encoded in UTF-8 and joined with '&', in the map's own order. A null
     * value becomes empty and a null map gives "": {a=1, b=x y} gives a=1&b=x+y.
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }

    /**
     * One matching marker among the five is enough to count as success.
     */
    static boolean isSuccess(String body) {
        return body.contains(HttpErrorModel.HTTP_ERROR_CONTAINS_STR)
                || body.contains(HttpErrorModel.HTTP_ERROR_CONTAINS_STR2)
                || body.contains(HttpErrorModel.HTTP_ERROR_CONTAINS_STR3)
                || body.contains(HttpErrorModel.HTTP_ERROR_CONTAINS_STR4)
                || body.contains(HttpErrorModel.HTTP_ERROR_CONTAINS_STR5);
    }

    /**
     * A null result, a model without a state, or a parse failure all fall back to
     * HttpErrorModel.createError().
     */
    private HttpErrorModel toError(String body) {
        try {
            HttpErrorModel error = gson.fromJson(body, HttpErrorModel.class);
            if (error != null && error.getState() != null) {
                return error;
            }
        } catch (RuntimeException e) {
            // not an error body either
        }
        return HttpErrorModel.createError();
    }

    /** 图片地址: a stored path (or a full URL) on the server. */
    public static String getUrl(String path) {
        // A null or empty path gives "", so callers can test isEmpty before loading.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // A bare stored path gets a leading '/', so img/a.jpg becomes the server plus /img/a.jpg;
        // full URLs are pointed at the server by resolve.
        return resolve(path.startsWith("http://") || path.startsWith("https://") || path.startsWith("/")
                ? path : "/" + path);
    }

    /** 头像: the stored picture as it is. */
    public static String getUrl(String path, boolean isHead) {
        return getUrl(path);
    }

    public static String getUrl(String path, int size) {
        return getUrl(path, size, size);
    }

    /** 缩略图: the wanted size goes with the address. */
    public static String getUrl(String path, int width, int height) {
        String url = getUrl(path);
        // The size is appended only to a non-empty address: getUrl("a.jpg", 80) gives the server
        // plus /a.jpg?w=80&h=80.
        return url.isEmpty() ? url : url + "?w=" + width + "&h=" + height;
    }

    /** Gets the reply of a request; onCancel drops the replies of the requests in flight. */
    public static abstract class CustomHttpHandler {
        /**
         * Raised by onCancel and compared against the snapshot taken in request; volatile so that
         * a change is seen across threads.
         */
        volatile int cancels;
        /**
         * Connections now in flight for this handler; a copy-on-write set, so onCancel can iterate
         * while worker threads add and remove.
         */
        final Set<HttpURLConnection> connections = new CopyOnWriteArraySet<HttpURLConnection>();

        public abstract void onSuccess(Object object);

        public abstract void onFailure(HttpErrorModel errorModel);

        /**
         * The count goes up first, so any reply already posted is dropped. Disconnecting makes a
         * blocked read fail, which ends as a null body that the count then drops as well.
         */
        public void onCancel() {
            cancels++;
            for (HttpURLConnection connection : connections) {
                connection.disconnect();
            }
        }
    }

    /** 接口地址: paths on the server; SEREVE is the server itself. */
    public static final class Link {
        /**
         * Read once when Link is first loaded, unlike server(), so a later change to the property
         * is not seen here.
         */
        public static final String SEREVE = server();
        /**
         * The rest are paths on the server; getData puts the server address in front of them.
         */
        public static final String ADDCAMSTATE = "/api/addcamstate";
        public static final String ADDCARD = "/api/addcard";
        public static final String ADDCOMMENT = "/api/addcomment";
        public static final String ADDCOMMUNITY = "/api/addcommunity";
        public static final String ADDCOMMUNITYCOMMENT = "/api/addcommunitycomment";
        public static final String ADDCOMMUNITYPRAISE = "/api/addcommunitypraise";
        public static final String ADDCONFIRM = "/api/addconfirm";
        public static final String ADDCOURSEBYDAY = "/api/addcoursebyday";
        public static final String ADDCOURSEBYWEEK = "/api/addcoursebyweek";
        public static final String ADDFEEDBACK = "/api/addfeedback";
        public static final String ADDFEEDBACKREPLY = "/api/addfeedbackreply";
        public static final String ADDLEAVE = "/api/addleave";
        public static final String ADDLEAVECOMMENT = "/api/addleavecomment";
        public static final String ADDMAILBOX = "/api/addmailbox";
        public static final String ADDNOTICECOMMENT = "/api/addnoticecomment";
        public static final String ADDNOTICEPRAISE = "/api/addnoticepraise";
        public static final String ADDNOTICEPRAISET = "/api/addnoticepraiset";
        public static final String ADDNOTICETCOMMENT = "/api/addnoticetcomment";
        public static final String ADDPARENTNOTICE = "/api/addparentnotice";
        public static final String ADDREADTIME = "/api/addreadtime";
        public static final String ADDREADTIMET = "/api/addreadtimet";
        public static final String ADDREPLACE = "/api/addreplace";
        public static final String ADDREPLY = "/api/addreply";
        public static final String ADDSIGNSTEADLIST = "/api/addsignsteadlist";
        public static final String ADDSIGNSTUDENTINFO = "/api/addsignstudentinfo";
        public static final String ADDSUPPLEMENTS = "/api/addsupplements";
        public static final String ADDTASK = "/api/addtask";
        public static final String ADDTASKCOMMENT = "/api/addtaskcomment";
        public static final String ADDTEACHERREMARK = "/api/addteacherremark";
        public static final String ADDTLEAVECOMMENT = "/api/addtleavecomment";
        public static final String ADDTSIGNLEAVE = "/api/addtsignleave";
        public static final String CANCELCOMMUNITYPRAISE = "/api/cancelcommunitypraise";
        public static final String CANCELTOP = "/api/canceltop";
        public static final String CARDLIST = "/api/cardlist";
        public static final String CHANGEPSW = "/api/changepsw";
        public static final String CONFIRMREMIND = "/api/confirmremind";
        public static final String COPYUPCOURSE = "/api/copyupcourse";
        public static final String DELCARD = "/api/delcard";
        public static final String DELCOMMENT = "/api/delcomment";
        public static final String DELCOMMUNITY = "/api/delcommunity";
        public static final String DELCOMMUNITYCOMMENT = "/api/delcommunitycomment";
        public static final String DELCOURSEDATE = "/api/delcoursedate";
        public static final String DELETENOTICE = "/api/deletenotice";
        public static final String DELLEAVECOMMENT = "/api/delleavecomment";
        public static final String DELMAILBOX = "/api/delmailbox";
        public static final String DELNOTICECOMMENT = "/api/delnoticecomment";
        public static final String DELNOTICETCOMMENT = "/api/delnoticetcomment";
        public static final String DELREPLY = "/api/delreply";
        public static final String DELTASK = "/api/deltask";
        public static final String DELTLEAVECOMMENT = "/api/deltleavecomment";
        public static final String DELTLEAVEINFO = "/api/deltleaveinfo";
        public static final String DEVICEBIND = "/api/devicebind";
        public static final String EDITCLASSINFO = "/api/editclassinfo";
        public static final String GETACCINFO = "/api/getaccinfo";
        public static final String GETAPPSHAPE = "/api/getappshape";
        public static final String GETBGMLIST = "/api/getbgmlist";
        public static final String GETCAMERAMONITOR = "/api/getcameramonitor";
        public static final String GETCAMERAONLINE = "/api/getcameraonline";
        public static final String GETCAMSTATE = "/api/getcamstate";
        public static final String GETCLASSALBUM = "/api/getclassalbum";
        public static final String GETCLASSINFO = "/api/getclassinfo";
        public static final String GETCLASSLIUST = "/api/getclassliust";
        public static final String GETCLASSSIGN = "/api/getclasssign";
        public static final String GETCLIENTINFO = "/api/getclientinfo";
        public static final String GETCOMMUNITYCOMMENT = "/api/getcommunitycomment";
        public static final String GETCOMMUNITYLIST = "/api/getcommunitylist";
        public static final String GETCONFIRMLIST = "/api/getconfirmlist";
        public static final String GETCONTACTSHAPE = "/api/getcontactshape";
        public static final String GETCOURSELIST = "/api/getcourselist";
        public static final String GETCOURSELISTBYWEEK = "/api/getcourselistbyweek";
        public static final String GETDETAILLIST = "/api/getdetaillist";
        public static final String GETDIRECTORLIST = "/api/getdirectorlist";
        public static final String GETFEEDBACKLIST = "/api/getfeedbacklist";
        public static final String GETFEEDBACKREPLY = "/api/getfeedbackreply";
        public static final String GETFOODLIST = "/api/getfoodlist";
        public static final String GETIPLIST = "/api/getiplist";
        public static final String GETKIDALBUMLIST = "/api/getkidalbumlist";
        public static final String GETKIDTEXTLIST = "/api/getkidtextlist";
        public static final String GETKIDTRACKLIST = "/api/getkidtracklist";
        public static final String GETKIDVIDEOLIST = "/api/getkidvideolist";
        public static final String GETLAUNCHCONF = "/api/getlaunchconf";
        public static final String GETLAUNCHCONFMAITS = "/api/getlaunchconfmaits";
        public static final String GETMAILLIST = "/api/getmaillist";
        public static final String GETMODEL = "/api/getmodel";
        public static final String GETNOREADLIST = "/api/getnoreadlist";
        public static final String GETNOTICECOMMENTLIST = "/api/getnoticecommentlist";
        public static final String GETNOTICETCOMMENTLIST = "/api/getnoticetcommentlist";
        public static final String GETONLINELIST = "/api/getonlinelist";
        public static final String GETPARENTLIST = "/api/getparentlist";
        public static final String GETPARENTNOTICE = "/api/getparentnotice";
        public static final String GETREADLIST = "/api/getreadlist";
        public static final String GETREMINDLIST = "/api/getremindlist";
        public static final String GETREPLACELIST = "/api/getreplacelist";
        public static final String GETSIGNDETAIL = "/api/getsigndetail";
        public static final String GETSIGNLEAVELIST = "/api/getsignleavelist";
        public static final String GETSIGNLOG = "/api/getsignlog";
        public static final String GETSIGNSTEADLIST = "/api/getsignsteadlist";
        public static final String GETSIGNSTUDENTINFO = "/api/getsignstudentinfo";
        public static final String GETSIGNSTUDENTLIST = "/api/getsignstudentlist";
        public static final String GETSTUDENTLIST = "/api/getstudentlist";
        public static final String GETSYSYTEMIMG = "/api/getsysytemimg";
        public static final String GETTASKINFO = "/api/gettaskinfo";
        public static final String GETTASKLIST = "/api/gettasklist";
        public static final String GETTEACHERLIST = "/api/getteacherlist";
        public static final String GETTEACHERNOTICE = "/api/getteachernotice";
        public static final String GETTEACHERREMARKLIST = "/api/getteacherremarklist";
        public static final String GETTSIGNLEAVE = "/api/gettsignleave";
        public static final String GETTSIGNLIST = "/api/gettsignlist";
        public static final String GETTSIGNLOG = "/api/gettsignlog";
        public static final String GETUSERFRIEND = "/api/getuserfriend";
        public static final String HIDECOMMUNITY = "/api/hidecommunity";
        public static final String KIDINFO = "/api/kidinfo";
        public static final String LEAVEPERMIT = "/api/leavepermit";
        public static final String LOGIN = "/api/login";
        public static final String READBATCHT = "/api/readbatcht";
        public static final String SENDSMS = "/api/sendsms";
        public static final String SHOWCOMMUNITY = "/api/showcommunity";
        public static final String SIGNRULELIST = "/api/signrulelist";
        public static final String STUDENTSLIST = "/api/studentslist";
        public static final String TADDCARD = "/api/taddcard";
        public static final String TCARDLIST = "/api/tcardlist";
        public static final String TDELCARD = "/api/tdelcard";
        public static final String TSIGNRULELIST = "/api/tsignrulelist";
        public static final String UPDATAKID = "/api/updatakid";
        public static final String UPDATAUSER = "/api/updatauser";
        public static final String UPDATECLASSINFO = "/api/updateclassinfo";
        public static final String UPDATEPWD = "/api/updatepwd";
        public static final String VERSION = "/api/version";    }
}
