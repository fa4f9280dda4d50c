package util.sdk.oob.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON name of an OOB message field (given as value or as name); the SDK's Gson
 * (util.a.y.dh.g) writes and reads the field under it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldName {
    String value() default "";

    String name() default "";
}
