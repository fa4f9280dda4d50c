package util.watermark;

/** How a watermark style shows its captcha: the default one, the alternate one, or none. */
public enum CaptchaMode {
    DEFAULT,
    ALT,
    NONE
}
