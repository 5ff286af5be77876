package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * More tab: the teacher's feedback with its replies (tables feedbacks, feedback_replies), the
 * share config of the app and of the contacts, and the password change.
 */
public class FeedbackRoutes {

    public static void register(StubServer server) {
        server.route("/api/addfeedback", r -> {
            if (!r.has("content")) {
                return StubServer.error("内容不能为空", "40002");
            }
            JsonObject row = stamp(r);
            row.addProperty("tel", r.param("tel"));
            row.addProperty("app_type", r.param("app_type"));
            row.addProperty("res_type", r.param("res_type"));
            row.add("reslist", r.has("reslist") ? new JsonParser().parse(r.param("reslist")) : new JsonArray());
            r.store.insert("feedbacks", row);
            return StubServer.ok("提交成功，感谢您的反馈", null);
        });
        server.route("/api/getfeedbacklist", r -> {
            List<JsonObject> rows = newestFirst(r.store.where("feedbacks", "account_id", r.teacherId()));
            int size = Integer.parseInt(r.param("page_size"));
            int from = (Integer.parseInt(r.param("page")) - 1) * size;
            if (from >= rows.size()) {
                return StubServer.error("暂无反馈", "404");
            }
            JsonArray page = new JsonArray();
            for (JsonObject row : rows.subList(from, Math.min(from + size, rows.size()))) {
                page.add(row);
            }
            JsonObject reply = StubServer.ok("获取成功", page);
            reply.addProperty("isNext", from + size < rows.size() ? "1" : "0");
            return reply;
        });
        server.route("/api/getfeedbackreply", r -> {
            JsonObject feedback = ownFeedback(r);
            if (feedback == null) {
                return StubServer.error("反馈不存在", "404");
            }
            JsonArray replies = new JsonArray();
            for (JsonObject row : r.store.where("feedback_replies", "feedback_id", r.param("feedback_id"))) {
                replies.add(row);
            }
            JsonObject reply = StubServer.ok("获取成功", replies);
            reply.add("detail", feedback);
            return reply;
        });
        server.route("/api/addfeedbackreply", r -> {
            if (ownFeedback(r) == null) {
                return StubServer.error("反馈不存在", "404");
            }
            if (!r.has("content")) {
                return StubServer.error("内容不能为空", "40002");
            }
            JsonObject row = stamp(r);
            row.addProperty("feedback_id", r.param("feedback_id"));
            r.store.insert("feedback_replies", row);
            return StubServer.ok("回复成功", null);
        });
        server.route("/api/getappshape", r -> share(r, "http://" + r.host + "/down.php"));
        server.route("/api/getcontactshape", r -> share(r, "http://" + r.host + "/down.php?invite="
                + Store.text(r.teacher(), "account")));
        server.route("/api/changepsw", r -> {
            JsonObject teacher = r.teacher();
            if (!Store.text(teacher, "password").equals(r.param("oldpwd"))) {
                return StubServer.error("原密码错误", "40001");
            }
            teacher.addProperty("password", r.param("newpwd"));
            return StubServer.ok("修改成功", null);
        });
    }

    /** A new row by the calling teacher: name, picture, content and the time. */
    private static JsonObject stamp(Request r) {
        long now = System.currentTimeMillis();
        JsonObject row = new JsonObject();
        row.addProperty("account_id", r.teacherId());
        row.addProperty("account_name", Store.text(r.teacher(), "realname"));
        row.addProperty("headerpic", Store.text(r.teacher(), "headerpic"));
        row.addProperty("content", r.param("content"));
        row.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        row.addProperty("add_time_i", String.valueOf(now / 1000));
        return row;
    }

    /** The feedback the request names, if the calling teacher wrote it. */
    private static JsonObject ownFeedback(Request r) {
        JsonObject feedback = r.store.find("feedbacks", "id", r.param("feedback_id"));
        return feedback != null && Store.text(feedback, "account_id").equals(r.teacherId()) ? feedback : null;
    }

    /** Newest first; rows of the same second by the order they were written. */
    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparingLong((JsonObject row) -> -Long.parseLong(Store.text(row, "add_time_i"))));
        return sorted;
    }

    private static JsonObject share(Request r, String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return StubServer.ok("获取成功", data);
    }
}
