package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.LocalTime;

/**
 * Live class cameras: the teacher's cameras, a camera's online check, whether it may be watched
 * now (within one of its watch periods), the flow reports while it plays and the reports of a
 * camera that failed to play.
 */
public class OnlineRoutes {

    static final String LIVE_MSG = "视频播放失败，错误码：";

    public static void register(StubServer server) {
        server.route("/api/getonlinelist", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : r.store.table("classes")) {
                JsonObject c = element.getAsJsonObject();
                if (!c.getAsJsonArray("teacher_ids").contains(new JsonPrimitive(r.param("acc_id")))) {
                    continue;
                }
                for (JsonObject camera : r.store.where("online_cameras", "class_id", Store.text(c, "id"))) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"id", "name", "state", "token", "ys_serial_number",
                            "ys_camera_id", "live_id", "des", "time"}) {
                        row.add(field, camera.get(field));
                    }
                    row.addProperty("class_name", Store.text(c, "name"));
                    row.addProperty("msg", camera.getAsJsonArray("time").size() == 0 ? "未设置" : "");
                    list.add(row);
                }
            }
            if (list.size() == 0) {
                return StubServer.error("暂无可观看的视频", "404001");
            }
            JsonObject reply = StubServer.ok("获取成功", list);
            reply.addProperty("live_msg", LIVE_MSG);
            return reply;
        });
        server.route("/api/getcameraonline", r -> {
            JsonObject camera = r.store.find("online_cameras", "id", r.param("carmerId"));
            if (camera == null || !Store.text(camera, "ys_serial_number").equals(r.param("deviceSerial"))) {
                return StubServer.error("摄像头不存在", "404");
            }
            JsonObject data = new JsonObject();
            data.add("status", camera.get("online"));
            return StubServer.ok("获取成功", data);
        });
        server.route("/api/getcamstate", r -> {
            JsonObject camera = r.store.find("online_cameras", "id", r.param("camera_id"));
            if (camera == null) {
                return StubServer.error("摄像头不存在", "404");
            }
            JsonObject data = new JsonObject();
            for (String field : new String[]{"id", "token", "ys_serial_number", "ys_camera_no", "flow_pattern",
                    "timelong", "ntimelong", "check_time", "is_sound"}) {
                data.add(field, camera.get(field));
            }
            boolean canWatch = canWatch(camera);
            data.addProperty("isCanWatch", canWatch ? "1" : "0");
            String watchId = "";
            if (canWatch) {
                JsonObject watch = new JsonObject();
                watch.addProperty("camera_id", r.param("camera_id"));
                watch.addProperty("account_id", r.param("acc_id"));
                watch.addProperty("live_id", r.param("live_id"));
                watch.addProperty("start", LocalDateTime.now().toString());
                watchId = Store.text(r.store.insert("online_watches", watch), "id");
            }
            data.addProperty("watch_id", watchId);
            return StubServer.ok("获取成功", data);
        });
        server.route("/api/getcameramonitor", r -> report(r, "online_monitors"));
        server.route("/api/addcamstate", r -> report(r, "online_camera_states"));
    }

    /** Keeps the report (every param but the token) and says whether the camera may still be watched. */
    private static JsonObject report(Request r, String table) {
        JsonObject camera = r.store.find("online_cameras", "id", r.param("camera_id"));
        if (camera == null) {
            return StubServer.error("摄像头不存在", "404");
        }
        JsonObject row = new JsonObject();
        r.params.forEach((name, value) -> {
            if (!name.equals("token")) {
                row.addProperty(name, value);
            }
        });
        r.store.insert(table, row);
        boolean canWatch = canWatch(camera);
        JsonObject data = new JsonObject();
        data.addProperty("isCanWatch", canWatch ? 1 : 0);
        data.addProperty("msg", canWatch ? "" : "不在开放时间");
        return StubServer.ok("上报成功", data);
    }

    /** Watchable (state 1) and now within one of its periods ("HH:mm:ss", the end not included). */
    static boolean canWatch(JsonObject camera) {
        if (!"1".equals(Store.text(camera, "state"))) {
            return false;
        }
        int now = LocalTime.now().toSecondOfDay();
        for (JsonElement period : camera.getAsJsonArray("time")) {
            if (seconds(period, "start_time") <= now && now < seconds(period, "end_time")) {
                return true;
            }
        }
        return false;
    }

    private static int seconds(JsonElement period, String field) {
        String[] hms = Store.text(period.getAsJsonObject(), field).split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }
}
