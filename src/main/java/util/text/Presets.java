/*
 * Holds fixed references to LayoutMode.DEFAULT, CaptchaMode.DEFAULT and Callback2.INSTANCE,
 * assigned once in the static initializer so that all callers share them.
 */
package util.text;

import util.watermark.Callback2;
import util.watermark.CaptchaMode;
import util.watermark.LayoutMode;

public final class Presets {

    public static final LayoutMode primaryRef;
    public static final CaptchaMode secondaryRef;
    public static final Callback2 defaultCallback;

    static {
        primaryRef = LayoutMode.DEFAULT;
        secondaryRef = CaptchaMode.DEFAULT;
        defaultCallback = Callback2.INSTANCE;
    }
}
