package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One call: its path, its form params, and the teacher its token belongs to.
 */
public class Request {

    public final String path;
    public final Map<String, String> params;
    public final Store store;
    /** The host:port the call was sent to. */
    public final String host;

    Request(String path, String host, Map<String, String> params, Store store) {
        this.path = path;
        this.host = host;
        this.params = params;
        this.store = store;
    }

    /** A param; "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public boolean has(String name) {
        return !param(name).isEmpty();
    }

    /** The logged-in teacher the token names, or null. */
    public JsonObject teacher() {
        String id = store.tokens.get(param("token"));
        return id == null ? null : store.find("teachers", "id", id);
    }

    public String teacherId() {
        JsonObject teacher = teacher();
        return teacher == null ? "" : Store.text(teacher, "id");
    }
}
