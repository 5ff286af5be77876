package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Kids' playground: the texts, the albums with their announcers, an album's programmes and the
 * videos. An empty list answers 404.
 */
public class KidPlayRoutes {

    public static void register(StubServer server) {
        server.route("/api/getkidtextlist", r -> list(r.store.table("kid_play_texts")));
        server.route("/api/getkidvideolist", r -> list(r.store.table("kid_play_videos")));
        server.route("/api/getkidtracklist", r -> {
            JsonArray tracks = new JsonArray();
            for (JsonObject track : r.store.where("kid_play_tracks", "album_id", r.param("album_id"))) {
                tracks.add(track);
            }
            return list(tracks);
        });
        server.route("/api/getkidalbumlist", r -> {
            JsonArray albums = new JsonArray();
            for (JsonElement row : r.store.table("kid_play_albums")) {
                albums.add(album(r, row.getAsJsonObject()));
            }
            return list(albums);
        });
    }

    private static JsonObject list(JsonArray rows) {
        return rows.size() == 0 ? StubServer.error("暂无数据", "404") : StubServer.ok("获取成功", rows);
    }

    /** An album as the app's album model reads it: full picture addresses, the update in ms. */
    private static JsonObject album(Request r, JsonObject row) {
        JsonObject who = r.store.find("kid_play_announcers", "id", Store.text(row, "announcer_id"));
        JsonObject announcer = new JsonObject();
        announcer.addProperty("nickname", Store.text(who, "nickname"));
        announcer.addProperty("avatarUrl", "http://" + r.host + "/" + Store.text(who, "avatar"));
        JsonObject album = new JsonObject();
        album.addProperty("id", row.get("id").getAsLong());
        album.addProperty("albumTitle", Store.text(row, "title"));
        album.addProperty("albumIntro", Store.text(row, "intro"));
        album.addProperty("coverUrlLarge", "http://" + r.host + "/" + Store.text(row, "cover"));
        album.addProperty("playCount", row.get("play_count").getAsLong());
        album.addProperty("updatedAt", LocalDate.parse(Store.text(row, "updated_at"))
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        album.add("announcer", announcer);
        return album;
    }
}
