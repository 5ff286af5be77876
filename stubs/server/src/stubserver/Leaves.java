package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Leave requests with their comments, as the kids' (SignRoutes) and the teachers' (TeacherSignRoutes)
 * attendance keep them: the same rows in tables of their own.
 */
final class Leaves {

    private final String table, owner, comments, leaveField;
    /** The name an account shows in a comment. */
    private final BiFunction<Request, String, String> name;

    /** The leaves' table, its owner field, the comments' table and the field naming a comment's leave. */
    Leaves(String table, String owner, String comments, String leaveField, BiFunction<Request, String, String> name) {
        this.table = table;
        this.owner = owner;
        this.comments = comments;
        this.leaveField = leaveField;
        this.name = name;
    }

    /** A leave as the lists show it: its pictures and its comments with the names. */
    JsonObject entry(Request r, JsonObject row) {
        JsonObject e = new JsonObject();
        for (String field : new String[]{"id", "content", "leave_len", "state"}) {
            e.addProperty(field, Store.text(row, field));
        }
        for (String field : new String[]{"add_time", "start_time", "end_time"}) {
            e.addProperty(field, SignRoutes.time(row, field));
        }
        e.add("res", StubServer.resList(row.getAsJsonArray("res")));
        JsonArray list = new JsonArray();
        for (JsonObject comment : r.store.where(comments, leaveField, Store.text(row, "id"))) {
            JsonObject c = new JsonObject();
            for (String field : new String[]{"id", "account_id", "reply_to_account_id", "content", leaveField}) {
                c.addProperty(field, Store.text(comment, field));
            }
            c.addProperty("reply_name", name.apply(r, Store.text(comment, "account_id")));
            c.addProperty("reply_to_name", name.apply(r, Store.text(comment, "reply_to_account_id")));
            list.add(c);
        }
        e.add("comments", list);
        return e;
    }

    /** Adds to a day's entries the leaves (of the rows) that start on the day. */
    void addStarting(Request r, List<JsonObject> rows, LocalDate day, List<JsonObject> entries) {
        for (JsonObject leave : rows) {
            if (SignRoutes.time(leave, "start_time").startsWith(day.toString())) {
                JsonObject e = entry(r, leave);
                e.addProperty("categ", "leave");
                entries.add(e);
            }
        }
    }

    /** An agreed leave of the owner covers the day. */
    boolean covers(Request r, String ownerId, LocalDate day) {
        for (JsonObject leave : r.store.where(table, owner, ownerId)) {
            if (Store.text(leave, "state").equals("2")
                    && SignRoutes.time(leave, "start_time").substring(0, 10).compareTo(day.toString()) <= 0
                    && SignRoutes.time(leave, "end_time").substring(0, 10).compareTo(day.toString()) >= 0) {
                return true;
            }
        }
        return false;
    }

    /** 评论: the teacher's comment on the leave (leave_id); the reply gives its id as data when giveId. */
    JsonObject addComment(Request r, boolean giveId) {
        if (r.store.find(table, "id", r.param("leave_id")) == null) {
            return StubServer.error("请假不存在", "404");
        }
        if (r.param("content").trim().isEmpty()) {
            return StubServer.error("评论不能为空", "40002");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty(leaveField, r.param("leave_id"));
        comment.addProperty("account_id", r.teacherId());
        comment.addProperty("content", r.param("content"));
        comment.addProperty("reply_to_account_id", r.has("reply_to_account_id") ? r.param("reply_to_account_id") : "0");
        r.store.insert(comments, comment);
        JsonObject data = new JsonObject();
        data.add("id", comment.get("id"));
        return StubServer.ok("评论成功", giveId ? data : null);
    }

    /** Only the teacher's own comment can be deleted. */
    JsonObject delComment(Request r) {
        JsonObject comment = r.store.find(comments, "id", r.param("id"));
        if (comment == null) {
            return StubServer.error("评论不存在", "404");
        }
        if (!Store.text(comment, "account_id").equals(r.teacherId())) {
            return StubServer.error("只能删除自己的评论", "40003");
        }
        r.store.delete(comments, comment);
        return StubServer.ok("删除成功", null);
    }
}
