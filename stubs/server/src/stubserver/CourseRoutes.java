/*
 * Handlers for course and parent-child task endpoints, working on the store's tables. A course is
 * matched by its class and by the Monday of the week that holds the requested date; an empty date
 * means today, and a seeded course's Monday is counted back from this week by "weeks_ago". A
 * by-day course (type "0") keeps one course_days row per weekday, numbered 1 to 7, while a by-week
 * course (type "1") keeps a pics array and drops its day rows when written. Writes reuse the
 * course named by id, or else that week's course, and insert a new one only when neither exists.
 * Task lists take the week given as an offset from this week. Grading and comments edit task_hands
 * and task_comments, and deleting a task also deletes its hands and their comments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Courses and parent-child tasks: a class's course by day or by week (course_days hold the days
 * of a by-day course, "pics" the pictures of a by-week one), the tasks of a week, the parents'
 * submissions (task_hands) with the teacher's grade, and their comments (task_comments).
 * Seeded rows give their dates relative to today ("weeks_ago", "days_ago"), so they stay current.
 */
public class CourseRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    public static void register(StubServer server) {
        server.route("/api/getcourselist", r -> {
            JsonObject course = course(r.store, r.param("class_id"), date(r.param("date")));
            if (course == null) {
                return StubServer.error("暂无课程信息", "40013");
            }
            JsonArray data = new JsonArray();
            if ("0".equals(Store.text(course, "type"))) {
                JsonObject day = day(r.store, course, date(r.param("date")).getDayOfWeek().getValue());
                if (day == null || Store.text(day, "shang").isEmpty() && Store.text(day, "xia").isEmpty()) {
                    return StubServer.error("暂无课程信息", "40013");
                }
                data.add(dayRow(course, day, date(r.param("date")).getDayOfWeek().getValue()));
            } else {
                data = pics(course);
            }
            return courseReply(course, data);
        });
        server.route("/api/getcourselistbyweek", r -> {
            JsonObject course = course(r.store, r.param("class_id"), date(r.param("date")));
            if (course == null) {
                return StubServer.error("暂无课程信息", "40013");
            }
            JsonArray data = new JsonArray();
            if ("0".equals(Store.text(course, "type"))) {
                for (int week = 1; week <= 7; week++) {
                    data.add(dayRow(course, day(r.store, course, week), week));
                }
            } else {
                data = pics(course);
            }
            return courseReply(course, data);
        });
        server.route("/api/addcoursebyday", r -> {
            JsonObject course = courseToWrite(r, "0");
            course.add("pics", new JsonArray());
            int week = date(r.param("date")).getDayOfWeek().getValue();
            JsonObject day = day(r.store, course, week);
            if (day == null) {
                day = new JsonObject();
                day.addProperty("course_id", Store.text(course, "id"));
                day.addProperty("week", String.valueOf(week));
                r.store.insert("course_days", day);
            }
            day.addProperty("shang", r.param("shang"));
            day.addProperty("xia", r.param("xia"));
            return StubServer.ok("发布成功", null);
        });
        server.route("/api/addcoursebyweek", r -> {
            JsonObject course = courseToWrite(r, "1");
            course.addProperty("remark", r.param("remark"));
            if (r.has("reslist")) {
                course.add("pics", new JsonParser().parse(r.param("reslist")));
            }
            for (JsonObject day : r.store.where("course_days", "course_id", Store.text(course, "id"))) {
                r.store.delete("course_days", day);
            }
            return StubServer.ok("发布成功", null);
        });
        server.route("/api/copyupcourse", r -> {
            LocalDate date = date(r.param("date"));
            JsonObject last = course(r.store, r.param("class_id"), date.minusWeeks(1));
            if (last == null) {
                return StubServer.error("上周没有课程", "404");
            }
            JsonObject old = course(r.store, r.param("class_id"), date);
            if (old != null) {
                r.store.delete("courses", old);
            }
            JsonObject copy = last.deepCopy();
            copy.remove("weeks_ago");
            copy.addProperty("monday", monday(date).toString());
            copy.addProperty("teacher_id", r.teacherId());
            r.store.insert("courses", copy);
            for (JsonObject day : r.store.where("course_days", "course_id", Store.text(last, "id"))) {
                JsonObject dayCopy = day.deepCopy();
                dayCopy.addProperty("course_id", Store.text(copy, "id"));
                r.store.insert("course_days", dayCopy);
            }
            return StubServer.ok("复制成功", null);
        });
        server.route("/api/delcoursedate", r -> {
            JsonObject day = r.store.find("course_days", "id", r.param("id"));
            if (day == null) {
                return StubServer.error("课程不存在", "404");
            }
            r.store.delete("course_days", day);
            return StubServer.ok("删除成功", null);
        });

