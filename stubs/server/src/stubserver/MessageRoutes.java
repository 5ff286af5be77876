package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages: friends, friend requests, labels and chat groups, kept per owner (a chat username:
 * a teacher's or a parent's easemob_username) in the tables message_friends (owner, friend),
 * message_requests (owner = who is asked, friend = who asks, remark), message_labels (owner,
 * label_name, friends) and message_groups (owner, groupname, description, maxusers, pic, members).
 */
public class MessageRoutes {

    private static final String FRIEND = "/index.php/EaseMob/Friend/";
    private static final String GROUP = "/EaseMob/Chatgroups/";

    /** A route on one stored row, found by the id a param names; 404 when there is none. */
    interface RowRoute {
        JsonObject handle(Request r, JsonObject row);
    }

    public static void register(StubServer server) {
        server.route(FRIEND + "list", r -> list("好友", friends(r, r.param("owner"))));
        server.route(FRIEND + "reqlist", r -> {
            JsonArray users = new JsonArray();
            for (JsonObject request : r.store.where("message_requests", "owner", r.param("owner"))) {
                JsonObject user = user(r, Store.text(request, "friend"));
                user.add("remark", request.get("remark"));
                users.add(user);
            }
            return list("好友申请", users);
        });
        server.route(FRIEND + "search", r -> {
            JsonArray users = new JsonArray();
            for (String table : new String[]{"teachers", "parents"}) {
                for (JsonElement row : r.store.table(table)) {
                    JsonObject person = row.getAsJsonObject();
                    String username = Store.text(person, "easemob_username");
                    if (r.has("p") && !username.equals(r.param("owner"))
                            && (Store.text(person, "tel").equals(r.param("p")) || name(person).contains(r.param("p")))) {
                        users.add(user(r, username));
                    }
                }
            }
            return list("用户", users);
        });
        server.route(FRIEND + "request", r -> {
            if (person(r, r.param("friend")) == null) {
                return StubServer.error("用户不存在", "404");
            }
            JsonObject request = pair(r.param("friend"), r.param("owner"));
            request.addProperty("remark", r.param("remark"));
            r.store.insert("message_requests", request);
            return StubServer.ok("申请已发送", null);
        });
        server.route(FRIEND + "accept", r -> {
            List<JsonObject> requests = rows(r, "message_requests", r.param("owner"), r.param("friend"));
            if (requests.isEmpty()) {
                return StubServer.error("没有该好友申请", "404");
            }
            requests.forEach(request -> r.store.delete("message_requests", request));
            r.store.insert("message_friends", pair(r.param("owner"), r.param("friend")));
            r.store.insert("message_friends", pair(r.param("friend"), r.param("owner")));
            return StubServer.ok("已添加好友", null);
        });
        server.route(FRIEND + "detail", r -> rows(r, "message_friends", r.param("owner"), r.param("friend")).isEmpty()
                ? StubServer.error("对方不是您的好友", "404") : StubServer.ok("获取成功", user(r, r.param("friend"))));
        server.route(FRIEND + "delete", r -> {
            List<JsonObject> friendships = rows(r, "message_friends", r.param("owner"), r.param("friend"));
            friendships.addAll(rows(r, "message_friends", r.param("friend"), r.param("owner")));
            if (friendships.isEmpty()) {
                return StubServer.error("对方不是您的好友", "404");
            }
            friendships.forEach(friendship -> r.store.delete("message_friends", friendship));
            return StubServer.ok("删除成功", null);
        });

        server.route(FRIEND + "getLabelList", r -> {
            JsonArray labels = new JsonArray();
            for (JsonObject label : r.store.where("message_labels", "owner", r.param("owner"))) {
                labels.add(label(r, label));
            }
            return list("标签", labels);
        });
        server.route(FRIEND + "addLabel", r -> {
            JsonObject label = new JsonObject();
            label.addProperty("owner", r.param("owner"));
            label.addProperty("label_name", r.param("label_name"));
            label.add("friends", new JsonArray());
            add(label.getAsJsonArray("friends"), r.param("friends"));
            return StubServer.ok("添加成功", label(r, r.store.insert("message_labels", label)));
        });
        rowRoute(server, FRIEND + "delLabel", "message_labels", "label_id", (r, label) -> {
            r.store.delete("message_labels", label);
            return StubServer.ok("删除成功", null);
        });
        rowRoute(server, FRIEND + "editLabelName", "message_labels", "label_id", (r, label) -> {
            label.addProperty("label_name", r.param("label_name"));
            return StubServer.ok("修改成功", null);
        });
        rowRoute(server, FRIEND + "getFriendListByLabel", "message_labels", "label_id",
                (r, label) -> StubServer.ok("获取成功", label(r, label).get("friends")));
        rowRoute(server, FRIEND + "addFriend2Label", "message_labels", "label_id", (r, label) -> {
            add(label.getAsJsonArray("friends"), r.param("friends"));
            return StubServer.ok("添加成功", null);
        });
        rowRoute(server, FRIEND + "delFriend2Label", "message_labels", "label_id", (r, label) -> {
            label.getAsJsonArray("friends").remove(new JsonPrimitive(r.param("friend")));
            return StubServer.ok("删除成功", null);
        });

        server.route(GROUP + "addChatgroups", r -> {
            JsonObject group = new JsonObject();
            group.addProperty("owner", r.param("owner"));
            group.addProperty("groupname", r.param("groupname"));
            group.addProperty("description", r.param("desc"));
            group.addProperty("maxusers", "200");
            group.addProperty("pic", "");
            group.add("members", new JsonArray());
            group.add("nicknames", new JsonObject());
            add(group.getAsJsonArray("members"), r.param("owner") + "," + r.param("members"));
            r.store.insert("message_groups", group);
            return StubServer.ok("创建成功", null);
        });
        rowRoute(server, GROUP + "addUsersToChatgroups", "message_groups", "group_id", (r, group) -> {
            add(group.getAsJsonArray("members"), r.param("usernames"));
            return StubServer.ok("添加成功", null);
        });
        rowRoute(server, GROUP + "editNickname", "message_groups", "group_id", (r, group) -> {
            if (!group.getAsJsonArray("members").contains(new JsonPrimitive(r.param("username")))) {
                return StubServer.error("不是群成员", "404");
            }
            group.getAsJsonObject("nicknames").addProperty(r.param("username"), r.param("nickname"));
            return StubServer.ok("修改成功", null);
        });
        rowRoute(server, GROUP + "editChatgroups", "message_groups", "group_id", (r, group) -> {
            for (String field : new String[]{"groupname", "description", "maxusers"}) {
                group.addProperty(field, r.param(field));
            }
            return StubServer.ok("修改成功", null);
        });
        rowRoute(server, GROUP + "editChatgroupsPic", "message_groups", "group_id", (r, group) -> {
            group.addProperty("pic", r.param("pic"));
            return StubServer.ok("修改成功", null);
        });
        rowRoute(server, GROUP + "getChatgroups", "message_groups", "group_id",
                (r, group) -> StubServer.ok("获取成功", group(group)));
        rowRoute(server, GROUP + "getChatgroupsUsers", "message_groups", "group_id",
                (r, group) -> StubServer.ok("获取成功", group(group).get("members")));
        rowRoute(server, GROUP + "delChatgroups", "message_groups", "group_id", (r, group) -> {
            r.store.delete("message_groups", group);
            return StubServer.ok("删除成功", null);
        });
        rowRoute(server, GROUP + "delUsersFromChatgroups", "message_groups", "group_id", (r, group) -> {
            if (!group.getAsJsonArray("members").remove(new JsonPrimitive(r.param("username")))) {
                return StubServer.error("不是群成员", "404");
            }
            return StubServer.ok("删除成功", null);
        });
        server.route(GROUP + "getJoinedChatgroups", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement group : r.store.table("message_groups")) {
                if (group.getAsJsonObject().getAsJsonArray("members").contains(new JsonPrimitive(r.param("username")))) {
                    groups.add(group(group.getAsJsonObject()));
                }
            }
            return list("群组", groups);
        });
    }

    private static void rowRoute(StubServer server, String path, String table, String idParam, RowRoute route) {
        server.route(path, r -> {
            JsonObject row = r.store.find(table, "id", r.param(idParam));
            return row == null ? StubServer.error("不存在", "404") : route.handle(r, row);
        });
    }

    /** A list reply; "404" when it is empty. */
    private static JsonObject list(String what, JsonArray items) {
        return items.size() == 0 ? StubServer.error("暂无" + what, "404") : StubServer.ok("获取成功", items);
    }

    private static JsonObject pair(String owner, String friend) {
        JsonObject row = new JsonObject();
        row.addProperty("owner", owner);
        row.addProperty("friend", friend);
        return row;
    }

    /** The rows of the table between the owner and the friend. */
    private static List<JsonObject> rows(Request r, String table, String owner, String friend) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : r.store.where(table, "owner", owner)) {
            if (Store.text(row, "friend").equals(friend)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonArray friends(Request r, String owner) {
        JsonArray users = new JsonArray();
        for (JsonObject friendship : r.store.where("message_friends", "owner", owner)) {
            users.add(user(r, Store.text(friendship, "friend")));
        }
        return users;
    }

    /** The teacher or parent row of a chat username, or null. */
    private static JsonObject person(Request r, String username) {
        JsonObject teacher = r.store.find("teachers", "easemob_username", username);
        return teacher != null ? teacher : r.store.find("parents", "easemob_username", username);
    }

    private static String name(JsonObject person) {
        return person.has("realname") ? Store.text(person, "realname") : Store.text(person, "name");
    }

    /** A chat user as the app reads it: username, name, picture and phone. */
    private static JsonObject user(Request r, String username) {
        JsonObject person = person(r, username);
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        if (person != null) {
            user.addProperty("name", name(person));
            user.add("headerpic", person.get("headerpic"));
            user.add("tel", person.get("tel"));
        }
        return user;
    }

    /** A label with its friends as users. */
    private static JsonObject label(Request r, JsonObject label) {
        JsonObject reply = new JsonObject();
        reply.add("id", label.get("id"));
        reply.add("label_name", label.get("label_name"));
        JsonArray users = new JsonArray();
        for (JsonElement friend : label.getAsJsonArray("friends")) {
            users.add(user(r, friend.getAsString()));
        }
        reply.add("friends", users);
        return reply;
    }

    /** Adds the names of a comma-separated list that the array does not hold yet. */
    private static void add(JsonArray names, String list) {
        for (String name : list.split(",")) {
            if (!name.trim().isEmpty() && !names.contains(new JsonPrimitive(name.trim()))) {
                names.add(name.trim());
            }
        }
    }

    /** A group as the app reads it: its members with their nicknames in it. */
    private static JsonObject group(JsonObject group) {
        JsonObject reply = group.deepCopy();
        reply.remove("nicknames");
        JsonArray members = new JsonArray();
        for (JsonElement username : group.getAsJsonArray("members")) {
            JsonObject member = new JsonObject();
            member.add("username", username);
            member.addProperty("nickname", Store.text(group.getAsJsonObject("nicknames"), username.getAsString()));
            members.add(member);
        }
        reply.add("members", members);
        return reply;
    }
}
