package util.a.y.dh;

import java.lang.reflect.Type;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (JsonSerializer).
 */
public interface t {
    /** serialize */
    o ˏ(Object src, Type type, s context);
}
