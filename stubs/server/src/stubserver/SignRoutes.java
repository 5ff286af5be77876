package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Class attendance: the kids' sign-ins and sign-outs per class and day (card swipes are the ones
 * with a card number), make-ups, the teachers' daily remarks, pickups by another person, the
 * kids' leave requests with their comments, attendance cards and the rules.
 * Seeded times may be written relative to today: "D-1 08:05:00" is yesterday at 08:05; or to this
 * month: "M-1/05 07:45:00" is the 5th of last month at 07:45. The month of days, the records, the
 * swipes and the leaves are shown alike for the teachers (TeacherSignRoutes).
 */
public class SignRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String FUTURE = "40022";
    private static final Leaves LEAVES = new Leaves("sign_leaves", "kid_id", "sign_leave_comments", "leave_id", SignRoutes::name);

    public static void register(StubServer server) {
        server.route("/api/getclasssign", SignRoutes::classSign);
        server.route("/api/getsigndetail", SignRoutes::signDetail);
        server.route("/api/getsignstudentlist", SignRoutes::studentList);
        server.route("/api/addsupplements", SignRoutes::supplements);
        server.route("/api/getsignstudentinfo", SignRoutes::studentInfo);
        server.route("/api/addsignstudentinfo", SignRoutes::addStudentInfo);
        server.route("/api/getdetaillist", SignRoutes::detailList);
        server.route("/api/addteacherremark", SignRoutes::addRemark);
        server.route("/api/getteacherremarklist", SignRoutes::remarkList);
        server.route("/api/getreplacelist", SignRoutes::replaceList);
        server.route("/api/addreplace", SignRoutes::addReplace);
        server.route("/api/getsignsteadlist", SignRoutes::steadList);
        server.route("/api/addsignsteadlist", SignRoutes::addStead);
        server.route("/api/getsignleavelist", SignRoutes::leaveList);
        server.route("/api/leavepermit", r -> permit(r, r.param("state")));
        server.route("/api/addleave", r -> permit(r, "2"));
        server.route("/api/addleavecomment", r -> LEAVES.addComment(r, true));
        server.route("/api/delleavecomment", LEAVES::delComment);
        server.route("/api/getsignlog", SignRoutes::signLog);
        server.route("/api/studentslist", SignRoutes::students);
        server.route("/api/getparentlist", SignRoutes::parents);
        server.route("/api/cardlist", SignRoutes::cards);
        server.route("/api/tcardlist", SignRoutes::teacherCard);
        server.route("/api/addcard", r -> addCard(r, r.store.find("parents", "id", r.param("parent_id")), "parent_id"));
        server.route("/api/taddcard", r -> addCard(r, r.store.find("teachers", "id", r.param("teacher_acc_id")), "teacher_id"));
        server.route("/api/delcard", r -> delCard(r, "parent_id"));
        server.route("/api/tdelcard", r -> delCard(r, "teacher_id"));
        server.route("/api/signrulelist", r -> rules(r, "kid"));
        server.route("/api/tsignrulelist", r -> rules(r, "teacher"));
    }

    // ---- dates ----

    /** A seeded time made absolute: "D-1 08:05:00" is yesterday at 08:05, "D" today, "M-1/05 ..." the 5th of last month. */
    static String at(String value) {
        if (value.startsWith("M")) {
            int slash = value.indexOf('/');
            YearMonth month = YearMonth.now().plusMonths(Integer.parseInt(value.substring(1, slash)));
            return month.atDay(Integer.parseInt(value.substring(slash + 1, slash + 3))) + value.substring(slash + 3);
        }
        if (!value.startsWith("D")) {
            return value;
        }
        int space = value.indexOf(' ');
        String offset = value.substring(1, space < 0 ? value.length() : space);
        LocalDate day = LocalDate.now().plusDays(offset.isEmpty() ? 0 : Integer.parseInt(offset));
        return day + (space < 0 ? "" : value.substring(space));
    }

    static String time(JsonObject row, String field) {
        return at(Store.text(row, field));
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The day asked for (today when none is sent), or null when it is not yyyy-MM-dd. */
    private static LocalDate day(Request r) {
        try {
            return r.has("date") ? LocalDate.parse(r.param("date").trim()) : LocalDate.now();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The month asked for: the first seven characters of the param ("yyyy-MM" or a day of it). */
    static YearMonth month(Request r, String param) {
        String date = r.param(param).trim();
        return date.length() >= 7 ? YearMonth.parse(date.substring(0, 7)) : YearMonth.now();
    }

    private static boolean in(YearMonth month, String time) {
        return time.startsWith(month.toString());
    }

    // ---- the store ----

    private static List<JsonObject> rows(Request r, String table, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : r.store.table(table)) {
            if (keep.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The newest first, by the given time field. */
    static List<JsonObject> newest(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject row) -> time(row, field)).reversed());
        return rows;
    }

    private static List<JsonObject> classesOf(Request r, String teacherId) {
        return rows(r, "classes", c -> c.getAsJsonArray("teacher_ids").contains(new JsonPrimitive(teacherId)));
    }

    private static List<JsonObject> kidsOf(Request r, String classId) {
        return r.store.where("kids", "class_id", classId);
    }

    /** The kid's sign-in or sign-out of the day, or null. */
    private static JsonObject record(Request r, String kidId, LocalDate day, String categ) {
        return record(r.store.where("sign_records", "kid_id", kidId), day, categ);
    }

    /** The sign-in or sign-out among the records that falls on the day, or null. */
    static JsonObject record(List<JsonObject> records, LocalDate day, String categ) {
        for (JsonObject row : records) {
            if (Store.text(row, "categ").equals(categ) && time(row, "sign_time").startsWith(day.toString())) {
                return row;
            }
        }
        return null;
    }

    static int state(JsonObject record) {
        return Integer.parseInt(Store.text(record, "sign_state"));
    }

    private static JsonObject rule(Request r, String kindergartenId, String who, String categ) {
        for (JsonObject rule : rows(r, "sign_rules", x -> Store.text(x, "who").equals(who)
                && Store.text(x, "kindergarten_id").equals(kindergartenId))) {
            if (Store.text(rule, "categ").equals(categ)) {
                return rule;
            }
        }
        return null;
    }

    /** 补签: a sign-in or sign-out the teacher makes for the kid, at this time of the day. */
    private static void makeUp(Request r, JsonObject kid, LocalDate day, String categ, String pic) {
        JsonObject rule = rule(r, Store.text(r.teacher(), "kindergarten_id"), "kid", categ);
        JsonObject row = new JsonObject();
        row.addProperty("kid_id", Store.text(kid, "id"));
        row.addProperty("class_id", Store.text(kid, "class_id"));
        row.addProperty("categ", categ);
        row.addProperty("sign_time", day + now().substring(10));
        row.addProperty("sign_state", -5);
        row.addProperty("supplement", "1");
        row.addProperty("sign_pic", pic);
        row.addProperty("policy_id", rule == null ? "" : Store.text(rule, "id"));
        row.addProperty("teacher_id", r.teacherId());
        r.store.insert("sign_records", row);
    }

    private static boolean isCateg(String categ) {
        return categ.equals("sign_in") || categ.equals("sign_out");
    }

    /** The name an account shows: a teacher's nickname or a parent's name. */
    private static String name(Request r, String accountId) {
        JsonObject teacher = r.store.find("teachers", "id", accountId);
        if (teacher != null) {
            return Store.text(teacher, "nickname");
        }
        JsonObject parent = r.store.find("parents", "id", accountId);
        return parent == null ? "" : Store.text(parent, "name");
    }

    /** The kid of a row, when the kid is in the class asked for (and is the kid asked for, if any). */
    private static JsonObject kidAsked(Request r, JsonObject row) {
        JsonObject kid = r.store.find("kids", "id", Store.text(row, "kid_id"));
        boolean asked = kid != null && Store.text(kid, "class_id").equals(r.param("class_id"))
                && (!r.has("kid_id") || r.param("kid_id").equals(Store.text(kid, "id")));
        return asked ? kid : null;
    }

    private static JsonObject kidBean(JsonObject kid) {
        JsonObject bean = new JsonObject();
        bean.addProperty("headerpic", Store.text(kid, "headerpic"));
        bean.addProperty("name", Store.text(kid, "name"));
        return bean;
    }

    private static String kindergartenName(Request r) {
        JsonObject school = r.store.find("kindergartens", "id", Store.text(r.teacher(), "kindergarten_id"));
        return school == null ? "" : Store.text(school, "name");
    }

    private static JsonObject list(JsonArray data, String empty, String state) {
        return data.size() == 0 ? StubServer.error(empty, state) : StubServer.ok("获取成功", data);
    }

    // ---- a class's day ----

    private static JsonObject classSign(Request r) {
        LocalDate day = day(r);
        if (day == null || day.isAfter(LocalDate.now())) {
            return StubServer.error("只能查看今天之前的考勤", FUTURE);
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : classesOf(r, r.has("teacher_id") ? r.param("teacher_id") : r.teacherId())) {
            List<JsonObject> kids = kidsOf(r, Store.text(c, "id"));
            int signed = 0;
            for (JsonObject kid : kids) {
                signed += record(r, Store.text(kid, "id"), day, "sign_in") == null ? 0 : 1;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(c, "id"));
            row.addProperty("name", Store.text(c, "name"));
            row.addProperty("headerpic", Store.text(c, "headerpic"));
            row.addProperty("sign_in_nums", signed);
            row.addProperty("sign_no_nums", kids.size() - signed);
            data.add(row);
        }
        return list(data, "你还没有班级", "404");
    }

    /** 签到头信息: the day's counts over all the teacher's classes. */
    private static JsonObject signDetail(Request r) {
        JsonObject reply = classSign(r);
        if (!reply.has("data") || !reply.get("data").isJsonArray()) {
            return reply;
        }
        int in = 0, out = 0;
        for (JsonElement c : reply.getAsJsonArray("data")) {
            in += c.getAsJsonObject().get("sign_in_nums").getAsInt();
            out += c.getAsJsonObject().get("sign_no_nums").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("date", day(r).toString());
        data.addProperty("class_nums", String.valueOf(in + out));
        data.addProperty("sign_in_num", String.valueOf(in));
        data.addProperty("on_sign_in_num", String.valueOf(out));
        return StubServer.ok("获取成功", data);
    }

    private static JsonObject studentList(Request r) {
        LocalDate day = day(r);
        if (r.store.find("classes", "id", r.param("class_id")) == null) {
            return StubServer.error("班级不存在", "404");
        }
        if (day == null || day.isAfter(LocalDate.now())) {
            return StubServer.error("只能查看今天之前的考勤", FUTURE);
        }
        List<JsonObject> kids = kidsOf(r, r.param("class_id"));
        JsonArray ins = new JsonArray(), outs = new JsonArray();
        int in = 0, out = 0;
        for (JsonObject kid : kids) {
            in += signEntry(ins, kid, record(r, Store.text(kid, "id"), day, "sign_in"));
            out += signEntry(outs, kid, record(r, Store.text(kid, "id"), day, "sign_out"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("class_nums", String.valueOf(kids.size()));
        data.addProperty("sign_in_num", String.valueOf(in));
        data.addProperty("on_sign_in_num", String.valueOf(kids.size() - in));
        data.addProperty("sign_out_num", String.valueOf(out));
        data.add("in_sign_list", ins);
        data.add("out_sign_list", outs);
        return StubServer.ok("获取成功", data);
    }

    /** Adds the kid's name tag to the list; 1 when the kid has the record. */
    private static int signEntry(JsonArray list, JsonObject kid, JsonObject record) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", Store.text(kid, "id"));
        entry.addProperty("name", Store.text(kid, "name"));
        entry.addProperty("state", record != null);
        entry.addProperty("supplement", record == null || Store.text(record, "supplement").isEmpty()
                ? "0" : Store.text(record, "supplement"));
        list.add(entry);
        return record == null ? 0 : 1;
    }

    /** 批量补签: every kid named ("a|b") who has no such record that day gets one. */
    private static JsonObject supplements(Request r) {
        LocalDate day = day(r);
        if (!isCateg(r.param("categ")) || !r.has("kid_ids")) {
            return StubServer.error("请选择你要补签的学员", "40002");
        }
        if (day == null || day.isAfter(LocalDate.now())) {
            return StubServer.error("不能补签今天以后的考勤", FUTURE);
        }
        List<JsonObject> kids = new ArrayList<>();
        for (String id : r.param("kid_ids").split("\\|")) {
            JsonObject kid = r.store.find("kids", "id", id);
            if (kid == null || !Store.text(kid, "class_id").equals(r.param("class_id"))) {
                return StubServer.error("学生不在该班级", "40004");
            }
            kids.add(kid);
        }
        for (JsonObject kid : kids) {
            if (record(r, Store.text(kid, "id"), day, r.param("categ")) == null) {
                makeUp(r, kid, day, r.param("categ"), "");
            }
        }
        return StubServer.ok("补签成功", null);
    }

    // ---- a kid's day and month ----

    private static JsonObject studentInfo(Request r) {
        JsonObject kid = r.store.find("kids", "id", r.param("kid_id"));
        LocalDate day = day(r);
        if (kid == null || day == null) {
            return StubServer.error("学生不存在", "404");
        }
        JsonArray attendances = new JsonArray();
        for (String categ : new String[]{"sign_in", "sign_out"}) {
            JsonObject record = record(r, Store.text(kid, "id"), day, categ);
            JsonObject rule = rule(r, Store.text(r.teacher(), "kindergarten_id"), "kid", categ);
            JsonObject a = new JsonObject();
            a.addProperty("id", record == null ? "" : Store.text(record, "id"));
            a.addProperty("sign_time", record == null ? "" : time(record, "sign_time").substring(11, 16));
            a.addProperty("sign_pic", record == null ? "" : Store.text(record, "sign_pic"));
            a.addProperty("date", day.toString());
            a.addProperty("categ", categ);
            a.addProperty("policy_id", rule == null ? "" : Store.text(rule, "id"));
            attendances.add(a);
        }
        JsonObject remarks = new JsonObject();
        JsonObject remark = remark(r, Store.text(kid, "id"), day);
        if (remark != null) {
            remarks.addProperty("teacher_remark", Store.text(remark, "teacher_remark"));
        }
        remarks.addProperty("date", day.toString());
        JsonObject data = new JsonObject();
        data.add("attendances", attendances);
        data.add("remarks", remarks);
        return StubServer.ok("获取成功", data);
    }

    private static JsonObject addStudentInfo(Request r) {
        JsonObject kid = r.store.find("kids", "id", r.param("kid_id"));
        LocalDate day = day(r);
        if (kid == null || !Store.text(kid, "class_id").equals(r.param("class_id"))) {
            return StubServer.error("学生不在该班级", "40004");
        }
        if (!isCateg(r.param("categ")) || day == null) {
            return StubServer.error("参数错误", "40002");
        }
        if (day.isAfter(LocalDate.now())) {
            return StubServer.error("不能补签今天以后的考勤", FUTURE);
        }
        if (record(r, Store.text(kid, "id"), day, r.param("categ")) != null) {
            return StubServer.error("已经签过了", "40020");
        }
        makeUp(r, kid, day, r.param("categ"), r.param("sign_pic"));
        return StubServer.ok("补签成功", null);
    }

    /** A kid's day besides the records: the remark, the pickups and the leaves that start on it. */
    private static List<JsonObject> kidDay(Request r, String kidId, LocalDate day) {
        List<JsonObject> entries = new ArrayList<>();
        JsonObject remark = remark(r, kidId, day);
        if (remark != null) {
            JsonObject e = new JsonObject();
            e.addProperty("id", Store.text(remark, "id"));
            e.addProperty("categ", "remark");
            e.addProperty("add_time", time(remark, "add_time"));
            e.addProperty("teacher_remark", Store.text(remark, "teacher_remark"));
            entries.add(e);
        }
        for (JsonObject instead : r.store.where("sign_insteads", "kid_id", kidId)) {
            if (time(instead, "add_time").startsWith(day.toString())) {
                JsonObject e = instead(r, instead);
                e.addProperty("categ", "instead");
                e.addProperty("parent_name", name(r, Store.text(instead, "parent_id")));
                entries.add(e);
            }
        }
        LEAVES.addStarting(r, r.store.where("sign_leaves", "kid_id", kidId), day, entries);
        return entries;
    }

    /** 学生月考勤: a day entry for each day of the month up to today, the newest first, and the counts. */
    private static JsonObject detailList(Request r) {
        JsonObject kid = r.store.find("kids", "id", r.param("kid_id"));
        YearMonth month = month(r, "date");
        if (kid == null || month.isAfter(YearMonth.now())) {
            return StubServer.error("暂无考勤记录", "404");
        }
        String kidId = Store.text(kid, "id");
        JsonArray data = new JsonArray();
        int[] n = new int[5];
        for (LocalDate day : days(month)) {
            JsonObject in = record(r, kidId, day, "sign_in"), out = record(r, kidId, day, "sign_out");
            data.add(dayEntry(day, in, out, kidDay(r, kidId, day)));
            count(n, in, out, LEAVES.covers(r, kidId, day));
        }
        JsonObject bean = kidBean(kid);
        counts(bean, rank(r, kidsOf(r, Store.text(kid, "class_id")), "sign_records", "kid_id", month, n[0]), n);
        bean.addProperty("qj_num", String.valueOf(rows(r, "sign_leaves", x -> Store.text(x, "kid_id").equals(kidId)
                && Store.text(x, "state").equals("2") && in(month, time(x, "start_time"))).size()));
        bean.addProperty("dj_num", String.valueOf(rows(r, "sign_insteads", x -> Store.text(x, "kid_id").equals(kidId)
                && in(month, time(x, "add_time"))).size()));
        JsonObject reply = StubServer.ok("获取成功", data);
        reply.add("kid", bean);
        return reply;
    }

    // ---- a month of days, the kids' and the teachers' alike ----

    /** The days of the month up to today, the newest first. */
    static List<LocalDate> days(YearMonth month) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate last = month.isBefore(YearMonth.now()) ? month.atEndOfMonth() : LocalDate.now();
        for (LocalDate day = last; YearMonth.from(day).equals(month); day = day.minusDays(1)) {
            days.add(day);
        }
        return days;
    }

    /** A day of the month: its flag, and its records and other entries in time order. */
    static JsonObject dayEntry(LocalDate day, JsonObject in, JsonObject out, List<JsonObject> others) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject record : new JsonObject[]{in, out}) {
            if (record != null) {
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
                entries.add(e);
            }
        }
        entries.addAll(others);
        entries.sort(Comparator.comparing(e -> Store.text(e, "add_time")));
        JsonArray signData = new JsonArray();
        entries.forEach(signData::add);
        JsonObject entry = new JsonObject();
        entry.addProperty("date", day.toString());
        entry.addProperty("flag", flag(in, out));
        entry.add("sign_data", signData);
        return entry;
    }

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

    /** Counts the day in n: sign-ins, sign-outs, late, early, absent (no sign-in and no agreed leave). */
    static void count(int[] n, JsonObject in, JsonObject out, boolean onLeave) {
        n[0] += in == null ? 0 : 1;
        n[1] += out == null ? 0 : 1;
        n[2] += in != null && state(in) == -2 ? 1 : 0;
        n[3] += out != null && state(out) == -3 ? 1 : 0;
        n[4] += in == null && !onLeave ? 1 : 0;
    }

    /** 1 + the mates with more sign-ins in the month (their records in the table, by the owner field). */
    static int rank(Request r, List<JsonObject> mates, String table, String owner, YearMonth month, int signIns) {
        int rank = 1;
        for (JsonObject mate : mates) {
            int n = 0;
            for (JsonObject row : r.store.where(table, owner, Store.text(mate, "id"))) {
                n += Store.text(row, "categ").equals("sign_in") && in(month, time(row, "sign_time")) ? 1 : 0;
            }
            rank += n > signIns ? 1 : 0;
        }
        return rank;
    }

    /** The month's rank and counts (as count gives them) into the bean. */
    static void counts(JsonObject bean, int rank, int[] n) {
        bean.addProperty("class_rank", String.valueOf(rank));
        bean.addProperty("sign_in_num", String.valueOf(n[0]));
        bean.addProperty("sign_out_num", String.valueOf(n[1]));
        bean.addProperty("late_num", String.valueOf(n[2]));
        bean.addProperty("early_num", String.valueOf(n[3]));
        bean.addProperty("abs_num", String.valueOf(n[4]));
    }

    /** 刷卡记录: a swipe with the name (in the field given) and picture of whose card it is. */
    static JsonObject swipe(JsonObject record, JsonObject who, String nameField) {
        JsonObject e = new JsonObject();
        e.addProperty("kid_name", Store.text(who, nameField));
        e.addProperty("kid_headerpic", Store.text(who, "headerpic"));
        e.addProperty("do_time", time(record, "sign_time"));
        e.addProperty("card_no", Store.text(record, "sign_card_no"));
        e.addProperty("pic", Store.text(record, "sign_pic"));
        return e;
    }

    // ---- remarks ----

    private static JsonObject remark(Request r, String kidId, LocalDate day) {
        for (JsonObject remark : r.store.where("sign_remarks", "kid_id", kidId)) {
            if (time(remark, "date").equals(day.toString())) {
                return remark;
            }
        }
        return null;
    }

    /** 老师备注: one remark a kid and day; writing again replaces it. */
    private static JsonObject addRemark(Request r) {
        JsonObject kid = r.store.find("kids", "id", r.param("kid_id"));
        LocalDate day = day(r);
        if (kid == null || day == null) {
            return StubServer.error("学生不存在", "404");
        }
        if (r.param("teacher_remark").trim().isEmpty()) {
            return StubServer.error("老师备注不能为空", "40002");
        }
        JsonObject remark = remark(r, Store.text(kid, "id"), day);
        if (remark == null) {
            remark = new JsonObject();
            remark.addProperty("kid_id", Store.text(kid, "id"));
            remark.addProperty("class_id", Store.text(kid, "class_id"));
            remark.addProperty("date", day.toString());
            r.store.insert("sign_remarks", remark);
        }
        remark.addProperty("teacher_id", r.teacherId());
        remark.addProperty("add_time", now());
        remark.addProperty("teacher_remark", r.param("teacher_remark"));
        return StubServer.ok("备注成功", null);
    }

    private static JsonObject remarkList(Request r) {
        YearMonth month = month(r, "date");
        JsonArray data = new JsonArray();
        for (JsonObject remark : newest(rows(r, "sign_remarks", x -> in(month, time(x, "date"))), "date")) {
            JsonObject kid = kidAsked(r, remark);
            if (kid != null) {
                JsonObject row = kidBean(kid);
                row.addProperty("date", time(remark, "date"));
                row.addProperty("teacher_remark", Store.text(remark, "teacher_remark"));
                data.add(row);
            }
        }
        return list(data, "暂无老师备注", "404");
    }

    // ---- pickups ----

    private static JsonObject instead(Request r, JsonObject row) {
        JsonObject e = new JsonObject();
        e.addProperty("id", Store.text(row, "id"));
        for (String field : new String[]{"content", "instead_man", "instead_tel", "need_confirm", "state",
                "confirm_content", "confirm_pic"}) {
            e.addProperty(field, Store.text(row, field));
        }
        e.addProperty("add_time", time(row, "add_time"));
        e.addProperty("confirm_time", time(row, "confirm_time"));
        return e;
    }

    private static JsonObject replaceList(Request r) {
        YearMonth month = month(r, "date");
        JsonArray data = new JsonArray();
        for (JsonObject row : newest(rows(r, "sign_insteads", x -> in(month, time(x, "add_time"))), "add_time")) {
            JsonObject kid = kidAsked(r, row);
            if (kid != null) {
                JsonObject e = instead(r, row);
                e.add("kid", kidBean(kid));
                data.add(e);
            }
        }
        return list(data, "暂无代接报备", "400");
    }

    /** 代接确认: the teacher confirms the pickup with a note and a photo. */
    private static JsonObject addReplace(Request r) {
        JsonObject row = r.store.find("sign_insteads", "id", r.param("instead_id"));
        if (row == null) {
            return StubServer.error("代接报备不存在", "404");
        }
        if (Store.text(row, "state").equals("2")) {
            return StubServer.error("该代接已确认", "40020");
        }
        row.addProperty("state", "2");
        row.addProperty("teacher_id", r.teacherId());
        row.addProperty("confirm_time", now());
        row.addProperty("confirm_content", r.param("confirm_content"));
        row.addProperty("confirm_pic", r.param("confirm_pic"));
        return StubServer.ok("确认成功", null);
    }

    /** 代接人报备 made by this account (no kid), and the list of them. */
    private static JsonObject addStead(Request r) {
        if (!r.has("instead_man") || !r.has("instead_tel")) {
            return StubServer.error("请填写代接人和电话", "40002");
        }
        JsonObject row = new JsonObject();
        row.addProperty("reporter_id", r.teacherId());
        row.addProperty("add_time", now());
        for (String field : new String[]{"content", "instead_man", "instead_tel", "need_confirm"}) {
            row.addProperty(field, r.param(field));
        }
        row.addProperty("state", "1");
        r.store.insert("sign_insteads", row);
        return StubServer.ok("报备成功", null);
    }

    private static JsonObject steadList(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject row : newest(r.store.where("sign_insteads", "reporter_id", r.teacherId()), "add_time")) {
            data.add(instead(r, row));
        }
        return list(data, "暂无代接报备", "404");
    }

    // ---- leaves ----

    private static JsonObject leaveList(Request r) {
        YearMonth month = month(r, "date");
        JsonArray data = new JsonArray();
        for (JsonObject row : newest(rows(r, "sign_leaves", x -> in(month, time(x, "add_time"))), "add_time")) {
            JsonObject kid = kidAsked(r, row);
            if (kid != null) {
                JsonObject e = LEAVES.entry(r, row);
                e.add("kid_info", kidBean(kid));
                data.add(e);
            }
        }
        return list(data, "暂无请假记录", "404");
    }

    /** 审批请假: state "2" agrees, "-1" refuses; only a pending leave can be decided. */
    private static JsonObject permit(Request r, String state) {
        JsonObject leave = r.store.find("sign_leaves", "id", r.param("leave_id"));
        if (leave == null) {
            return StubServer.error("请假不存在", "404");
        }
        if (!state.equals("2") && !state.equals("-1")) {
            return StubServer.error("参数错误", "40002");
        }
        if (!Store.text(leave, "state").equals("1")) {
            return StubServer.error("该请假已处理", "40020");
        }
        leave.addProperty("state", state);
        leave.addProperty("teacher_id", r.teacherId());
        return StubServer.ok(state.equals("2") ? "已同意请假" : "已拒绝请假", null);
    }

    // ---- card swipes and cards ----

    private static JsonObject signLog(Request r) {
        YearMonth month = month(r, "date");
        JsonArray data = new JsonArray();
        for (JsonObject row : newest(rows(r, "sign_records", x -> !Store.text(x, "sign_card_no").isEmpty()
                && in(month, time(x, "sign_time"))), "sign_time")) {
            JsonObject kid = kidAsked(r, row);
            if (kid != null) {
                data.add(swipe(row, kid, "name"));
            }
        }
        return list(data, "暂无刷卡记录", "404");
    }

    /** The kids of the teacher's classes whose name holds the text. */
    private static JsonObject students(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject c : classesOf(r, r.has("teacher_id") ? r.param("teacher_id") : r.teacherId())) {
            for (JsonObject kid : kidsOf(r, Store.text(c, "id"))) {
                if (Store.text(kid, "name").contains(r.param("name").trim())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("kid_id", Store.text(kid, "id"));
                    row.addProperty("name", Store.text(kid, "name"));
                    data.add(row);
                }
            }
        }
        return list(data, "没有找到该学生", "404");
    }

    /** A kid's parents: each parent's row, with its id also as parent_id, and its cards. */
    private static JsonObject parents(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject parent : r.store.where("parents", "kid_id", r.param("kid_id"))) {
            JsonObject row = parent.deepCopy();
            row.addProperty("parent_id", Store.text(parent, "id"));
            JsonArray cards = new JsonArray();
            r.store.where("sign_cards", "parent_id", Store.text(parent, "id")).forEach(cards::add);
            row.add("cards", cards);
            data.add(row);
        }
        return list(data, "暂无家长信息", "404");
    }

    private static JsonObject cards(Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject card : r.store.where("sign_cards", "kid_id", r.param("kid_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(card, "id"));
            row.addProperty("name", name(r, Store.text(card, "parent_id")));
            row.addProperty("kindergarten_name", kindergartenName(r));
            row.addProperty("no", Store.text(card, "no"));
            data.add(row);
        }
        return StubServer.ok("获取成功", data);
    }

    private static JsonObject teacherCard(Request r) {
        JsonObject card = r.store.find("sign_cards", "teacher_id", r.param("teacher_acc_id"));
        JsonObject teacher = r.store.find("teachers", "id", r.param("teacher_acc_id"));
        if (card == null || teacher == null) {
            return StubServer.error("还没有绑定考勤卡", "400");
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.text(card, "id"));
        data.addProperty("teacher_name", Store.text(teacher, "realname"));
        data.addProperty("kindergarten_name", kindergartenName(r));
        data.addProperty("no", Store.text(card, "no"));
        return StubServer.ok("获取成功", data);
    }

    /** 绑定考勤卡: an 8-digit number no one else holds; a teacher holds one card, a new one replaces it. */
    private static JsonObject addCard(Request r, JsonObject owner, String ownerField) {
        String no = r.param("card_no").trim();
        if (owner == null) {
            return StubServer.error(ownerField.equals("teacher_id") ? "老师不存在" : "请选择需要绑定的家长", "404");
        }
        if (!no.matches("\\d{8}")) {
            return StubServer.error("请输入8位考勤卡号", "40002");
        }
        if (r.store.find("sign_cards", "no", no) != null) {
            return StubServer.error("该卡号已被绑定", "40030");
        }
        JsonObject card = new JsonObject();
        card.addProperty("no", no);
        card.addProperty(ownerField, Store.text(owner, "id"));
        if (ownerField.equals("parent_id")) {
            card.addProperty("kid_id", Store.text(owner, "kid_id"));
        } else {
            JsonObject old = r.store.find("sign_cards", "teacher_id", Store.text(owner, "id"));
            if (old != null) {
                r.store.delete("sign_cards", old);
            }
            owner.addProperty("card_no", no);
        }
        r.store.insert("sign_cards", card);
        return StubServer.ok("绑定成功", null);
    }

    private static JsonObject delCard(Request r, String ownerField) {
        JsonObject card = r.store.find("sign_cards", "id", r.param("card_id"));
        if (card == null || !card.has(ownerField)) {
            return StubServer.error("考勤卡不存在", "404");
        }
        r.store.delete("sign_cards", card);
        JsonObject teacher = r.store.find("teachers", "id", Store.text(card, "teacher_id"));
        if (teacher != null) {
            teacher.addProperty("card_no", "");
        }
        return StubServer.ok("解绑成功", null);
    }

    private static JsonObject rules(Request r, String who) {
        JsonArray data = new JsonArray();
        for (JsonObject rule : rows(r, "sign_rules", x -> Store.text(x, "who").equals(who)
                && Store.text(x, "kindergarten_id").equals(r.param("kindergarten_id")))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"categ", "start_time", "end_time", "late_early_time"}) {
                row.addProperty(field, Store.text(rule, field));
            }
            data.add(row);
        }
        return list(data, "暂无考勤规则", "404");
    }
}
