package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Random;
import java.util.UUID;

/**
 * Start and account: the server list, launch pages, login, SMS codes, device binding, password
 * reset, account info, the teacher's classes, the module flags and the version.
 */
public class AccountRoutes {

    private static final Random random = new Random();

    public static void register(StubServer server) {
        server.openRoute("/api/getiplist", r -> {
            JsonArray list = new JsonArray();
            list.add("http://" + r.host);
            return StubServer.ok("获取成功", list);
        });
        server.openRoute("/api/login", AccountRoutes::login);
        server.openRoute("/api/sendsms", AccountRoutes::sendSms);
        server.openRoute("/api/devicebind", r -> {
            JsonObject teacher = r.store.find("teachers", "account", r.param("tel"));
            if (teacher == null) {
                return StubServer.error("该手机号未注册", "40004");
            }
            if (!codeMatches(r, r.param("tel"), r.param("code"))) {
                return StubServer.error("验证码错误", "40010");
            }
            teacher.addProperty("device", r.param("deviceNo"));
            return StubServer.ok("绑定成功", null);
        });
        server.openRoute("/api/updatepwd", r -> {
            JsonObject teacher = r.store.find("teachers", "account", r.param("tel"));
            if (teacher == null || !r.has("pwd")) {
                return StubServer.error("该手机号未注册", "40004");
            }
            if (!codeMatches(r, r.param("tel"), r.param("smscode"))) {
                return StubServer.error("验证码错误", "40010");
            }
            teacher.addProperty("password", r.param("pwd"));
            return StubServer.ok("修改成功", null);
        });
        server.route("/api/getaccinfo", r -> userReply(r, r.teacher(), r.param("token")));
        server.route("/api/getlaunchconf", r -> StubServer.ok("获取成功",
                r.store.table("launch_pages")));
        server.route("/api/getlaunchconfmaits", r -> {
            JsonObject page = r.store.find("launch_pages", "id", r.param("id"));
            if (page == null) {
                return StubServer.error("广告不存在", "404");
            }
            String counter = "1".equals(r.param("type")) ? "opened" : "skipped";
            page.addProperty(counter, page.has(counter) ? page.get(counter).getAsInt() + 1 : 1);
            return StubServer.ok("统计成功", null);
        });
        server.route("/api/getclassliust", r -> {
            String teacherId = r.has("teacher_id") ? r.param("teacher_id") : r.teacherId();
            JsonArray classes = new JsonArray();
            for (JsonObject c : r.store.where("classes", "kindergarten_id",
                    Store.text(r.teacher(), "kindergarten_id"))) {
                if (!c.getAsJsonArray("teacher_ids").contains(new JsonPrimitive(teacherId))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", Store.text(c, "id"));
                row.addProperty("name", Store.text(c, "name"));
                row.addProperty("headerpic", Store.text(c, "headerpic"));
                row.addProperty("kid_num", r.store.where("kids", "class_id", Store.text(c, "id")).size());
                classes.add(row);
            }
            return StubServer.ok("获取成功", classes);
        });
        server.route("/api/getmodel", r -> {
            JsonObject school = r.store.find("kindergartens", "id", r.param("kindergarten_id"));
            if (school == null) {
                return StubServer.error("幼儿园不存在", "404");
            }
            return StubServer.ok("获取成功", school.get("modules"));
        });
        server.openRoute("/api/version", r -> {
            // releases are added in order: the last one is the newest
            JsonArray versions = r.store.table("versions");
            JsonObject version = versions.get(versions.size() - 1).getAsJsonObject().deepCopy();
            String appurl = Store.text(version, "appurl");
            if (!appurl.startsWith("http")) {
                version.addProperty("appurl", "http://" + r.host + "/" + appurl);
            }
            return StubServer.ok("获取成功", version);
        });
    }

    private static JsonObject login(Request r) {
        if (!r.has("account") || !r.has("password") || !r.has("deviceNo")) {
            return StubServer.error("请输入账号和密码", "40002");
        }
        JsonObject teacher = r.store.find("teachers", "account", r.param("account"));
        if (teacher == null || !Store.text(teacher, "password").equals(r.param("password"))) {
            return StubServer.error("账号或密码错误", "40001");
        }
        String device = Store.text(teacher, "device");
        if (!device.isEmpty() && !device.equals(r.param("deviceNo"))) {
            return StubServer.error("该账号已在其他设备登录，请验证手机号后绑定本设备", "40031");
        }
        teacher.addProperty("device", r.param("deviceNo"));
        String token = UUID.randomUUID().toString().replace("-", "");
        r.store.tokens.put(token, Store.text(teacher, "id"));
        return userReply(r, teacher, token);
    }

    /** The account as the app keeps it: everything but the password and the device. */
    static JsonObject userReply(Request r, JsonObject teacher, String token) {
        JsonObject data = new JsonObject();
        for (String field : teacher.keySet()) {
            JsonElement value = teacher.get(field);
            if (!field.equals("password") && !field.equals("device") && value.isJsonPrimitive()) {
                data.add(field, value);
            }
        }
        JsonObject school = r.store.find("kindergartens", "id", Store.text(teacher, "kindergarten_id"));
        data.addProperty("kindergarten_name", school == null ? "" : Store.text(school, "name"));
        JsonObject reply = StubServer.ok("登录成功", data);
        reply.addProperty("token", token);
        return reply;
    }

    private static JsonObject sendSms(Request r) {
        String tel = r.param("tel");
        if (r.store.find("teachers", "account", tel) == null) {
            return StubServer.error("该手机号未注册", "40004");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        r.store.smsCodes.put(tel, code);
        // This stub only prints the six-digit code to the server console instead of texting it to
        // the phone, so read it there to complete device binding or a password reset.
        System.out.println("[stub server] SMS to " + tel + ": " + code);
        return StubServer.ok("发送成功", null);
    }

    private static boolean codeMatches(Request r, String tel, String code) {
        return !code.isEmpty() && code.equals(r.store.smsCodes.get(tel));
    }
}
