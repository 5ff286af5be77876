package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * More tab: the teacher's own profile, her classes (name, head image from the system pictures
 * (seed class_system_imgs, sent as full addresses) or an upload), their teachers and kids (a kid's
 * parents with their cards are SignRoutes' getparentlist), and the class album (the pictures and
 * videos of the class's posts).
 */
public class MoreRoutes {

    /** The profile fields the app sends, and the teacher row's field each one sets. */
    private static final String[][] USER_FIELDS = {{"headerpic", "headerpic"}, {"nickname", "nickname"},
            {"realname", "realname"}, {"address", "contact_address"}, {"sex", "sex"}, {"birthday", "birthday"},
            {"tel", "tel"}, {"sms_tel", "sms_tel"}, {"card_no", "card_no"}};

    public static void register(StubServer server) {
        server.route("/api/updatauser", r -> {
            JsonObject teacher = r.teacher();
            for (String[] field : USER_FIELDS) {
                if (r.params.containsKey(field[0])) {
                    teacher.addProperty(field[1], r.param(field[0]));
                }
            }
            JsonObject reply = AccountRoutes.userReply(r, teacher, r.param("token"));
            reply.addProperty("msg", "修改成功");
            return reply;
        });
        server.route("/api/getclassinfo", r -> {
            JsonObject c = r.store.find("classes", "id", r.param("class_id"));
            return c == null ? StubServer.error("班级不存在", "404") : StubServer.ok("获取成功", classRow(r, c));
        });
        server.route("/api/getstudentlist", r -> members(r, "kids", r.store.where("kids", "class_id", r.param("class_id"))));
        server.route("/api/getteacherlist", r -> {
            List<JsonObject> teachers = new ArrayList<>();
            JsonObject c = r.store.find("classes", "id", r.param("class_id"));
            for (JsonElement id : c == null ? new JsonArray() : c.getAsJsonArray("teacher_ids")) {
                JsonObject teacher = r.store.find("teachers", "id", id.getAsString());
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "sex", "headerpic", "tel", "contact_address"}) {
                    row.addProperty(field, Store.text(teacher, field));
                }
                row.addProperty("name", Store.text(teacher, "realname"));
                teachers.add(row);
            }
            return members(r, "teachers", teachers);
        });
        server.route("/api/getsysytemimg", r -> {
            JsonArray urls = new JsonArray();
            for (JsonElement path : r.store.table("class_system_imgs")) {
                urls.add(systemUrl(r, path.getAsString()));
            }
            return StubServer.ok("获取成功", urls);
        });
        server.route("/api/updateclassinfo", r -> editClass(r, false));
        server.route("/api/editclassinfo", r -> editClass(r, true));
        server.route("/api/getclassalbum", MoreRoutes::album);
    }

    private static JsonObject classRow(Request r, JsonObject c) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "name", "headerpic"}) {
            row.addProperty(field, Store.text(c, field));
        }
        row.addProperty("kid_num", r.store.where("kids", "class_id", Store.text(c, "id")).size());
        return row;
    }

    /** A class with the given people of it: {id, name, kids | teachers: [...]}. */
    private static JsonObject members(Request r, String key, List<JsonObject> people) {
        JsonObject c = r.store.find("classes", "id", r.param("class_id"));
        if (c == null) {
            return StubServer.error("班级不存在", "404");
        }
        JsonObject data = classRow(r, c);
        JsonArray rows = new JsonArray();
        people.forEach(rows::add);
        data.add(key, rows);
        return StubServer.ok("获取成功", data);
    }

    /** Renames one of the teacher's classes (10 characters at most) and, with a picture, sets its head image. */
    private static JsonObject editClass(Request r, boolean withPicture) {
        JsonObject c = r.store.find("classes", "id", r.param("class_id"));
        if (c == null || !c.getAsJsonArray("teacher_ids").contains(new JsonPrimitive(r.teacherId()))) {
            return StubServer.error("班级不存在", "404");
        }
        String name = r.param("class_name").trim();
        if (name.isEmpty() || name.length() > 10) {
            return StubServer.error("班级名称为1到10个字", "40002");
        }
        String pic = r.param("headerpic");
        if (withPicture && r.has("headerpic")) {
            for (JsonElement path : r.store.table("class_system_imgs")) {
                if (pic.equals(systemUrl(r, path.getAsString()))) {
                    pic = path.getAsString();
                }
            }
            if (!r.store.files.containsKey(pic) && !r.store.table("class_system_imgs").contains(new JsonPrimitive(pic))) {
                return StubServer.error("图片未上传", "400");
            }
            c.addProperty("headerpic", pic);
        }
        c.addProperty("name", name);
        return StubServer.ok("修改成功", classRow(r, c));
    }

    /** A system picture goes out as a full address, as the app keeps it without uploading. */
    private static String systemUrl(Request r, String path) {
        return "http://" + r.host + "/" + path;
    }

    /** One page of the class's posts that hold pictures or a video, newest first; islast 1 on the last page. */
    private static JsonObject album(Request r) {
        JsonObject c = r.store.find("classes", "id", r.param("class_id"));
        if (c == null || !c.getAsJsonArray("teacher_ids").contains(new JsonPrimitive(r.param("teacher_id")))) {
            return StubServer.error("班级不存在", "404");
        }
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject post : r.store.where("community_posts", "class_id", Store.text(c, "id"))) {
            if ("class".equals(Store.text(post, "categ")) && post.getAsJsonArray("res").size() > 0) {
                posts.add(post);
            }
        }
        posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("add_time_i").getAsLong()).reversed());
        int size = Integer.parseInt(r.param("pagesize"));
        int from = (Integer.parseInt(r.param("page")) - 1) * size;
        if (from >= posts.size()) {
            return StubServer.error("暂无班级相册", "404");
        }
        JsonArray page = new JsonArray();
        for (JsonObject post : posts.subList(from, Math.min(from + size, posts.size()))) {
            page.add(CommunityRoutes.postReply(r, post));
        }
        JsonObject reply = StubServer.ok("获取成功", page);
        reply.addProperty("refreshtime", String.valueOf(System.currentTimeMillis() / 1000));
        reply.addProperty("islast", from + size >= posts.size() ? 1 : 0);
        return reply;
    }
}
