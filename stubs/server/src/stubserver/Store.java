package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data: tables of JSON objects, as the seed file gives them and the writes change
 * them; uploaded files; the tokens of logged-in teachers; the SMS codes sent.
 */
public class Store {

    private final File seed;
    private JsonObject data;
    private int lastId;
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();

    public Store(File seed) {
        this.seed = seed;
        reset();
    }

    /** Back to the seed: every write, upload, login and code is forgotten. */
    public synchronized void reset() {
        try {
            data = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seed, e);
        }
        lastId = 100000;
        files.clear();
        tokens.clear();
        smsCodes.clear();
    }

    /** A table; an unknown one is made empty. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The rows whose field has the value (compared as text). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonObject object = row.getAsJsonObject();
            if (value != null && object.has(field) && value.equals(text(object, field))) {
                rows.add(object);
            }
        }
        return rows;
    }

    /** The first row whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a row with a new id and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", nextId());
        table(table).add(row);
        return row;
    }

    public boolean delete(String table, JsonObject row) {
        return table(table).remove(row);
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** A field as text; "" when it is missing or null. */
    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
