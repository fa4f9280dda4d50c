package util.oob.core.ipms;

/**
 * The content of an IPMS message: the serialized message and its MIME type.
 */
public final class IpmsContent {
    private final byte[] body;
    private final String mimeType;

    private IpmsContent(byte[] body, String mimeType) {
        this.body = body;
        this.mimeType = mimeType;
    }

    /** Builds IPMS content. */
    public static final class Builder {
        private final byte[] body;
        private final String mimeType;

        public Builder(byte[] body, String mimeType) {
            this.body = body;
            this.mimeType = mimeType;
        }

        public IpmsContent build() {
            return new IpmsContent(body, mimeType);
        }
    }
}
