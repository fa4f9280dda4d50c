package util.a.y.dh;

import com.google.gson.JsonSerializationContext;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (JsonSerializationContext).
 */
public class s {

    final JsonSerializationContext context;

    s(JsonSerializationContext context) {
        this.context = context;
    }
}
