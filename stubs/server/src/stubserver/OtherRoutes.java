package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Calls that no screen makes: the account's child (a teacher row's kid_id and relation) and its
 * family, the uploaded client reports (table client_infos).
 */
public class OtherRoutes {

    public static void register(StubServer server) {
        server.route("/api/kidinfo", r -> kid(r, "获取成功"));
        server.route("/api/getuserfriend", r -> {
            JsonArray family = new JsonArray();
            r.store.where("parents", "kid_id", Store.text(r.teacher(), "kid_id")).forEach(family::add);
            return family.size() == 0 ? StubServer.error("暂无亲友", "404") : StubServer.ok("获取成功", family);
        });
        server.route("/api/updatakid", r -> {
            JsonObject kid = r.store.find("kids", "id", Store.text(r.teacher(), "kid_id"));
            if (kid != null) {
                for (String field : new String[]{"headerpic", "name", "birthday"}) {
                    if (r.has(field)) {
                        kid.addProperty(field, r.param(field));
                    }
                }
                if (r.has("sex")) {
                    kid.addProperty("sex", Integer.parseInt(r.param("sex")));
                }
                if (r.has("relation")) {
                    r.teacher().addProperty("relation", r.param("relation"));
                }
            }
            return kid(r, "修改成功");
        });
        server.route("/api/getclientinfo", r -> {
            JsonObject report = new JsonObject();
            for (Map.Entry<String, String> param : r.params.entrySet()) {
                if (!param.getKey().equals("token")) {
                    report.addProperty(param.getKey(), param.getValue());
                }
            }
            r.store.insert("client_infos", report);
            return StubServer.ok("提交成功", null);
        });
    }

    /** The account's child with its class name and the account's relation to it. */
    private static JsonObject kid(Request r, String msg) {
        JsonObject kid = r.store.find("kids", "id", Store.text(r.teacher(), "kid_id"));
        if (kid == null) {
            return StubServer.error("暂无孩子信息", "404");
        }
        JsonObject data = kid.deepCopy();
        JsonObject school = r.store.find("classes", "id", Store.text(kid, "class_id"));
        data.addProperty("class_name", school == null ? "" : Store.text(school, "name"));
        data.addProperty("relation", Store.text(r.teacher(), "relation"));
        return StubServer.ok(msg, data);
    }
}
