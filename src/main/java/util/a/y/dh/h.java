package util.a.y.dh;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (Gson).
 */
public class h {

    private final Gson gson;

    h(Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> type) throws JsonParseException {
        return gson.fromJson(json, type);
    }
}
