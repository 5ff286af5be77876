package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The teacher's own attendance: the teacher's sign-ins and sign-outs (card swipes are the ones with
 * a card number) by day with the month's counts, the teacher's leave requests to a director with
 * their comments, and the directors who approve them.
 * Seeded times may be written relative to this month: "M-1/05 07:45:00" is the 5th of last month
 * at 07:45 ("D-1 ..." as SignRoutes reads it).
 */
public class TeacherSignRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public static void register(StubServer server) {
        server.route("/api/gettsignlist", TeacherSignRoutes::signList);
        server.route("/api/gettsignlog", TeacherSignRoutes::signLog);
        server.route("/api/gettsignleave", TeacherSignRoutes::leaveList);
        server.route("/api/addtsignleave", TeacherSignRoutes::addLeave);
        server.route("/api/deltleaveinfo", TeacherSignRoutes::delLeave);
        server.route("/api/addtleavecomment", TeacherSignRoutes::addComment);
        server.route("/api/deltleavecomment", TeacherSignRoutes::delComment);
        server.route("/api/getdirectorlist", TeacherSignRoutes::directors);
    }

    /** A seeded time made absolute. */
    static String time(JsonObject row, String field) {
        String value = Store.text(row, field);
        if (!value.startsWith("M")) {
            return SignRoutes.at(value);
        }
        int slash = value.indexOf('/');
        YearMonth month = YearMonth.now().plusMonths(Integer.parseInt(value.substring(1, slash)));
        return month.atDay(Integer.parseInt(value.substring(slash + 1, slash + 3))) + value.substring(slash + 3);
    }

    /** The month asked for: the first seven characters of the param ("yyyy-MM" or a day of it). */
    private static YearMonth month(Request r, String param) {
        String date = r.param(param).trim();
        return date.length() >= 7 ? YearMonth.parse(date.substring(0, 7)) : YearMonth.now();
    }

    /** The teacher's rows of a table whose time falls in the month, the newest first. */
    private static List<JsonObject> ofMonth(Request r, String table, String teacherId, String field, YearMonth month) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.store.where(table, "teacher_id", teacherId)) {
            if (time(row, field).startsWith(month.toString())) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> time(row, field)).reversed());
        return rows;
    }

    private static JsonObject record(List<JsonObject> records, LocalDate day, String categ) {
        for (JsonObject row : records) {
            if (Store.text(row, "categ").equals(categ) && time(row, "sign_time").startsWith(day.toString())) {
                return row;
            }
        }
        return null;
    }

    private static int state(JsonObject record) {
        return Integer.parseInt(Store.text(record, "sign_state"));
    }

    private static String nickname(Request r, String accountId) {
        JsonObject teacher = r.store.find("teachers", "id", accountId);
        return teacher == null ? "" : Store.text(teacher, "nickname");
    }

    private static boolean isDirector(JsonObject teacher, String kindergartenId) {
        return teacher != null && Store.text(teacher, "kindergarten_id").equals(kindergartenId)
                && Store.text(teacher, "job").contains("园长");
    }

    // ---- the month ----

    /** "1" all on time, "0" signed, "-1" absent, "-2" late, "-3" left early, "-4" both. */
    private static String flag(JsonObject in, JsonObject out) {
        if (in == null) {
            return "-1";
        }
        boolean late = state(in) == -2, early = out != null && state(out) == -3;
        if (late || early) {
            return late && early ? "-4" : late ? "-2" : "-3";
        }
        return out != null && state(in) == 1 && state(out) == 1 ? "1" : "0";
    }

    /** An agreed leave of the teacher covers the day. */
    private static boolean onLeave(Request r, LocalDate day) {
        for (JsonObject leave : r.store.where("teacher_leaves", "teacher_id", r.teacherId())) {
            if (Store.text(leave, "state").equals("2")
                    && time(leave, "start_time").substring(0, 10).compareTo(day.toString()) <= 0
                    && time(leave, "end_time").substring(0, 10).compareTo(day.toString()) >= 0) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject signEntry(JsonObject record) {
        JsonObject e = new JsonObject();
        e.addProperty("id", Store.text(record, "id"));
        e.addProperty("categ", Store.text(record, "categ"));
        e.addProperty("add_time", time(record, "sign_time"));
        e.addProperty("sign_time", time(record, "sign_time"));
        if (!Store.text(record, "sign_card_no").isEmpty()) {
            e.addProperty("sign_card_no", Store.text(record, "sign_card_no"));
        }
        e.addProperty("sign_pic", Store.text(record, "sign_pic"));
        e.addProperty("sign_state", state(record));
        return e;
    }

    private static int signIns(Request r, String teacherId, YearMonth month) {
        int n = 0;
        for (JsonObject row : ofMonth(r, "teacher_sign_records", teacherId, "sign_time", month)) {
            n += Store.text(row, "categ").equals("sign_in") ? 1 : 0;
        }
        return n;
    }

    /** 我的考勤: a day entry for each day of the month up to today, the newest first, and the counts. */
    private static JsonObject signList(Request r) {
        JsonObject teacher = r.teacher();
        YearMonth month = month(r, "date");
        List<JsonObject> records = ofMonth(r, "teacher_sign_records", r.teacherId(), "sign_time", month);
        List<JsonObject> leaves = ofMonth(r, "teacher_leaves", r.teacherId(), "start_time", month);
        JsonArray data = new JsonArray();
        int[] n = new int[5]; // sign-ins, sign-outs, late, early, absent
        LocalDate last = month.isBefore(YearMonth.now()) ? month.atEndOfMonth() : LocalDate.now();
        for (LocalDate day = last; YearMonth.from(day).equals(month); day = day.minusDays(1)) {
            JsonObject in = record(records, day, "sign_in"), out = record(records, day, "sign_out");
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject record : new JsonObject[]{in, out}) {
                if (record != null) {
                    entries.add(signEntry(record));
                }
            }
            for (JsonObject leave : leaves) {
                if (time(leave, "start_time").startsWith(day.toString())) {
                    JsonObject e = leave(r, leave);
                    e.addProperty("categ", "leave");
                    entries.add(e);
                }
            }
            entries.sort(Comparator.comparing(e -> Store.text(e, "add_time")));
            JsonArray signData = new JsonArray();
            entries.forEach(signData::add);
            JsonObject entry = new JsonObject();
            entry.addProperty("date", day.toString());
            entry.addProperty("flag", flag(in, out));
            entry.add("sign_data", signData);
            data.add(entry);
            n[0] += in == null ? 0 : 1;
            n[1] += out == null ? 0 : 1;
            n[2] += in != null && state(in) == -2 ? 1 : 0;
            n[3] += out != null && state(out) == -3 ? 1 : 0;
            n[4] += in == null && !onLeave(r, day) ? 1 : 0;
        }
        int rank = 1;
        for (JsonObject mate : r.store.where("teachers", "kindergarten_id", Store.text(teacher, "kindergarten_id"))) {
            rank += signIns(r, Store.text(mate, "id"), month) > n[0] ? 1 : 0;
        }
        int agreed = 0;
        for (JsonObject leave : leaves) {
            agreed += Store.text(leave, "state").equals("2") ? 1 : 0;
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("nickname", Store.text(teacher, "nickname"));
        bean.addProperty("headerpic", Store.text(teacher, "headerpic"));
        bean.addProperty("class_rank", String.valueOf(rank));
        bean.addProperty("sign_in_num", String.valueOf(n[0]));
        bean.addProperty("sign_out_num", String.valueOf(n[1]));
        bean.addProperty("late_num", String.valueOf(n[2]));
        bean.addProperty("early_num", String.valueOf(n[3]));
        bean.addProperty("abs_num", String.valueOf(n[4]));
        bean.addProperty("qj_num", String.valueOf(agreed));
        JsonObject reply = StubServer.ok("获取成功", data);
        reply.add("teacher", bean);
        return reply;
    }

    /** 刷卡记录: the teacher's swipes of the month, the newest first; an empty month is an empty list. */
    private static JsonObject signLog(Request r) {
        JsonObject teacher = r.teacher();
        JsonArray data = new JsonArray();
        for (JsonObject row : ofMonth(r, "teacher_sign_records", r.teacherId(), "sign_time", month(r, "refreshtime"))) {
            if (!Store.text(row, "sign_card_no").isEmpty()) {
                JsonObject e = new JsonObject();
                e.addProperty("kid_name", Store.text(teacher, "nickname"));
                e.addProperty("kid_headerpic", Store.text(teacher, "headerpic"));
                e.addProperty("do_time", time(row, "sign_time"));
                e.addProperty("card_no", Store.text(row, "sign_card_no"));
                e.addProperty("pic", Store.text(row, "sign_pic"));
                data.add(e);
            }
        }
        return StubServer.ok("获取成功", data);
    }

    // ---- leaves ----

    private static JsonObject leave(Request r, JsonObject row) {
        JsonObject e = new JsonObject();
        for (String field : new String[]{"id", "content", "leave_len", "state"}) {
            e.addProperty(field, Store.text(row, field));
        }
        for (String field : new String[]{"add_time", "start_time", "end_time"}) {
            e.addProperty(field, time(row, field));
        }
        JsonArray res = new JsonArray();
        for (JsonElement pic : row.getAsJsonArray("res")) {
            JsonObject item = new JsonObject();
            item.add("res", pic);
            res.add(item);
        }
        e.add("res", res);
        JsonArray comments = new JsonArray();
        for (JsonObject comment : r.store.where("teacher_leave_comments", "t_leave_id", Store.text(row, "id"))) {
            JsonObject c = new JsonObject();
            for (String field : new String[]{"id", "account_id", "reply_to_account_id", "content", "t_leave_id"}) {
                c.addProperty(field, Store.text(comment, field));
            }
            c.addProperty("reply_name", nickname(r, Store.text(comment, "account_id")));
            c.addProperty("reply_to_name", nickname(r, Store.text(comment, "reply_to_account_id")));
            comments.add(c);
        }
        e.add("comments", comments);
        return e;
    }

    /** 请假记录: the teacher's requests sent in the month, the newest first. */
    private static JsonObject leaveList(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject row : ofMonth(r, "teacher_leaves", r.teacherId(), "add_time", month(r, "date"))) {
            data.add(leave(r, row));
        }
        if (data.size() == 0) {
            return StubServer.error("暂无请假记录", "404");
        }
        JsonObject info = new JsonObject();
        info.addProperty("headerpic", Store.text(r.teacher(), "headerpic"));
        info.addProperty("nickname", Store.text(r.teacher(), "nickname"));
        JsonObject reply = StubServer.ok("获取成功", data);
        reply.add("teacher_info", info);
        return reply;
    }

    /** 我要请假: a reason, start before end ("yyyy-MM-dd HH:mm"), a director of the school; pending until decided. */
    private static JsonObject addLeave(Request r) {
        if (r.param("content").trim().isEmpty()) {
            return StubServer.error("请输入请假理由", "40002");
        }
        LocalDateTime start, end;
        try {
            start = LocalDateTime.parse(r.param("start_time").trim(), MINUTE);
            end = LocalDateTime.parse(r.param("end_time").trim(), MINUTE);
        } catch (DateTimeParseException e) {
            return StubServer.error("请选择请假时间", "40002");
        }
        if (end.isBefore(start)) {
            return StubServer.error("结束时间不能早于开始时间", "40002");
        }
        if (!isDirector(r.store.find("teachers", "id", r.param("d_account_id")), Store.text(r.teacher(), "kindergarten_id"))) {
            return StubServer.error("请选择审批人", "40002");
        }
        JsonObject row = new JsonObject();
        row.addProperty("teacher_id", r.teacherId());
        row.addProperty("d_account_id", r.param("d_account_id"));
        row.addProperty("add_time", LocalDateTime.now().format(TIME));
        row.addProperty("content", r.param("content"));
        row.addProperty("start_time", start.format(TIME));
        row.addProperty("end_time", end.format(TIME));
        row.addProperty("leave_len", r.param("leave_len"));
        row.addProperty("state", "1");
        row.add("res", r.has("reslist") ? new JsonParser().parse(r.param("reslist")).getAsJsonArray() : new JsonArray());
        r.store.insert("teacher_leaves", row);
        return StubServer.ok("请假申请提交成功", null);
    }

    /** Only the teacher's own pending request can be taken back; its comments go with it. */
    private static JsonObject delLeave(Request r) {
        JsonObject leave = r.store.find("teacher_leaves", "id", r.param("id"));
        if (leave == null || !Store.text(leave, "teacher_id").equals(r.teacherId())) {
            return StubServer.error("请假不存在", "404");
        }
        if (!Store.text(leave, "state").equals("1")) {
            return StubServer.error("该请假已处理，不能删除", "40020");
        }
        r.store.delete("teacher_leaves", leave);
        for (JsonObject comment : r.store.where("teacher_leave_comments", "t_leave_id", r.param("id"))) {
            r.store.delete("teacher_leave_comments", comment);
        }
        return StubServer.ok("删除成功", null);
    }

    private static JsonObject addComment(Request r) {
        if (r.store.find("teacher_leaves", "id", r.param("leave_id")) == null) {
            return StubServer.error("请假不存在", "404");
        }
        if (r.param("content").trim().isEmpty()) {
            return StubServer.error("评论不能为空", "40002");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("t_leave_id", r.param("leave_id"));
        comment.addProperty("account_id", r.teacherId());
        comment.addProperty("content", r.param("content"));
        comment.addProperty("reply_to_account_id", r.has("reply_to_account_id") ? r.param("reply_to_account_id") : "0");
        r.store.insert("teacher_leave_comments", comment);
        return StubServer.ok("评论成功", null);
    }

    private static JsonObject delComment(Request r) {
        JsonObject comment = r.store.find("teacher_leave_comments", "id", r.param("id"));
        if (comment == null) {
            return StubServer.error("评论不存在", "404");
        }
        if (!Store.text(comment, "account_id").equals(r.teacherId())) {
            return StubServer.error("只能删除自己的评论", "40003");
        }
        r.store.delete("teacher_leave_comments", comment);
        return StubServer.ok("删除成功", null);
    }

    /** 审批人: the directors of the kindergarten. */
    private static JsonObject directors(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject teacher : r.store.where("teachers", "kindergarten_id", r.param("kindergarten_id"))) {
            if (isDirector(teacher, r.param("kindergarten_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.text(teacher, "id"));
                row.addProperty("name", Store.text(teacher, "realname"));
                row.addProperty("nickname", Store.text(teacher, "nickname"));
                data.add(row);
            }
        }
        return data.size() == 0 ? StubServer.error("暂无审批人", "404") : StubServer.ok("获取成功", data);
    }
}
