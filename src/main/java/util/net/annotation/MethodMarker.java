package util.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the SDK methods that handle secrets.
 */
@Target(ElementType.METHOD)
public @interface MethodMarker {
}
