package stubserver;

import static stubserver.SignRoutes.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's own attendance: the teacher's sign-ins and sign-outs (card swipes are the ones with
 * a card number) by day with the month's counts, the teacher's leave requests to a director with
 * their comments, and the directors who approve them. The month of days, the swipes and the leaves
 * are shown as SignRoutes shows the kids', and seeded times are read as it reads them.
 */
public class TeacherSignRoutes {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Leaves LEAVES = new Leaves("teacher_leaves", "teacher_id", "teacher_leave_comments", "t_leave_id",
            TeacherSignRoutes::nickname);

    public static void register(StubServer server) {
        server.route("/api/gettsignlist", TeacherSignRoutes::signList);
        server.route("/api/gettsignlog", TeacherSignRoutes::signLog);
        server.route("/api/gettsignleave", TeacherSignRoutes::leaveList);
        server.route("/api/addtsignleave", TeacherSignRoutes::addLeave);
        server.route("/api/deltleaveinfo", TeacherSignRoutes::delLeave);
        server.route("/api/addtleavecomment", r -> LEAVES.addComment(r, false));
        server.route("/api/deltleavecomment", LEAVES::delComment);
        server.route("/api/getdirectorlist", TeacherSignRoutes::directors);
    }

    /** The teacher's rows of a table whose time falls in the month, the newest first. */
    private static List<JsonObject> ofMonth(Request r, String table, String teacherId, String field, YearMonth month) {
        List<JsonObject> rows = r.store.where(table, "teacher_id", teacherId);
        rows.removeIf(row -> !time(row, field).startsWith(month.toString()));
        return SignRoutes.newest(rows, field);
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

    /** 我的考勤: a day entry for each day of the month up to today, the newest first, and the counts. */
    private static JsonObject signList(Request r) {
        JsonObject teacher = r.teacher();
        YearMonth month = SignRoutes.month(r, "date");
        List<JsonObject> records = ofMonth(r, "teacher_sign_records", r.teacherId(), "sign_time", month);
        List<JsonObject> leaves = ofMonth(r, "teacher_leaves", r.teacherId(), "start_time", month);
        JsonArray data = new JsonArray();
        int[] n = new int[5];
        for (LocalDate day : SignRoutes.days(month)) {
            JsonObject in = SignRoutes.record(records, day, "sign_in"), out = SignRoutes.record(records, day, "sign_out");
            List<JsonObject> entries = new ArrayList<>();
            LEAVES.addStarting(r, leaves, day, entries);
            data.add(SignRoutes.dayEntry(day, in, out, entries));
            SignRoutes.count(n, in, out, LEAVES.covers(r, r.teacherId(), day));
        }
        int agreed = 0;
        for (JsonObject leave : leaves) {
            agreed += Store.text(leave, "state").equals("2") ? 1 : 0;
        }
        List<JsonObject> mates = r.store.where("teachers", "kindergarten_id", Store.text(teacher, "kindergarten_id"));
        JsonObject bean = new JsonObject();
        bean.addProperty("nickname", Store.text(teacher, "nickname"));
        bean.addProperty("headerpic", Store.text(teacher, "headerpic"));
        SignRoutes.counts(bean, SignRoutes.rank(r, mates, "teacher_sign_records", "teacher_id", month, n[0]), n);
        bean.addProperty("qj_num", String.valueOf(agreed));
        JsonObject reply = StubServer.ok("获取成功", data);
        reply.add("teacher", bean);
        return reply;
    }

    /** 刷卡记录: the teacher's swipes of the month, the newest first; an empty month is an empty list. */
    private static JsonObject signLog(Request r) {
        JsonObject teacher = r.teacher();
        JsonArray data = new JsonArray();
        for (JsonObject row : ofMonth(r, "teacher_sign_records", r.teacherId(), "sign_time", SignRoutes.month(r, "refreshtime"))) {
            if (!Store.text(row, "sign_card_no").isEmpty()) {
                data.add(SignRoutes.swipe(row, teacher, "nickname"));
            }
        }
        return StubServer.ok("获取成功", data);
    }

    // ---- leaves ----

    /** 请假记录: the teacher's requests sent in the month, the newest first. */
    private static JsonObject leaveList(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject row : ofMonth(r, "teacher_leaves", r.teacherId(), "add_time", SignRoutes.month(r, "date"))) {
            data.add(LEAVES.entry(r, row));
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
        row.addProperty("add_time", SignRoutes.now());
        row.addProperty("content", r.param("content"));
        row.addProperty("start_time", start.format(SignRoutes.TIME));
        row.addProperty("end_time", end.format(SignRoutes.TIME));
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
