package util.a.y.dh;

import com.google.gson.JsonParseException;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (JsonParseException).
 */
public class q extends JsonParseException {

    public q(Throwable cause) {
        super(cause);
    }
}
