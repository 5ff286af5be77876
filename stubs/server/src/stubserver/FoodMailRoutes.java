package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The day's menu (a class's meals by weekday, or a week's remark with pictures), the parents'
 * reminders for a date and their handling, and the principal's mailbox: a teacher's letters with
 * their replies, written, replied to and deleted. Seeded dates are relative to today (days_ago,
 * weeks_ago).
 */
public class FoodMailRoutes {

    static final int MAIL_PAGE = 10;
    static final String[] MEALS = {"zao", "zao_plus", "wu", "wu_plus", "wan"};

    public static void register(StubServer server) {
        server.route("/api/getfoodlist", FoodMailRoutes::foodList);
        server.route("/api/getremindlist", FoodMailRoutes::remindList);
        server.route("/api/confirmremind", r -> {
            JsonObject remind = r.store.find("reminds", "id", r.param("remind_id"));
            if (remind == null) {
                return StubServer.error("留言不存在", "404");
            }
            if (!Store.text(remind, "confirm_acc_id").isEmpty()) {
                return StubServer.error("该留言已处理", "400");
            }
            remind.addProperty("confirm_acc_id", r.teacherId());
            return StubServer.ok("处理成功", null);
        });
        server.route("/api/getmaillist", FoodMailRoutes::mailList);
        server.route("/api/addmailbox", r -> {
            if (r.param("content").trim().isEmpty()) {
                return StubServer.error("请填写信件内容", "400");
            }
            LocalDateTime now = LocalDateTime.now();
            JsonObject mail = new JsonObject();
            mail.addProperty("teacher_id", r.teacherId());
            mail.addProperty("content", r.param("content"));
            mail.addProperty("anonymous", "1".equals(r.param("anonymous")) ? "1" : "0");
            mail.addProperty("date", now.toLocalDate().toString());
            mail.addProperty("time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            JsonObject data = new JsonObject();
            data.addProperty("id", Store.text(r.store.insert("mails", mail), "id"));
            return StubServer.ok("提交成功", data);
        });
        server.route("/api/delmailbox", r -> {
            JsonObject mail = r.store.find("mails", "id", r.param("mailbox_id"));
            if (mail == null || !Store.text(mail, "teacher_id").equals(r.teacherId())) {
                return StubServer.error("只能删除自己的信件", "403");
            }
            r.store.delete("mails", mail);
            for (JsonObject reply : r.store.where("mail_replies", "mailbox_id", Store.text(mail, "id"))) {
                r.store.delete("mail_replies", reply);
            }
            return StubServer.ok("删除成功", null);
        });
        server.route("/api/addreply", r -> {
            if (r.store.find("mails", "id", r.param("mailbox_id")) == null) {
                return StubServer.error("信件不存在", "404");
            }
            if (r.param("content").trim().isEmpty()) {
                return StubServer.error("请填写回复内容", "400");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("mailbox_id", r.param("mailbox_id"));
            reply.addProperty("account_id", r.teacherId());
            reply.addProperty("content", r.param("content"));
            r.store.insert("mail_replies", reply);
            return StubServer.ok("回复成功", null);
        });
        server.route("/api/delreply", r -> {
            JsonObject reply = r.store.find("mail_replies", "id", r.param("id"));
            if (reply == null || !Store.text(reply, "account_id").equals(r.teacherId())) {
                return StubServer.error("只能删除自己的回复", "403");
            }
            r.store.delete("mail_replies", reply);
            return StubServer.ok("删除成功", null);
        });
    }

    /** "yyyy-MM-dd", as the screens send it (a trailing space after a picked date). */
    static LocalDate date(Request r, String name) {
        return LocalDate.parse(r.param(name).trim());
    }

    /** The date a seeded (days_ago) or written (date) row belongs to. */
    static LocalDate day(JsonObject row) {
        return row.has("date") ? LocalDate.parse(Store.text(row, "date"))
                : LocalDate.now().minusDays(row.get("days_ago").getAsLong());
    }

    /** The class's menu of the date: its week's menu when it has one, else the weekday's meals. */
    static JsonObject foodList(Request r) {
        LocalDate date = date(r, "date");
        long weeksAgo = ChronoUnit.WEEKS.between(date.with(DayOfWeek.MONDAY),
                LocalDate.now().with(DayOfWeek.MONDAY));
        JsonObject food = new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject week : r.store.where("food_weeks", "class_id", r.param("class_id"))) {
            if (week.get("weeks_ago").getAsLong() == weeksAgo) {
                food.addProperty("type", "1");
                food.addProperty("remark", Store.text(week, "remark"));
                for (JsonElement pic : week.getAsJsonArray("pics")) {
                    JsonObject res = new JsonObject();
                    res.add("res", pic);
                    data.add(res);
                }
            }
        }
        for (JsonObject day : r.store.where("food_days", "class_id", r.param("class_id"))) {
            if (!food.has("type") && day.get("weeks_ago").getAsLong() == weeksAgo
                    && Store.text(day, "week").equals(String.valueOf(date.getDayOfWeek().getValue()))) {
                food.addProperty("type", "0");
                food.addProperty("remark", "");
                JsonObject meals = new JsonObject();
                for (String meal : MEALS) {
                    meals.addProperty(meal, Store.text(day, meal));
                    meals.addProperty(meal + "_img", Store.text(day, meal + "_img"));
                }
                data.add(meals);
            }
        }
        if (!food.has("type")) {
            return StubServer.error("暂无餐谱", "40013");
        }
        JsonObject reply = StubServer.ok("获取成功", data);
        reply.add("food", food);
        return reply;
    }

    /** The class's reminders of the date, by time; who handled one, if anyone. */
    static JsonObject remindList(Request r) {
        LocalDate date = date(r, "date");
        JsonObject klass = r.store.find("classes", "id", r.param("class_id"));
        List<JsonObject> reminds = new ArrayList<>();
        for (JsonObject remind : r.store.where("reminds", "class_id", r.param("class_id"))) {
            if (day(remind).equals(date)) {
                reminds.add(remind);
            }
        }
        if (klass == null || reminds.isEmpty()) {
            return StubServer.error("暂无家长留言", "404");
        }
        reminds.sort(Comparator.comparing(remind -> Store.text(remind, "time")));
        JsonArray list = new JsonArray();
        for (JsonObject remind : reminds) {
            JsonObject parent = r.store.find("parents", "id", Store.text(remind, "parent_id"));
            JsonObject teacher = r.store.find("teachers", "id", Store.text(remind, "confirm_acc_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(remind, "id"));
            row.addProperty("nickname", Store.text(parent, "name"));
            row.addProperty("headerpic", Store.text(parent, "headerpic"));
            row.addProperty("class_name", Store.text(klass, "name"));
            row.addProperty("content", Store.text(remind, "content"));
            row.addProperty("remind_time", date + " " + Store.text(remind, "time"));
            row.addProperty("confirm_acc_id", Store.text(remind, "confirm_acc_id"));
            row.addProperty("confirm_acc_realname", teacher == null ? "" : Store.text(teacher, "realname"));
            row.addProperty("confirm_acc_nickname", teacher == null ? "" : Store.text(teacher, "nickname"));
            list.add(row);
        }
        return StubServer.ok("获取成功", list);
    }

    /** The teacher's letters, newest first, ten a page; refreshtime, when sent, keeps one date's. */
    static JsonObject mailList(Request r) {
        List<JsonObject> mails = new ArrayList<>();
        for (JsonObject mail : r.store.where("mails", "teacher_id", r.teacherId())) {
            if (!r.has("refreshtime") || day(mail).equals(date(r, "refreshtime"))) {
                mails.add(mail);
            }
        }
        mails.sort(Comparator.comparing(FoodMailRoutes::addTime).reversed());
        int page = Math.max(1, Integer.parseInt(r.param("page")));
        List<JsonObject> rows = mails.subList(Math.min(mails.size(), (page - 1) * MAIL_PAGE),
                Math.min(mails.size(), page * MAIL_PAGE));
        if (rows.isEmpty()) {
            return StubServer.error("暂无信件", "404");
        }
        JsonArray list = new JsonArray();
        for (JsonObject mail : rows) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.text(mail, "id"));
            row.addProperty("content", Store.text(mail, "content"));
            row.addProperty("add_time", addTime(mail));
            row.addProperty("anonymous", Store.text(mail, "anonymous"));
            JsonArray replies = new JsonArray();
            for (JsonObject reply : r.store.where("mail_replies", "mailbox_id", Store.text(mail, "id"))) {
                JsonObject writer = r.store.find("teachers", "id", Store.text(reply, "account_id"));
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.text(reply, "id"));
                item.addProperty("account_id", Store.text(reply, "account_id"));
                item.addProperty("reply_name", writer == null ? "" : Store.text(writer, "realname"));
                item.addProperty("content", Store.text(reply, "content"));
                replies.add(item);
            }
            row.add("reply_list", replies);
            list.add(row);
        }
        return StubServer.ok("获取成功", list);
    }

    static String addTime(JsonObject mail) {
        return day(mail) + " " + Store.text(mail, "time");
    }
}
