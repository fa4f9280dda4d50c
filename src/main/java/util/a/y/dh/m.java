package util.a.y.dh;

import java.lang.reflect.Type;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (JsonDeserializer).
 */
public interface m {
    /** deserialize */
    Object ˎ(o json, Type type, j context) throws q;
}
