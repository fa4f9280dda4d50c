package util.registry;

/**
 * Ranges of tags that the checks of a decoded QR code look for: the first and last tag and the
 * label of the range.
 */
public enum PageIds {
    /** At least one merchant account information object (02-51) must be present. */
    MERCHANT_ACCOUNT(2, 51, "Merchant Account Information"),
    /** Merchant account information objects from this tag on are templates. */
    TEMPLATE_START(26, 51, TagId.MERCHANT_ACCOUNT_INFORMATION_TEMPLATE.label()),
    /** The first object of a template, which it must hold. */
    REQUIRED_CHILD(0, 0, TagId.GLOBALLY_UNIQUE_IDENTIFIER.label()),
    /** The convenience fee values, taken only with the matching tip or convenience indicator. */
    CONVENIENCE_FEE_FIXED(56, 56, TagId.CONVENIENCE_FEE_FIXED.label()),
    CONVENIENCE_FEE_PERCENTAGE(57, 57, TagId.CONVENIENCE_FEE_PERCENTAGE.label());

    private final int first;
    private final int second;
    private final String third;

    PageIds(int first, int second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public int getId() {
        return first;
    }

    public int getStart() {
        return first;
    }

    public int getEnd() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }
}
