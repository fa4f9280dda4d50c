package util.a.y.dh;

import com.google.gson.JsonDeserializationContext;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (JsonDeserializationContext).
 */
public class j {

    final JsonDeserializationContext context;

    j(JsonDeserializationContext context) {
        this.context = context;
    }
}
