/*
 * Handlers for the community endpoints, registered on the server by register(). Each handler that
 * takes a post id resolves it through visiblePost, which returns null unless the post belongs to
 * the teacher's kindergarten and is either school-wide or in a class whose teacher_ids hold her.
 * Likes and comments are rows keyed by the post's id in group_id, and the teacher counts as their
 * owner when account_id matches hers and the type is "1". The list and comment endpoints build
 * rows through postReply and comments, then cut them into pages, answering "404" when a page comes
 * out empty. Hiding, showing and deleting change the post row in place, and deleting a post also
 * removes its likes and comments.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The community (园区圈子): the posts a teacher may see (her classes' and the school's), their
 * likes and comments, hiding a parent's post, publishing and deleting, and the music list.
 * Tables: community_posts, community_praises, community_comments, community_music. An account is
 * a teacher (type "1") or a parent (type "2").
 */
public class CommunityRoutes {

    public static void register(StubServer server) {
        server.route("/api/getcommunitylist", CommunityRoutes::list);
        server.route("/api/addcommunitypraise", r -> {
            JsonObject post = visiblePost(r, r.param("group_id"));
            if (post == null) {
                return StubServer.error("圈子不存在", "404");
            }
            if (praiseOf(r, post) != null) {
                return StubServer.error("已经赞过了", "400");
            }
            JsonObject praise = new JsonObject();
            praise.addProperty("group_id", Store.text(post, "id"));
            praise.addProperty("account_id", r.teacherId());
            praise.addProperty("replyer_type", "1");
            r.store.insert("community_praises", praise);
            return StubServer.ok("点赞成功", null);
        });
        server.route("/api/cancelcommunitypraise", r -> {
            JsonObject post = visiblePost(r, r.param("group_id"));
            JsonObject praise = post == null ? null : praiseOf(r, post);
            if (praise == null) {
                return StubServer.error("还没有赞过", "400");
            }
            r.store.delete("community_praises", praise);
            return StubServer.ok("取消成功", null);
        });
        server.route("/api/addcommunitycomment", CommunityRoutes::addComment);
        server.route("/api/delcommunitycomment", r -> {
            JsonObject comment = r.store.find("community_comments", "id", r.param("comment_id"));
            if (comment == null || visiblePost(r, Store.text(comment, "group_id")) == null) {
                return StubServer.error("评论不存在", "404");
            }
            if (!isOwn(r, comment, "replyer_type")) {
                return StubServer.error("只能删除自己的评论", "403");
            }
            r.store.delete("community_comments", comment);
            return StubServer.ok("删除成功", null);
        });
        server.route("/api/delcommunity", r -> {
            JsonObject post = visiblePost(r, r.param("group_id"));
            if (post == null) {
                return StubServer.error("圈子不存在", "404");
            }
            if (!Store.text(post, "account_id").equals(r.teacherId()) || isParent(post)) {
                return StubServer.error("只能删除自己发布的圈子", "403");
            }
            r.store.delete("community_posts", post);
            for (String table : new String[]{"community_praises", "community_comments"}) {
                for (JsonObject row : r.store.where(table, "group_id", Store.text(post, "id"))) {
                    r.store.delete(table, row);
                }
            }
            return StubServer.ok("删除成功", null);
        });
        server.route("/api/hidecommunity", r -> setState(r, -1, "隐藏成功"));
        server.route("/api/showcommunity", r -> setState(r, 1, "显示成功"));
        server.route("/api/getcommunitycomment", r -> {
            JsonObject post = visiblePost(r, r.param("group_id"));
            if (post == null) {
                return StubServer.error("圈子不存在", "404");
            }
            JsonArray page = page(comments(r, post), r.param("page"), 10);
            return page.size() == 0 ? StubServer.error("暂无评论", "404") : StubServer.ok("获取成功", page);
        });
        server.route("/api/addcommunity", CommunityRoutes::add);
        server.route("/api/getbgmlist", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement music : r.store.table("community_music")) {
                JsonObject row = new JsonObject();
                row.addProperty("name", Store.text(music.getAsJsonObject(), "name"));
                row.addProperty("url", fullUrl(r, Store.text(music.getAsJsonObject(), "url")));
                list.add(row);
            }
            return StubServer.ok("获取成功", list);
        });
    }

    /** The teacher's page of posts, newest first; "404" past the last one. */
    private static JsonObject list(Request r) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : r.store.table("community_posts")) {
            if (maySee(r, post.getAsJsonObject())) {
                posts.add(post.getAsJsonObject());
            }
        }
        posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("add_time_i").getAsLong())
                .thenComparingLong(p -> p.get("id").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject post : posts) {
            rows.add(postReply(r, post));
        }
        int size = r.has("pagesize") ? Integer.parseInt(r.param("pagesize")) : 10;
        JsonArray page = page(rows, r.param("page"), size);
        return page.size() == 0 ? StubServer.error("没有更多圈子了", "404") : StubServer.ok("获取成功", page);
    }

    private static JsonArray page(JsonArray rows, String page, int size) {
        int from = (Math.max(1, page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** One post as the feed reads it: author, class, pictures, music, likes and comments. */
    static JsonObject postReply(Request r, JsonObject post) {
        JsonObject author = account(r, Store.text(post, "account_id"), isParent(post) ? "2" : "1");
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "account_id", "content", "categ", "post_type", "add_time_i", "music_name"}) {
            row.addProperty(field, Store.text(post, field));
        }
        row.addProperty("nickname", Store.text(author, "nickname"));
        row.addProperty("headerpic", Store.text(author, "headerpic"));
        row.addProperty("state", post.get("state").getAsInt());
        row.addProperty("add_time", time(post.get("add_time_i").getAsLong()));
        row.addProperty("music_url", Store.text(post, "music_url").isEmpty() ? "" : fullUrl(r, Store.text(post, "music_url")));
        JsonObject c = r.store.find("classes", "id", Store.text(post, "class_id"));
        JsonObject school = r.store.find("kindergartens", "id", Store.text(post, "kindergarten_id"));
        row.addProperty("class_name", "class".equals(Store.text(post, "categ")) && c != null
                ? Store.text(c, "name") : Store.text(school, "name"));
        row.addProperty("share_url", "http://" + r.host + "/share/community/" + Store.text(post, "id"));
        row.add("res", StubServer.resList(post.getAsJsonArray("res")));
        JsonArray praise = new JsonArray();
        for (JsonObject p : r.store.where("community_praises", "group_id", Store.text(post, "id"))) {
            JsonObject who = account(r, Store.text(p, "account_id"), Store.text(p, "replyer_type"));
            JsonObject item = new JsonObject();
            item.addProperty("account_id", Store.text(p, "account_id"));
            item.addProperty("replyer_type", Store.text(p, "replyer_type"));
            item.addProperty("nickname", Store.text(who, "nickname"));
            item.addProperty("easemob_username", Store.text(who, "easemob_username"));
            praise.add(item);
        }
        row.add("praise", praise);
        row.addProperty("praisenum", praise.size());
        row.addProperty("is_peaise", praiseOf(r, post) == null ? 0 : 1);
        JsonArray comments = comments(r, post);
        row.add("comment", comments);
        row.addProperty("commentnum", comments.size());
        return row;
    }

    private static JsonArray comments(Request r, JsonObject post) {
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.where("community_comments", "group_id", Store.text(post, "id"))) {
            JsonObject who = account(r, Store.text(c, "account_id"), Store.text(c, "replyer_type"));
            JsonObject to = account(r, Store.text(c, "reply_to_account_id"), Store.text(c, "reply_to_type"));
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "account_id", "content", "add_time_i", "replyer_type", "reply_to_account_id"}) {
                item.addProperty(field, Store.text(c, field));
            }
            item.addProperty("add_time", time(c.get("add_time_i").getAsLong()));
            item.addProperty("nickname", Store.text(who, "nickname"));
            item.addProperty("headerpic", Store.text(who, "headerpic"));
            item.addProperty("easemob_username", Store.text(who, "easemob_username"));
            item.addProperty("reply_to_nickname", Store.text(to, "nickname"));
            item.addProperty("reply_to_easemob_username", Store.text(to, "easemob_username"));
            out.add(item);
        }
        return out;
    }

    private static JsonObject addComment(Request r) {
        JsonObject post = visiblePost(r, r.param("groupid"));
        if (post == null) {
            return StubServer.error("圈子不存在", "404");
        }
        if (!r.has("content")) {
            return StubServer.error("评论内容不能为空", "400");
        }
        String replyTo = r.param("reply_to_account_id");
        String replyToType = r.param("replyer_to_type");
        if (!replyTo.isEmpty() && !replyToType.equals("1") && !replyToType.equals("2")) {
            // the reply names no account type: the one of that account's comment on the post
            for (JsonObject c : r.store.where("community_comments", "group_id", Store.text(post, "id"))) {
                if (Store.text(c, "account_id").equals(replyTo)) {
                    replyToType = Store.text(c, "replyer_type");
                }
            }
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("group_id", Store.text(post, "id"));
        comment.addProperty("account_id", r.teacherId());
        comment.addProperty("replyer_type", "1");
        comment.addProperty("content", r.param("content"));
        comment.addProperty("add_time_i", System.currentTimeMillis() / 1000);
        comment.addProperty("reply_to_account_id", replyTo.isEmpty() ? "0" : replyTo);
        comment.addProperty("reply_to_type", replyTo.isEmpty() ? "" : replyToType);
        r.store.insert("community_comments", comment);
        JsonObject reply = StubServer.ok("评论成功", null);
        reply.addProperty("id", Store.text(comment, "id"));
        return reply;
    }

    /** A new post: the uploaded pictures (or the video), music, to one of her classes or the school. */
    private static JsonObject add(Request r) {
        JsonObject teacher = r.teacher();
        String categ = r.param("categ");
        if (!categ.equals("class") && !categ.equals("school")) {
            return StubServer.error("请选择发布范围", "400");
        }
        if (categ.equals("class") && !teachesIn(r, r.param("class_id"))) {
            return StubServer.error("请选择班级", "400");
        }
        if (!r.has("content")) {
            return StubServer.error("内容不能为空", "400");
        }
        JsonArray res = new JsonArray();
        if (r.has("reslist")) {
            for (JsonElement key : new JsonParser().parse(r.param("reslist")).getAsJsonArray()) {
                if (!r.store.files.containsKey(key.getAsString())) {
                    return StubServer.error("文件未上传：" + key.getAsString(), "400");
                }
                res.add(key);
            }
        }
        JsonObject post = new JsonObject();
        post.addProperty("account_id", r.teacherId());
        post.addProperty("post_type", "园长".equals(Store.text(teacher, "job")) ? "director" : "teacher");
        post.addProperty("kindergarten_id", Store.text(teacher, "kindergarten_id"));
        post.addProperty("categ", categ);
        post.addProperty("class_id", categ.equals("class") ? r.param("class_id") : "");
        post.addProperty("content", r.param("content"));
        post.addProperty("music_url", r.param("music_url"));
        post.addProperty("music_name", "");
        for (JsonElement music : r.store.table("community_music")) {
            String url = Store.text(music.getAsJsonObject(), "url");
            if (r.has("music_url") && (r.param("music_url").equals(url) || r.param("music_url").endsWith("/" + url))) {
                post.addProperty("music_name", Store.text(music.getAsJsonObject(), "name"));
            }
        }
        post.add("res", res);
        post.addProperty("add_time_i", System.currentTimeMillis() / 1000);
        post.addProperty("state", 1);
        r.store.insert("community_posts", post);
        return StubServer.ok("发布成功", null);
    }

    private static JsonObject setState(Request r, int state, String msg) {
        JsonObject post = visiblePost(r, r.param("group_id"));
        if (post == null) {
            return StubServer.error("圈子不存在", "404");
        }
        if (!isParent(post)) {
            return StubServer.error("只能隐藏家长发布的圈子", "403");
        }
        post.addProperty("state", state);
        return StubServer.ok(msg, null);
    }

    /** A post the teacher may see: her school's, of the school or of one of her classes. */
    private static boolean maySee(Request r, JsonObject post) {
        return Store.text(post, "kindergarten_id").equals(Store.text(r.teacher(), "kindergarten_id"))
                && ("school".equals(Store.text(post, "categ")) || teachesIn(r, Store.text(post, "class_id")));
    }

    private static JsonObject visiblePost(Request r, String id) {
        JsonObject post = r.store.find("community_posts", "id", id);
        return post != null && maySee(r, post) ? post : null;
    }

    private static boolean teachesIn(Request r, String classId) {
        JsonObject c = r.store.find("classes", "id", classId);
        return c != null && c.getAsJsonArray("teacher_ids").contains(new JsonPrimitive(r.teacherId()));
    }

    private static boolean isParent(JsonObject post) {
        return "parent".equals(Store.text(post, "post_type"));
    }

    /** The row is the teacher's own: her account, of the teacher type. */
    private static boolean isOwn(Request r, JsonObject row, String typeField) {
        return Store.text(row, "account_id").equals(r.teacherId()) && "1".equals(Store.text(row, typeField));
    }

    private static JsonObject praiseOf(Request r, JsonObject post) {
        for (JsonObject praise : r.store.where("community_praises", "group_id", Store.text(post, "id"))) {
            if (isOwn(r, praise, "replyer_type")) {
                return praise;
            }
        }
        return null;
    }

    /** A teacher ("1") or a parent ("2") as the posts show them: nickname, picture, chat name. */
    private static JsonObject account(Request r, String id, String type) {
        JsonObject row = new JsonObject();
        JsonObject teacher = "2".equals(type) ? null : r.store.find("teachers", "id", id);
        JsonObject parent = "1".equals(type) ? null : r.store.find("parents", "id", id);
        JsonObject who = teacher != null ? teacher : parent;
        if (who != null) {
            row.addProperty("nickname", Store.text(who, teacher != null ? "nickname" : "name"));
            row.addProperty("headerpic", Store.text(who, "headerpic"));
            row.addProperty("easemob_username", Store.text(who, "easemob_username"));
        }
        return row;
    }

    private static String fullUrl(Request r, String path) {
        return path.startsWith("http") ? path : "http://" + r.host + "/" + path;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
