package util.a.y.dh;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import util.sdk.oob.json.FieldName;

/*
 * Obfuscated name of a Gson type that the SDK code imports; a thin class handing on to
 * com.google.gson (GsonBuilder). The SDK's
 * serializers, deserializers and instance creators are handed on wrapped in Gson's own types.
 */
public class g {

    /** Fields marked with the OOB messages' FieldName go under that JSON name. */
    private final GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(field -> {
        FieldName name = field.getAnnotation(FieldName.class);
        return name == null ? field.getName() : name.value().isEmpty() ? name.name() : name.value();
    });

    /** disableHtmlEscaping */
    public g ˊ() {
        builder.disableHtmlEscaping();
        return this;
    }

    /** serializeNulls */
    public g ˎ() {
        builder.serializeNulls();
        return this;
    }

    /** registerTypeAdapter */
    public g ˋ(Type type, Object adapter) {
        if (adapter instanceof m) {
            m deserializer = (m) adapter;
            builder.registerTypeAdapter(type, (JsonDeserializer<Object>) (json, typeOfT, context) ->
                    json == null || json.isJsonNull() ? null : deserializer.ˎ(new o(json), typeOfT, new j(context)));
        }
        if (adapter instanceof t) {
            t serializer = (t) adapter;
            builder.registerTypeAdapter(type, (JsonSerializer<Object>) (src, typeOfSrc, context) -> {
                o element = serializer.ˏ(src, typeOfSrc, new s(context));
                return element == null ? null : element.element;
            });
        }
        if (adapter instanceof i) {
            i creator = (i) adapter;
            builder.registerTypeAdapter(type, (InstanceCreator<Object>) creator::ॱ);
        }
        return this;
    }

    /** create */
    public h ॱ() {
        return new h(builder.create());
    }
}
