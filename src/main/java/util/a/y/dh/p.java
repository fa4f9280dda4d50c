package util.a.y.dh;

import com.google.gson.JsonPrimitive;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (JsonPrimitive).
 */
public class p extends o {

    p(JsonPrimitive primitive) {
        super(primitive);
    }

    public p(Number value) {
        super(new JsonPrimitive(value));
    }

    public p(String value) {
        super(new JsonPrimitive(value));
    }
}
