package util.payload;

/**
 * The content of a push message with its content type.
 */
public final class Payload {

    private final byte[] content;
    private final String contentType;

    private Payload(Builder builder) {
        this.content = builder.content;
        this.contentType = builder.contentType;
    }

    public static final class Builder {

        private final byte[] content;
        private final String contentType;

        public Builder(byte[] content, String contentType) {
            this.content = content;
            this.contentType = contentType;
        }

        public Payload build() {
            return new Payload(this);
        }
    }
}