        server.route("/api/gettasklist", r -> {
            LocalDate monday = monday(LocalDate.now()).plusWeeks(Integer.parseInt(r.param("week")));
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject task : r.store.where("tasks", "class_id", r.param("class_id"))) {
                LocalDate date = taskDate(task);
                if (!date.isBefore(monday) && date.isBefore(monday.plusWeeks(1))) {
                    tasks.add(task);
                }
            }
            if (tasks.isEmpty()) {
                return StubServer.error("暂无亲子任务", "404");
            }
            tasks.sort(Comparator.comparing((JsonObject t) -> Long.parseLong(Store.text(t, "id"))).reversed());
            JsonArray data = new JsonArray();
            for (JsonObject task : tasks) {
                JsonObject row = taskRow(r.store, task);
                List<JsonObject> hands = r.store.where("task_hands", "homework_id", Store.text(task, "id"));
                row.addProperty("id", Store.text(task, "id"));
                row.addProperty("class_name", Store.text(r.store.find("classes", "id", Store.text(task, "class_id")), "name"));
                row.addProperty("hands_num", String.valueOf(hands.size()));
                row.addProperty("check_hands_num", String.valueOf(hands.stream().filter(h -> "2".equals(Store.text(h, "state"))).count()));
                row.add("res", StubServer.resList(task.getAsJsonArray("res")));
                data.add(row);
            }
            return StubServer.ok("获取成功", data);
        });
        server.route("/api/gettaskinfo", r -> {
            JsonObject task = r.store.find("tasks", "id", r.param("homework_id"));
            if (task == null) {
                return StubServer.error("亲子任务不存在", "404");
            }
            JsonObject data = taskRow(r.store, task);
            JsonArray hands = new JsonArray();
            for (JsonObject hand : r.store.where("task_hands", "homework_id", Store.text(task, "id"))) {
                JsonObject row = hand.deepCopy();
                JsonObject parent = r.store.find("parents", "id", Store.text(hand, "parent_id"));
                JsonObject account = new JsonObject();
                account.addProperty("headerpic", Store.text(parent, "headerpic"));
                account.addProperty("nickname", Store.text(parent, "name"));
                row.add("account", account);
                JsonArray comments = new JsonArray();
                for (JsonObject comment : r.store.where("task_comments", "homework_hand_id", Store.text(hand, "id"))) {
                    JsonObject c = comment.deepCopy();
                    c.addProperty("reply_name", name(r.store, Store.text(comment, "replyer_type"), Store.text(comment, "account_id")));
                    c.addProperty("reply_to_name", name(r.store, Store.text(comment, "reply_to_type"), Store.text(comment, "reply_to_account_id")));
                    comments.add(c);
                }
                row.add("comments", comments);
                hands.add(row);
            }
            String classId = Store.text(task, "class_id");
            data.addProperty("handnums", String.valueOf(hands.size()));
            data.addProperty("kidnums", String.valueOf(r.store.where("kids", "class_id", classId).size()));
            data.add("home_res", StubServer.resList(task.getAsJsonArray("res")));
            data.add("hands", hands);
            return StubServer.ok("获取成功", data);
        });
        server.route("/api/addtask", r -> {
            if (!r.has("title") || !r.has("content") || !r.has("date") || r.store.find("classes", "id", r.param("class_id")) == null) {
                return StubServer.error("请填写完整的任务信息", "40020");
            }
            JsonObject task = new JsonObject();
            task.addProperty("class_id", r.param("class_id"));
            task.addProperty("adder_id", r.teacherId());
            task.addProperty("title", r.param("title"));
            task.addProperty("content", r.param("content"));
            task.addProperty("date", LocalDate.parse(r.param("date"), DAY).toString());
            task.addProperty("add_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            task.add("res", r.has("reslist") ? new JsonParser().parse(r.param("reslist")) : new JsonArray());
            r.store.insert("tasks", task);
            return StubServer.ok("发布亲子任务成功！", null);
        });
        server.route("/api/deltask", r -> {
            JsonObject task = r.store.find("tasks", "id", r.param("homework_id"));
            if (task == null) {
                return StubServer.error("亲子任务不存在", "404");
            }
            if (!Store.text(task, "adder_id").equals(r.teacherId())) {
                return StubServer.error("只能删除自己发布的亲子任务", "403");
            }
            r.store.delete("tasks", task);
            for (JsonObject hand : r.store.where("task_hands", "homework_id", r.param("homework_id"))) {
                r.store.delete("task_hands", hand);
                for (JsonObject comment : r.store.where("task_comments", "homework_hand_id", Store.text(hand, "id"))) {
                    r.store.delete("task_comments", comment);
                }
            }
            return StubServer.ok("删除成功", null);
        });
        server.route("/api/addtaskcomment", r -> {
            JsonObject hand = r.store.find("task_hands", "id", r.param("homework_hand_id"));
            if (hand == null || !Store.text(hand, "homework_id").equals(r.param("homework_id"))) {
                return StubServer.error("作业不存在", "404");
            }
            if (!r.has("comment")) {
                return StubServer.error("请填写评语", "40020");
            }
            hand.addProperty("comment", r.param("comment"));
            hand.addProperty("score", String.valueOf(Math.round(Double.parseDouble(r.param("score")))));
            hand.addProperty("state", "2");
            return StubServer.ok("批改成功", null);
        });
        server.route("/api/addcomment", r -> {
            JsonObject hand = r.store.find("task_hands", "id", r.param("homework_hand_id"));
            if (hand == null || !r.has("content")) {
                return StubServer.error("评论失败", "404");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("homework_id", r.param("homework_id"));
            comment.addProperty("homework_hand_id", r.param("homework_hand_id"));
            comment.addProperty("account_id", r.teacherId());
            comment.addProperty("replyer_type", "1");
            comment.addProperty("reply_to_account_id", r.has("reply_to_account_id") ? r.param("reply_to_account_id") : "0");
            comment.addProperty("reply_to_type", r.param("replyer_to_type"));
            comment.addProperty("content", r.param("content"));
            r.store.insert("task_comments", comment);
            return StubServer.ok("评论成功", null);
        });
        server.route("/api/delcomment", r -> {
            JsonObject comment = r.store.find("task_comments", "id", r.param("id"));
            if (comment == null) {
                return StubServer.error("评论不存在", "404");
            }
            if (!"1".equals(Store.text(comment, "replyer_type")) || !Store.text(comment, "account_id").equals(r.teacherId())) {
                return StubServer.error("只能删除自己的评论", "403");
            }
            r.store.delete("task_comments", comment);
            return StubServer.ok("删除成功", null);
        });
    }

    private static LocalDate date(String text) {
        return text.isEmpty() ? LocalDate.now() : LocalDate.parse(text, DAY);
    }

    private static LocalDate monday(LocalDate date) {
        return date.with(DayOfWeek.MONDAY);
    }

    /** A course's Monday: its own, or this week's less the seeded "weeks_ago". */
    private static LocalDate courseMonday(JsonObject course) {
        return course.has("monday") ? LocalDate.parse(Store.text(course, "monday"))
                : monday(LocalDate.now()).minusWeeks(course.get("weeks_ago").getAsInt());
    }

    private static LocalDate taskDate(JsonObject task) {
        return task.has("date") ? LocalDate.parse(Store.text(task, "date"))
                : LocalDate.now().minusDays(task.get("days_ago").getAsInt());
    }

    /** The class's course of the week that holds the date, or null. */
    private static JsonObject course(Store store, String classId, LocalDate date) {
        for (JsonObject course : store.where("courses", "class_id", classId)) {
            if (courseMonday(course).equals(monday(date))) {
                return course;
            }
        }
        return null;
    }

    /** The course a write names by its id, else the class's course of that week, else a new one. */
    private static JsonObject courseToWrite(Request r, String type) {
        JsonObject course = r.has("id") ? r.store.find("courses", "id", r.param("id")) : null;
        if (course == null) {
            course = course(r.store, r.param("class_id"), date(r.param("date")));
        }
        if (course == null) {
            course = new JsonObject();
            course.addProperty("class_id", r.param("class_id"));
            course.addProperty("monday", monday(date(r.param("date"))).toString());
            course.addProperty("remark", "");
            r.store.insert("courses", course);
        }
        course.addProperty("type", type);
        course.addProperty("teacher_id", r.teacherId());
        return course;
    }

    private static JsonObject day(Store store, JsonObject course, int week) {
        for (JsonObject day : store.where("course_days", "course_id", Store.text(course, "id"))) {
            if (Store.text(day, "week").equals(String.valueOf(week))) {
                return day;
            }
        }
        return null;
    }

    /** One day as the app reads it; a day without a row has empty courses. */
    private static JsonObject dayRow(JsonObject course, JsonObject day, int week) {
        JsonObject row = new JsonObject();
        row.addProperty("id", day == null ? "" : Store.text(day, "id"));
        row.addProperty("date", courseMonday(course).plusDays(week - 1).toString());
        row.addProperty("week", String.valueOf(week));
        row.addProperty("shang", day == null ? "" : Store.text(day, "shang"));
        row.addProperty("xia", day == null ? "" : Store.text(day, "xia"));
        return row;
    }

    private static JsonArray pics(JsonObject course) {
        return StubServer.resList(course.getAsJsonArray("pics"));
    }

    private static JsonObject courseReply(JsonObject course, JsonArray data) {
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.text(course, "id"));
        info.addProperty("type", Store.text(course, "type"));
        info.addProperty("remark", Store.text(course, "remark"));
        JsonObject reply = StubServer.ok("获取成功", data);
        reply.add("course", info);
        return reply;
    }

    /** The fields a task shows with its author. */
    private static JsonObject taskRow(Store store, JsonObject task) {
        JsonObject adder = store.find("teachers", "id", Store.text(task, "adder_id"));
        JsonObject row = new JsonObject();
        row.addProperty("teacher_pic", Store.text(adder, "headerpic"));
        row.addProperty("teacher_name", Store.text(adder, "realname"));
        row.addProperty("from", "园长".equals(Store.text(adder, "job")) ? "2" : "1");
        row.addProperty("adder_id", Store.text(task, "adder_id"));
        row.addProperty("add_time", task.has("add_time") ? Store.text(task, "add_time") : taskDate(task).toString());
        row.addProperty("title", Store.text(task, "title"));
        row.addProperty("content", Store.text(task, "content"));
        return row;
    }

    /** A commenter's name: type "1" a teacher, any other a parent. */
    private static String name(Store store, String type, String id) {
        JsonObject account = "1".equals(type) ? store.find("teachers", "id", id) : store.find("parents", "id", id);
        return account == null ? "" : Store.text(account, "1".equals(type) ? "realname" : "name");
    }
}
