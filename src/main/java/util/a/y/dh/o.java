package util.a.y.dh;

import com.google.gson.JsonElement;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (JsonElement).
 */
public class o {

    final JsonElement element;

    o(JsonElement element) {
        this.element = element;
    }

    /** getAsJsonPrimitive */
    public p ॱˋ() {
        return new p(element.getAsJsonPrimitive());
    }

    /** getAsLong */
    public long ˏ() {
        return element.getAsLong();
    }

    /** getAsString */
    public String ˊ() {
        return element.getAsString();
    }
}
