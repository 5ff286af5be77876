package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Notices: to the teachers (read, confirmed by teachers) and to the parents (published by the
 * teachers, read and confirmed by the parents), with likes, comments and the view count.
 * A notice goes to the whole kindergarten (class_id "0") or to one class. Tables: notices
 * (to "teacher" | "parent"; readers, confirmers, praisers: ids), notice_comments.
 */
public class NoticeRoutes {

    private static final int PAGE_SIZE = 10;

    public static void register(StubServer server) {
        server.route("/api/getteachernotice", r -> list(r, "teacher"));
        server.route("/api/getparentnotice", r -> list(r, "parent"));
        server.route("/api/readbatcht", r -> {
            for (String id : r.param("ids").split("\\|")) {
                JsonObject notice = notice(r, id, "teacher");
                if (notice != null) {
                    add(notice, "readers", r.teacherId());
                }
            }
            return StubServer.ok("设置成功", null);
        });
        server.route("/api/addnoticepraiset", r -> praise(r, "teacher"));
        server.route("/api/addnoticepraise", r -> praise(r, "parent"));
        server.route("/api/getreadlist", r -> readList(r, "teacher"));
        server.route("/api/getnoreadlist", r -> readList(r, "parent"));
        server.route("/api/getconfirmlist", r -> {
            JsonObject notice = notice(r, r.param("id"), "parent");
            if (notice == null) {
                return StubServer.error("通知不存在", "404");
            }
            List<JsonObject> to = recipients(r, notice);
            JsonArray list = new JsonArray();
            for (JsonObject person : to) {
                if (has(notice, "confirmers", Store.text(person, "id"))) {
                    list.add(person(r, person));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("read_num", list.size());
            data.addProperty("total", to.size());
            data.add("list", list);
            return StubServer.ok("获取成功", data);
        });
        server.route("/api/getnoticetcommentlist", r -> comments(r, "teacher"));
        server.route("/api/getnoticecommentlist", r -> comments(r, "parent"));
        server.route("/api/addnoticetcomment", r -> addComment(r, "teacher"));
        server.route("/api/addnoticecomment", r -> addComment(r, "parent"));
        server.route("/api/delnoticetcomment", r -> delComment(r, "teacher"));
        server.route("/api/delnoticecomment", r -> delComment(r, "parent"));
        server.route("/api/addconfirm", r -> {
            JsonObject notice = notice(r, r.param("id"), "teacher");
            if (notice == null) {
                return StubServer.error("通知不存在", "404");
            }
            if (notice.get("is_confirm").getAsInt() != 1) {
                return StubServer.error("该通知无需确认", "400");
            }
            add(notice, "confirmers", r.teacherId());
            return StubServer.ok("确认成功", null);
        });
        server.route("/api/addreadtimet", r -> addReadTime(r, "teacher"));
        server.route("/api/addreadtime", r -> addReadTime(r, "parent"));
        server.route("/api/deletenotice", r -> {
            JsonObject notice = own(r);
            if (notice == null) {
                return StubServer.error("只能删除自己发布的通知", "403");
            }
            r.store.delete("notices", notice);
            for (JsonObject comment : r.store.where("notice_comments", "notice_id", Store.text(notice, "id"))) {
                r.store.delete("notice_comments", comment);
            }
            return StubServer.ok("删除成功", null);
        });
        server.route("/api/canceltop", r -> {
            JsonObject notice = own(r);
            if (notice == null) {
                return StubServer.error("只能修改自己发布的通知", "403");
            }
            notice.addProperty("is_top", "0");
            return StubServer.ok("取消置顶成功", null);
        });
        server.route("/api/addparentnotice", r -> {
            String classId = r.param("class_id");
            JsonObject c = r.store.find("classes", "id", classId);
            String school = Store.text(r.teacher(), "kindergarten_id");
            if (!r.has("title") || (!r.has("content") && !r.has("links"))) {
                return StubServer.error("请填写通知标题和内容", "400");
            }
            if (!classId.equals("0") && (c == null || !Store.text(c, "kindergarten_id").equals(school))) {
                return StubServer.error("请选择班级", "400");
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("to", "parent");
            notice.addProperty("kindergarten_id", school);
            notice.addProperty("class_id", classId);
            notice.addProperty("title", r.param("title"));
            notice.addProperty("content", r.param("content"));
            notice.addProperty("links", r.param("links"));
            notice.addProperty("add_time", now("yyyy-MM-dd HH:mm"));
            notice.addProperty("adder_id", r.teacherId());
            notice.addProperty("is_top", "1".equals(r.param("is_top")) ? "1" : "0");
            notice.addProperty("is_confirm", "1".equals(r.param("is_confirm")) ? 1 : 0);
            notice.addProperty("read_num", 0);
            notice.add("readers", new JsonArray());
            notice.add("confirmers", new JsonArray());
            notice.add("praisers", new JsonArray());
            r.store.insert("notices", notice);
            return StubServer.ok("发布成功", null);
        });
    }

    /** The teacher's page of notices: to teachers unread ("0") or read ("1"), to parents all or mine. */
    private static JsonObject list(Request r, String to) {
        String teacherId = r.teacherId();
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        for (JsonObject notice : r.store.where("notices", "to", to)) {
            String classId = Store.text(notice, "class_id");
            if (!Store.text(notice, "kindergarten_id").equals(Store.text(r.teacher(), "kindergarten_id"))
                    || !(classId.equals("0") || classId.equals(r.param("class_id")))) {
                continue;
            }
            boolean read = has(notice, "readers", teacherId);
            if (to.equals("teacher") && !read) {
                unread++;
            }
            boolean wanted = to.equals("teacher") ? read == r.param("type").equals("1")
                    : !r.param("type").equals("1") || Store.text(notice, "adder_id").equals(teacherId);
            if (wanted) {
                rows.add(notice);
            }
        }
        rows.sort(Comparator.comparing((JsonObject n) -> Store.text(n, "is_top"))
                .thenComparing(n -> Store.text(n, "add_time")).thenComparing(n -> Integer.parseInt(Store.text(n, "id")))
                .reversed());
        int page = r.has("page") ? Integer.parseInt(r.param("page")) : 1;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) {
            data.add(bean(r, rows.get(i), teacherId));
        }
        if (data.size() == 0) {
            return StubServer.error("暂无通知", "404");
        }
        JsonObject reply = StubServer.ok("获取成功", data);
        reply.addProperty("refreshtime", now("yyyy年MM月dd日 HH:mm "));
        if (to.equals("teacher")) {
            reply.addProperty("allnum", String.valueOf(unread));
        }
        return reply;
    }

    /** A notice as the lists give it to this teacher. */
    private static JsonObject bean(Request r, JsonObject notice, String teacherId) {
        JsonObject adder = r.store.find("teachers", "id", Store.text(notice, "adder_id"));
        String id = Store.text(notice, "id");
        JsonObject bean = new JsonObject();
        for (String field : new String[]{"id", "title", "content", "links", "add_time", "class_id", "is_top", "is_confirm", "read_num"}) {
            bean.add(field, notice.get(field));
        }
        bean.addProperty("strip_content", Store.text(notice, "content").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim());
        bean.addProperty("add_user", adder == null ? "" : Store.text(adder, "realname"));
        bean.addProperty("add_headerpic", adder == null ? "" : url(r, Store.text(adder, "headerpic")));
        bean.addProperty("adder_type", adder != null && Store.text(adder, "job").equals("园长") ? "1" : "2");
        bean.addProperty("share_url", "http://www.kindergarten.example/notice/share?id=" + id);
        bean.addProperty("isPraise", has(notice, "praisers", teacherId) ? 1 : 0);
        bean.addProperty("praise_num", notice.getAsJsonArray("praisers").size());
        bean.addProperty("comment_num", r.store.where("notice_comments", "notice_id", id).size());
        if (Store.text(notice, "to").equals("teacher")) {
            bean.addProperty("is_read", has(notice, "readers", teacherId) ? 1 : 0);
            bean.addProperty("if_confirm", has(notice, "confirmers", teacherId) ? 1 : 0);
        } else {
            bean.addProperty("confirm_num", notice.getAsJsonArray("confirmers").size());
            bean.addProperty("all_confirm_num", recipients(r, notice).size());
        }
        return bean;
    }

    /** Who read a teacher notice, or who of the parents hasn't read a parent notice. */
    private static JsonObject readList(Request r, String to) {
        JsonObject notice = notice(r, r.param("id"), to);
        if (notice == null) {
            return StubServer.error("通知不存在", "404");
        }
        List<JsonObject> people = recipients(r, notice);
        JsonArray list = new JsonArray();
        int read = 0;
        for (JsonObject person : people) {
            boolean hasRead = has(notice, "readers", Store.text(person, "id"));
            read += hasRead ? 1 : 0;
            if (hasRead == to.equals("teacher")) {
                list.add(person(r, person));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("read_num", read);
        data.addProperty("no_read_num", people.size() - read);
        data.addProperty("total", people.size());
        data.add("list", list);
        return StubServer.ok("获取成功", data);
    }

    /** The teachers (of the kindergarten, or of the class) or the parents (of its kids) it goes to. */
    private static List<JsonObject> recipients(Request r, JsonObject notice) {
        String school = Store.text(notice, "kindergarten_id");
        String classId = Store.text(notice, "class_id");
        List<JsonObject> people = new ArrayList<>();
        if (Store.text(notice, "to").equals("teacher")) {
            JsonObject c = r.store.find("classes", "id", classId);
            for (JsonObject teacher : r.store.where("teachers", "kindergarten_id", school)) {
                if (classId.equals("0") || (c != null && c.getAsJsonArray("teacher_ids").contains(new JsonPrimitive(Store.text(teacher, "id"))))) {
                    people.add(teacher);
                }
            }
            return people;
        }
        for (JsonObject c : r.store.where("classes", "kindergarten_id", school)) {
            if (classId.equals("0") || classId.equals(Store.text(c, "id"))) {
                for (JsonObject kid : r.store.where("kids", "class_id", Store.text(c, "id"))) {
                    people.addAll(r.store.where("parents", "kid_id", Store.text(kid, "id")));
                }
            }
        }
        return people;
    }

    private static JsonObject person(Request r, JsonObject person) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.text(person, "id"));
        row.addProperty("name", person.has("realname") ? Store.text(person, "realname") : Store.text(person, "name"));
        row.addProperty("headerpic", url(r, Store.text(person, "headerpic")));
        return row;
    }

    private static JsonObject praise(Request r, String to) {
        JsonObject notice = notice(r, r.param("notice_id"), to);
        if (notice == null) {
            return StubServer.error("通知不存在", "404");
        }
        if (has(notice, "praisers", r.teacherId())) {
            return StubServer.error("您已经点过赞了", "400");
        }
        add(notice, "praisers", r.teacherId());
        return StubServer.ok("点赞成功", null);
    }

    private static JsonObject comments(Request r, String to) {
        if (notice(r, r.param("id"), to) == null) {
            return StubServer.error("通知不存在", "404");
        }
        JsonArray data = new JsonArray();
        for (JsonObject comment : r.store.where("notice_comments", "notice_id", r.param("id"))) {
            JsonObject row = comment.deepCopy();
            row.addProperty("account_pic", url(r, Store.text(comment, "account_pic")));
            data.add(row);
        }
        if (data.size() == 0) {
            return StubServer.error("暂无评论", "404");
        }
        return StubServer.ok("获取成功", data);
    }

    private static JsonObject addComment(Request r, String to) {
        if (notice(r, r.param("notice_id"), to) == null) {
            return StubServer.error("通知不存在", "404");
        }
        if (r.param("content").trim().isEmpty()) {
            return StubServer.error("评论内容不能为空", "400");
        }
        JsonObject teacher = r.teacher();
        JsonObject comment = new JsonObject();
        comment.addProperty("notice_id", r.param("notice_id"));
        comment.addProperty("account_id", Store.text(teacher, "id"));
        comment.addProperty("account_name", Store.text(teacher, "realname"));
        comment.addProperty("account_pic", Store.text(teacher, "headerpic"));
        comment.addProperty("content", r.param("content"));
        comment.addProperty("add_time", now("yyyy-MM-dd HH:mm"));
        r.store.insert("notice_comments", comment);
        return StubServer.ok("评论成功", null);
    }

    private static JsonObject delComment(Request r, String to) {
        JsonObject comment = r.store.find("notice_comments", "id", r.param("id"));
        if (comment == null || notice(r, Store.text(comment, "notice_id"), to) == null) {
            return StubServer.error("评论不存在", "404");
        }
        if (!Store.text(comment, "account_id").equals(r.teacherId())) {
            return StubServer.error("只能删除自己的评论", "403");
        }
        r.store.delete("notice_comments", comment);
        return StubServer.ok("删除成功", null);
    }

    private static JsonObject addReadTime(Request r, String to) {
        JsonObject notice = notice(r, r.param("id"), to);
        if (notice == null) {
            return StubServer.error("通知不存在", "404");
        }
        notice.addProperty("read_num", notice.get("read_num").getAsInt() + 1);
        return StubServer.ok("记录成功", null);
    }

    /** The teacher's own parent notice named by notice_id, or null. */
    private static JsonObject own(Request r) {
        JsonObject notice = notice(r, r.param("notice_id"), "parent");
        return notice != null && Store.text(notice, "adder_id").equals(r.teacherId()) ? notice : null;
    }

    /** The notice of the teacher's kindergarten with the id that goes to teachers or parents, or null. */
    private static JsonObject notice(Request r, String id, String to) {
        JsonObject notice = r.store.find("notices", "id", id);
        return notice != null && Store.text(notice, "to").equals(to)
                && Store.text(notice, "kindergarten_id").equals(Store.text(r.teacher(), "kindergarten_id")) ? notice : null;
    }

    private static boolean has(JsonObject notice, String field, String id) {
        return notice.getAsJsonArray(field).contains(new JsonPrimitive(id));
    }

    private static void add(JsonObject notice, String field, String id) {
        if (!has(notice, field, id)) {
            notice.getAsJsonArray(field).add(id);
        }
    }

    /** A stored picture as a full address on this server. */
    private static String url(Request r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : "http://" + r.host + "/" + path;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
