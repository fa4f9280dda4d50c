/*
 * A mutable settings object for a drawn text grid with bitmaps, typefaces, colours and layout
 * numbers. The constructor calls reset to fill every field, and the setters check ranges and
 * cross-field rules at the moment they are called: enabled against bold, offsetX against fontSize
 * under some modes, and allCaps against several items. Bitmap getters hand back fresh copies.
 * Three update methods move linked colour slots together. validate repeats the rules that later
 * setters can break, and it also sizes each item against the grid. Two static counters, shared by
 * every instance, are read and rewritten by almost every method.
 */
package util.watermark;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import util.sdk.ui.chars.CharArrays;
import util.sdk.ui.cipher.BlockMixer;
import util.text.Mode;
import util.text.Presets;
import util.text.StringTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each setter checks only its own argument and the fields it names, so a caller can reach
 * combinations that no single setter refuses. These include allCaps with several items, columns
 * below 2 once items turn multiline, and maxCount above a later, smaller paddingPx. Call validate
 * before use to catch them.
 */
public final class WatermarkStyle {

    /**
     * This counter is static, so all instances share it. Methods update it as (other counter + odd
     * constant) % 128, which keeps its value in 0..127 whatever the starting point.
     */
    private static int opCounter = 1;

    /**
     * This counter is the partner of opCounter and starts at 0. It is only ever assigned results
     * reduced modulo 128, so it too stays within 0..127.
     */
    private static int opState = 0;

    /**
     * This table holds eighteen ints that only toTextFromBlocks reads. That method clones the
     * array before each decode, so whatever BlockMixer.mix does with its key array never reaches
     * this shared table.
     */
    private static int[] keyTable = { -545122495, -126498999, -1895113458, -532038656, 2088664251,
            1879471715, 1076551583, -1314826934, 1257673071, 1270411785, -51255551,
            1448829320, 452659200, 492096895, -1091141235, 1405738809, -302310720, 2104483757 };
    private int strokeWidth;
    private Bitmap backgroundBitmap;
    private int shadowColor;
    private int strokeColor;
    private float shadowRadius;
    private int hintColor;
    private int textColor;
    private int borderColor;
    private int highlightColor;
    private int pressedColor;
    private int iconColor;
    private int accentColor;
    private int rimColor;
    private int glowColor;
    private int hoverColorAlt;
    private int tintColor;
    private int dividerColor;
    private int focusColor;
    private int outlineColor;
    private int disabledColor;
    private int backgroundColor;
    private int selectionColor;
    private String fontName;
    private int hoverColor;
    private int ringColor;
    private int altColorA;
    private int altColorB;
    private int shadeA;
    private int shadeB;
    /**
     * Two methods write this field, setResult and setBackground, so whichever runs last decides
     * the callback that getCallback returns. reset puts back Presets.defaultCallback.
     */
    private Callback2 callback;
    private int labelColor;
    private long timeoutMillis;
    private int headerColor;
    private int footerColor;
    private int captionColor;
    private int markerColor;
    private int pointSize;
    private float textScale;
    private Mode pageMode;
    private int offsetX;
    private int captionBorder;
    private int columns;
    /**
     * This is the caller's own list from setItems, not a copy. reset replaces it with a new empty
     * list and clearItems sets it to null, and validate rejects the null case.
     */
    private List<CodeEntry> items;
    private int rows;
    private boolean selectable;
    private int dividerColorA;
    private int dividerShade;
    private Bitmap bitmap;
    private boolean visible;
    private boolean touchable;
    private boolean allCaps;
    private boolean shadowed;
    private boolean hidden;
    private int gravity;
    private Bitmap overlayBitmap;
    private int maxCount;
    private int defaultShadow;
    private int fontSize;
    private int rotation;
    private int indent;
    private float letterSpacing;
    private int activeColor;
    private int inactiveColor;
    private int baseline;
    private String name;
    private int count;
    private float lineHeightMult;
    private boolean italic;
    private int dimension;
    private double minRatio;
    private boolean bold;
    private boolean flat;
    private double fillRatio;
    private float iconInset;
    private float iconScale;
    private int iconTint;
    private float leading;
    private int paddingPx;
    private float innerPadding;
    private int textScaleIndex;
    private int gradientStart;
    private int gradientEnd;
    /**
     * Only reset and setPlacement assign this field. setPlacement refuses null, and reset sets
     * LayoutMode.STANDARD, so the field is never null.
     */
    private LayoutMode placement;
    private String title;
    private boolean enabled;
    private float paddingRatio;
    private float strokeScale;
    private String subtitle;
    private int zIndex;
    private int animType;
    private Mode textMode;
    private long animDuration;
    private int maxLength;
    private float opacity;
    private boolean kerned;
    private int maxLines;
    private String helpText;
    private int leadingCount;
    private Typeface italicTypeface;
    private int maxWidth;
    private Typeface secondaryTypeface;
    private Typeface typeface;
    private Typeface boldTypeface;
    private int fillColor;
    /**
     * These initializers run before the constructor's reset, and reset assigns the same values
     * again (-1, -1, -1, Presets.secondaryRef, false). The initializers therefore never change the
     * outcome.
     */
    private int selectedIndex = -1;
    private int resultCode = -1;
    private int iconIndex = -1;
    /**
     * The mode decides two rules. setOffsetX, setFontSize and setMode tie offsetX to fontSize
     * under DEFAULT and ALT, and setInverted accepts a change only under NONE or ALT.
     */
    private CaptchaMode mode = Presets.secondaryRef;
    private boolean inverted = false;

    /**
     * Every field gets its value from reset. letterSpacing and lineHeightMult are not among the
     * fields reset assigns, so on a new instance they hold Java's default 0.0F until their setters
     * run.
     */
    public WatermarkStyle() {
        reset();
    }

    /**
     * This wipes the held entries before letting go of them. Each entry's char list is overwritten
     * and emptied, and then the list reference is dropped.
     */
    public void clearItems() {
        int next = opState + 97;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        List<CodeEntry> list = items;
        // A null list, such as after an earlier clearItems, skips the loop. The method then ends
        // by setting items to null again, so calling it twice is harmless.
        if (list != null) {
            Iterator<CodeEntry> iterator = list.iterator();
            while (iterator.hasNext()) {
                CodeEntry entry = iterator.next();
                // The trimmed array returned here is not kept. Only the clearAndTrim call on the
                // next line changes the entry, by zeroing and emptying its char list.
                trimToChars(entry.getCodeChars());
                clearAndTrim(entry.getCharList());
                opState = (opCounter + 43) % 128;
            }
        }
        // After this point validate throws for null items and hasMultipleItems returns false.
        // setItems or reset must run before the object can be validated again.
        items = null;
    }

    /**
     * This restores every default except letterSpacing and lineHeightMult. Unlike clearItems, it
     * does not wipe the old entries; it only swaps in a new empty list.
     */
    public void reset() {
        items = new ArrayList<>();
        fillRatio = 0.6;
        minRatio = 0.6;
        count = 3;
        // As ARGB ints, -16777216 is 0xFF000000, which is opaque black, and -1 is 0xFFFFFFFF,
        // which is opaque white. Several colour fields below reuse these two values.
        textColor = -16777216;
        accentColor = -16711681;
        outlineColor = -16777216;
        backgroundColor = -1;
        // dividerColor and pressedColor are the old values that updateColorSlot compares against.
        // strokeColor, hoverColor and captionColor start equal to -2697511, and strokeWidth,
        // disabledColor and captionBorder start equal to -3749942, so all six follow the first
        // update.
        dividerColor = -2697511;
        pressedColor = -3749942;
        hoverColorAlt = -487662;
        markerColor = -487662;
        // shadeA and shadeB start at -12303292. So do highlightColor, glowColor, altColorA and
        // altColorB, which is why updateMarkers moves all four on its first call.
        shadeA = -12303292;
        shadeB = -12303292;
        labelColor = -1;
        pageMode = Mode.defaultMode();
        // With 4 columns and 4 rows, validate gets an area of 16 cells.
        columns = 4;
        rows = 4;
        // offsetX 0 and fontSize 8 differ. While this holds, setMode refuses a switch to DEFAULT
        // or ALT until the two are made equal.
        offsetX = 0;
        fontSize = 8;
        hidden = false;
        shadowed = false;
        activeColor = -16750900;
        inactiveColor = -5658199;
        indent = 0;
        baseline = 0;
        touchable = true;
        italic = false;
        bitmap = null;
        selectedIndex = -1;
        resultCode = -1;
        callback = Presets.defaultCallback;
        backgroundBitmap = null;
        // Eight ints decode to sixteen chars, and all 16 are kept. intern returns the pooled
        // String instance for that text.
        name = toTextFromBlocks(new int[]{-447693987, -1865474123, 1714013548, 1389093442, -119666550, 98748793,
                72044576, 277080855}, 16).intern();
        pointSize = 20;
        paddingPx = 20;
        dimension = 20;
        // Eight ints again give sixteen decoded chars, but only the first 14 form the font name.
        fontName = toTextFromBlocks(new int[]{-198649500, -1506458764, -2050457505, 913902800, 510356939, 896269067,
                -1541290478, 1039984447}, 14).intern();
        bold = false;
        flat = false;
        timeoutMillis = 1L;
        textMode = Mode.alternateMode();
        overlayBitmap = null;
        iconIndex = -1;
        iconScale = 1.0F;
        iconInset = 0.2F;
        textScale = 1.0F;
        shadowRadius = 0.2F;
        leading = 1.0F;
        innerPadding = 0.2F;
        paddingRatio = 0.8F;
        enabled = true;
        title = null;
        subtitle = null;
        textScaleIndex = -1;
        leadingCount = -1;
        maxLength = 20;
        maxLines = 20;
        secondaryTypeface = null;
        boldTypeface = null;
        typeface = null;
        fillColor = -16777216;
        hintColor = -3355444;
        shadowColor = -1;
        strokeColor = -2697511;
        // This is the same int as pressedColor, so updateColorSlot treats strokeWidth as a
        // follower of the pressed colour.
        strokeWidth = -3749942;
        borderColor = -487662;
        rimColor = -487662;
        highlightColor = -12303292;
        glowColor = -12303292;
        iconColor = -16777216;
        selectionColor = -3355444;
        tintColor = -1;
        hoverColor = -2697511;
        disabledColor = -3749942;
        focusColor = -487662;
        ringColor = -487662;
        altColorA = -12303292;
        altColorB = -12303292;
        allCaps = false;
        // maxCount 10 stays within paddingPx 20, so the last check in validate passes on a freshly
        // reset object.
        maxCount = 10;
        defaultShadow = -16777216;
        rotation = -1;
        gravity = 2;
        // 2.0F is the lowest value setStrokeScale accepts.
        strokeScale = 2.0F;
        inverted = false;
        mode = Presets.secondaryRef;
        visible = true;
        selectable = true;
        placement = LayoutMode.STANDARD;
        animType = -487662;
        animDuration = 1000L;
        iconTint = -16777216;
        gradientStart = -16777216;
        gradientEnd = -16777216;
        helpText = null;
        footerColor = -16777216;
        headerColor = -1;
        captionColor = -2697511;
        captionBorder = -3749942;
        dividerColorA = -487662;
        dividerShade = -487662;
        maxWidth = 20;
        opacity = 1.0F;
        italicTypeface = null;
        zIndex = -1;
        kerned = false;
        int next = opState + 65;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * The checks run in order: items must be present, then each entry is checked for content and
     * size against the grid, and then the layout rules are checked. The first failure throws
     * IllegalArgumentException with a StringTable message.
     */
    public void validate() throws IllegalArgumentException {
        opState = (opCounter + 79) % 128;
        // The cell count bounds every entry. With the defaults, 4 × 4 gives 16.
        int area = getColumns() * getRows();
        // Two or more items with selectable set count as multiline, and that reserves one extra
        // cell. With the defaults, one item may use 16 − 2 = 14 chars and a multiline set 16 − 3 =
        // 13.
        int minMargin = isMultiline() ? 3 : 2;

        if (items == null) {
            throw new IllegalArgumentException(StringTable.invalidItems());
        }
        opState = (opCounter + 13) % 128;
        // An empty list skips this loop, so neither the size check nor the offsetX/fontSize check
        // runs.
        for (int i = 0; i < items.size(); ++i) {
            CodeEntry e = items.get(i);
            if (e == null) {
                throw new IllegalArgumentException(StringTable.invalidItems());
            }
            char[] bytes = e.getCodeChars();
            char[] payload = e.getKeyChars();
            // The two arrays must pass canCombine before they are joined. A null result from
            // combine is treated the same as a refusal.
            if (!CharArrays.canCombine(bytes, payload)) {
                throw new IllegalArgumentException(StringTable.invalidItems());
            }

            char[] joined = CharArrays.combine(bytes, payload);
            if (joined == null) {
                throw new IllegalArgumentException(StringTable.invalidItems());
            }
            int next = opCounter + 39;
            opState = next % 128;
            if (next % 2 != 0) {
                int length = joined.length;
                throw null;
            }
            // An entry whose code and key together hold no chars is refused, even though setItems
            // only checks the code chars.
            if (joined.length == 0) {
                throw new IllegalArgumentException(StringTable.invalidItems());
            }
            // This length equals joined.length. On a 4 × 4 single-item grid, 15 joined chars
            // exceeds 14 and throws, while 14 passes.
            int total = new String(joined).length();
            if (total > (area - minMargin)) {
                throw new IllegalArgumentException(StringTable.invalidItems());
            }
            opCounter = (opState + 35) % 128;
            // This check sits inside the loop, so it runs once per entry. It is reached only when
            // at least one item exists.
            if (getOffsetX() > getFontSize()) {
                throw new IllegalArgumentException(StringTable.offsetExceedsFontSize());
            }
        }
        opState = (opCounter + 23) % 128;
        // setColumns enforces this rule only when it is called. An item list or a selectable flag
        // set later can still produce a multiline one-column grid, which this catches.
        if (isMultiline() && columns < 2) {
            throw new IllegalArgumentException(StringTable.columnsTooFewForMultiline());
        }
        // setAllCaps checks nothing, so this is where allCaps combined with a multiline set is
        // refused.
        if (isMultiline() && isAllCaps()) {
            throw new IllegalArgumentException(StringTable.allCapsWithMultiline());
        }
        // setPaddingPx does not look at maxCount, so lowering the padding after setMaxCount can
        // break this rule. Example: maxCount 10 with paddingPx later set to 5 throws here.
        if (getMaxCount() > getPaddingPx()) {
            throw new IllegalArgumentException(StringTable.maxCountExceedsPadding());
        }
    }

    public void setItems(List<CodeEntry> list) throws IllegalArgumentException {
        opState = (opCounter + 119) % 128;
        // A null or empty list is refused, and the held items stay unchanged.
        if (list == null || (list != null && list.isEmpty())) {
            throw new IllegalArgumentException(StringTable.emptyItems());
        }
        // The size of the incoming list decides this check, not the items already held.
        if (list.size() > 1) {
            opState = (opCounter + 23) % 128;
            if (isAllCaps()) {
                throw new IllegalArgumentException(StringTable.allCapsWithMultipleItems());
            }
        }
        // Each element must be non-null and have at least one code char. The key chars are not
        // checked here; validate checks them.
        for (int i = 0; i < list.size(); ++i) {
            int next = opState + 1;
            opCounter = next % 128;
            if (next % 2 == 0) {
                list.get(i);
                ((WatermarkStyle) null).superHashCode();
                throw null;
            }
            if (list.get(i) == null || (list.get(i) != null && list.get(i).getCodeChars().length == 0)) {
                throw new IllegalArgumentException(StringTable.invalidItems());
            }
        }
        // The caller's list is stored as is. Entries the caller adds or changes afterwards skip
        // these checks until validate runs.
        items = list;
    }

    /**
     * This returns the held list itself, so changes made through it act on this object's items
     * directly.
     */
    public List<CodeEntry> getItems() {
        int next = opCounter + 9;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return items;
    }

    /**
     * Turning enabled off is refused while bold is set. To disable, call setBold(false) first.
     */
    public void setEnabled(boolean toggle) {
        int next = opCounter + 117;
        int state = next % 128;
        opState = state;
        if (!toggle) {
            state += 33;
            opCounter = state % 128;
            if (isBold()) {
                throw new IllegalArgumentException(StringTable.boldRequiresEnabled());
            }
        }
        enabled = toggle;
    }

    public boolean isEnabled() {
        int next = opCounter + 81;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return enabled;
    }

    /**
     * Any int is accepted, with no range check against the items.
     */
    public void setSelectedIndex(int index) {
        int state = opState;
        opCounter = (state + 119) % 128;
        this.selectedIndex = index;
        opCounter = (state + 31) % 128;
    }

    public void setBitmap(Bitmap bitmap) {
        int next = opState + 123;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        this.bitmap = bitmap;
        if (even) {
            throw null;
        }
    }

    /**
     * This returns a new copy each call, so the caller may recycle or draw on it without touching
     * the stored bitmap. It returns null when no bitmap has been set.
     */
    public Bitmap copyBitmap() {
        Bitmap source = this.bitmap;
        if (source == null) {
            int next = opState + 91;
            opCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return null;
        }
        Bitmap.Config config = source.getConfig();
        // The copy needs a config. When the source reports none, ARGB_8888 is used.
        config = config == null ? Bitmap.Config.ARGB_8888 : config;
        // The copy keeps the source's mutability. Bitmap.copy can return null if the conversion is
        // not supported.
        Bitmap copy = this.bitmap.copy(config, this.bitmap.isMutable());
        opState = (opCounter + 75) % 128;
        return copy;
    }

    public int getSelectedIndex() {
        opState = (opCounter + 115) % 128;
        int value = selectedIndex;
        opCounter = (opState + 33) % 128;
        return value;
    }

    public void setTextMode(Mode textMode) {
        int next = opCounter + 99;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.textMode = textMode;
        if (odd) {
            int fault = 31 / 0;
        }
    }

    public Mode getTextMode() {
        opState = (opCounter + 23) % 128;
        Mode value = textMode;
        opCounter = (opState + 79) % 128;
        return value;
    }

    public void setAccentColor(int accentColor) {
        int next = opCounter + 49;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.accentColor = accentColor;
        if (odd) {
            int fault = 68 / 0;
        }
    }

    public int getAccentColor() {
        int state = opState;
        int next = state + 95;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        int value = accentColor;
        opCounter = (state + 113) % 128;
        return value;
    }

    /**
     * This replaces the callback that setBackground also writes, so the callback from the later of
     * the two calls is the one kept.
     */
    public void setResult(int resultCode, Callback2 callback) {
        int counter = opCounter;
        opState = (counter + 51) % 128;
        this.resultCode = resultCode;
        this.callback = callback;
        int next = counter + 17;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Setting a bitmap here also replaces the callback. Passing null for either one clears that
     * field.
     */
    public void setBackground(Bitmap backgroundBmp, Callback2 callback2) {
        int counter = opCounter;
        opState = (counter + 103) % 128;
        this.backgroundBitmap = backgroundBmp;
        this.callback = callback2;
        opState = (counter + 91) % 128;
    }

    /**
     * This works like copyBitmap but for the background: it returns a fresh copy with the same
     * config (ARGB_8888 if none) and the same mutability, or null when no background is set.
     */
    public Bitmap copyBackground() {
        Bitmap source = this.backgroundBitmap;
        if (source != null) {
            int next = opCounter + 83;
            opState = next % 128;
            Bitmap.Config config;
            if (next % 2 != 0) {
                config = source.getConfig();
                int fault = 74 / 0;
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
            } else {
                config = source.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
            }
            Bitmap copy = this.backgroundBitmap.copy(config, this.backgroundBitmap.isMutable());
            opState = (opCounter + 53) % 128;
            return copy;
        }
        return null;
    }

    public int getResultCode() {
        opState = (opCounter + 79) % 128;
        int value = resultCode;
        opCounter = (opState + 87) % 128;
        return value;
    }

    public Callback2 getCallback() {
        int counter = opCounter;
        opState = (counter + 83) % 128;
        Callback2 value = callback;
        opState = (counter + 17) % 128;
        return value;
    }

    public void setTextColor(int textColor) {
        int counter = opCounter;
        opState = (counter + 63) % 128;
        this.textColor = textColor;
        opState = (counter + 55) % 128;
    }

    public int getTextColor() {
        opCounter = (opState + 75) % 128;
        int value = textColor;
        opState = (opCounter + 55) % 128;
        return value;
    }

    /**
     * Turning bold on is refused while enabled is false. With setEnabled's check, the setters can
     * never reach bold true with enabled false, so enable first, then bold.
     */
    public void setBold(boolean bold) {
        if (bold) {
            opCounter = (opState + 63) % 128;
            if (!isEnabled()) {
                throw new IllegalArgumentException(StringTable.boldRequiresEnabled());
            }
        }
        this.bold = bold;
        int next = opCounter + 31;
        opState = next % 128;
        if (next % 2 == 0) {
            return;
        }
        int fault = 52 / 0;
    }

    public boolean isBold() {
        int next = opState + 27;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return bold;
    }

    public void setShadowed(boolean toggle) {
        int state = opState;
        int next = state + 65;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        this.shadowed = toggle;
        if (even) {
            throw null;
        }
        next = state + 29;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public boolean isShadowed() {
        int next = opCounter + 25;
        int state = next % 128;
        opState = state;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        boolean value = shadowed;
        state += 39;
        opCounter = state % 128;
        if (state % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * The column count must be 1..8. When the items are already multiline, at least 2 columns are
     * needed, matching validate's rule.
     */
    public void setColumns(int count) throws IllegalArgumentException {
        if (count <= 0) {
            throw new IllegalArgumentException(StringTable.columnsNotPositive());
        }
        if (count > 8) {
            throw new IllegalArgumentException(StringTable.columnsTooMany());
        }
        if (isMultiline()) {
            opCounter = (opState + 9) % 128;
            if (count < 2) {
                throw new IllegalArgumentException(StringTable.columnsTooFewForMultiline());
            }
        }
        this.columns = count;
        opCounter = (opState + 27) % 128;
    }

    public int getColumns() {
        int next = opCounter + 63;
        opState = next % 128;
        int value = columns;
        if (next % 2 != 0) {
            int fault = 55 / 0;
        }
        return value;
    }

    /**
     * The row count is always refused below 2 and above 8. On success rows changes, and validate's
     * area becomes columns × rows.
     */
    public void setRows(int count) throws IllegalArgumentException {
        int next = opState + 65;
        int state = next % 128;
        opCounter = state;
        if (next % 2 == 0 ? count < 5 : count < 2) {
            throw new IllegalArgumentException(StringTable.rowsTooFew());
        }
        if (count > 8) {
            throw new IllegalArgumentException(StringTable.rowsTooMany());
        }
        this.rows = count;
        state += 61;
        opState = state % 128;
    }

    public int getRows() {
        int next = opCounter + 33;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return rows;
    }

    /**
     * Negative offsets are refused. Offsets 0..19 always pass the range test, and under DEFAULT or
     * ALT mode the offset must also equal the current fontSize.
     */
    public void setOffsetX(int offset) throws IllegalArgumentException {
        if (offset >= 0) {
            int next = opState + 65;
            opCounter = next % 128;
            if (next % 2 == 0 ? offset <= 74 : offset <= 19) {
                // The labelled block is exited early for modes other than DEFAULT and ALT. Only
                // those two modes reach the equality test against getFontSize.
                CaptchaMode current = this.mode;
                check:
                {
                    if (current != CaptchaMode.DEFAULT) {
                        int step = opState + 51;
                        opCounter = step % 128;
                        if (step % 2 == 0) {
                            throw null;
                        }
                        if (this.mode != CaptchaMode.ALT) {
                            break check;
                        }
                    }
                    if (offset != getFontSize()) {
                        throw new IllegalArgumentException(StringTable.offsetFontSizeMismatch());
                    }
                }
                this.offsetX = offset;
                opState = (opCounter + 113) % 128;
                return;
            }
        }
        throw new IllegalArgumentException(StringTable.offsetOutOfRange());
    }

    public int getOffsetX() {
        int next = opCounter + 59;
        opState = next % 128;
        int value = offsetX;
        if (next % 2 != 0) {
            int fault = 97 / 0;
        }
        return value;
    }

    /**
     * The point size must be within 1..19. Under DEFAULT or ALT mode it must equal offsetX, so
     * under those modes the two values cannot be changed one after the other; switch mode away,
     * set both, then switch back.
     */
    public void setFontSize(int pt) throws IllegalArgumentException {
        opCounter = (opState + 71) % 128;
        if (pt < 1 || pt > 19) {
            throw new IllegalArgumentException(StringTable.fontSizeOutOfRange());
        }
        check:
        {
            // The same mode gate as in setOffsetX: DEFAULT and ALT fall through to the offset
            // comparison, and every other mode skips it.
            if (mode != CaptchaMode.DEFAULT) {
                int step = opCounter + 21;
                opState = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                if (mode != CaptchaMode.ALT) {
                    break check;
                }
            }
            if (pt != getOffsetX()) {
                throw new IllegalArgumentException(StringTable.offsetFontSizeMismatch());
            }
        }
        this.fontSize = pt;
        int next = opCounter + 3;
        opState = next % 128;
        if (next % 2 != 0) {
            int fault = 8 / 0;
        }
    }

    public int getFontSize() {
        int counter = opCounter;
        opState = (counter + 105) % 128;
        int value = fontSize;
        opState = (counter + 93) % 128;
        return value;
    }

    public void setItalic(boolean enable) {
        int next = opState + 1;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        italic = enable;
        if (even) {
            int fault = 19 / 0;
        }
    }

    public boolean isItalic() {
        int next = opCounter + 71;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return italic;
    }

    public boolean isFlat() {
        int state = opState;
        int next = state + 59;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        boolean value = flat;
        opCounter = (state + 59) % 128;
        return value;
    }

    /**
     * The timeout must be 1..9999 ms; 0 and 10000 both throw. reset sets 1.
     */
    public void setTimeout(long ms) throws IllegalArgumentException {
        int next = opCounter + 23;
        int state = next % 128;
        opState = state;
        if (ms >= 1L) {
            state += 27;
            opCounter = state % 128;
            if (ms <= 9999L) {
                this.timeoutMillis = ms;
                return;
            }
        }
        throw new IllegalArgumentException(StringTable.timeoutOutOfRange());
    }

    public long getTimeoutMillis() {
        int next = opCounter + 25;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return timeoutMillis;
    }

    /**
     * Switching to DEFAULT or ALT requires offsetX to already equal fontSize. Example with the
     * defaults 0 and 8: while the current mode is neither of them, call setOffsetX(8), then
     * setMode(DEFAULT).
     */
    public void setMode(CaptchaMode mode) throws IllegalArgumentException {
        int next = opState + 101;
        opCounter = next % 128;
        check:
        {
            square:
            {
                if (next % 2 == 0) {
                    int fault = 16 / 0;
                    if (mode == CaptchaMode.DEFAULT) {
                        break square;
                    }
                } else if (mode == CaptchaMode.DEFAULT) {
                    break square;
                }
                int step = opState + 105;
                opCounter = step % 128;
                if (step % 2 == 0) {
                    throw null;
                }
                if (mode != CaptchaMode.ALT) {
                    break check;
                }
            }
            // The comparison uses the current fields and not the incoming mode, so it guards entry
            // into the two coupled modes. Other modes skip it.
            if (getOffsetX() != getFontSize()) {
                throw new IllegalArgumentException(StringTable.offsetFontSizeMismatch());
            }
        }
        this.mode = mode;
        opState = (opCounter + 29) % 128;
    }

    public CaptchaMode getMode() {
        int next = opState + 65;
        int state = next % 128;
        opCounter = state;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        CaptchaMode value = this.mode;
        state += 59;
        opState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Null clears the title. Titles of up to 14 chars are always accepted, and titles longer than
     * 52 are always refused.
     */
    public void setTitle(String title) {
        int state = opState;
        opCounter = (state + 29) % 128;
        if (title != null) {
            state += 87;
            opCounter = state % 128;
            if (state % 2 == 0 ? title.length() > 52 : title.length() > 14) {
                throw new IllegalArgumentException(StringTable.titleTooLong());
            }
        }
        this.title = title;
    }

    public String getTitle() {
        int next = opCounter + 61;
        int state = next % 128;
        opState = state;
        String value = title;
        if (next % 2 != 0) {
            int fault = 29 / 0;
        }
        state += 69;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * A scale outside 0..1 throws before anything is stored. The index is stored even when the
     * scale is not assigned.
     */
    public void setTextScale(int textScaleIndex, float scale) {
        int next = opState + 23;
        opCounter = next % 128;
        if (next % 2 == 0) {
            isValidRatio(scale);
            throw null;
        }
        if (isValidRatio(scale)) {
            this.textScale = scale;
        }
        this.textScaleIndex = textScaleIndex;
        opCounter = (opState + 119) % 128;
    }

    public int getTextScaleIndex() {
        opState = (opCounter + 41) % 128;
        int value = textScaleIndex;
        opCounter = (opState + 65) % 128;
        return value;
    }

    public float getTextScale() {
        opCounter = (opState + 15) % 128;
        float value = textScale;
        opState = (opCounter + 101) % 128;
        return value;
    }

    /**
     * The ratio check throws for values outside 0..1. Within the range, the radius is assigned
     * only when isValidRatio returns true.
     */
    public void setShadowRadius(float radius) throws IllegalArgumentException {
        opCounter = (opState + 31) % 128;
        if (isValidRatio(radius)) {
            opCounter = (opState + 83) % 128;
            shadowRadius = radius;
        }
    }

    public float getShadowRadius() {
        int next = opState + 101;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return shadowRadius;
    }

    /**
     * Negative values and values above 100 are always refused. reset sets 20.
     */
    public void setMaxLength(int maxTokens) {
        int next = opCounter + 93;
        int state = next % 128;
        opState = state;
        if (next % 2 == 0 ? maxTokens < 1 : maxTokens < 0) {
            throw new IllegalArgumentException(StringTable.valueTooSmall());
        }
        if (maxTokens > 100) {
            throw new IllegalArgumentException(StringTable.maxLengthTooLarge());
        }
        this.maxLength = maxTokens;
        state += 119;
        opCounter = state % 128;
    }

    public int getMaxLength() {
        int next = opState + 5;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return maxLength;
    }

    public void setBoldTypeface(Typeface typeface) {
        int next = opState + 57;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        boldTypeface = typeface;
        if (even) {
            int fault = 27 / 0;
        }
    }

    public Typeface getBoldTypeface() {
        int counter = opCounter;
        opState = (counter + 51) % 128;
        Typeface value = boldTypeface;
        int next = counter + 77;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public void setFillColor(int color) {
        opCounter = (opState + 85) % 128;
        this.fillColor = color;
        opState = (opCounter + 103) % 128;
    }

    public int getFillColor() {
        int state = opState;
        opCounter = (state + 39) % 128;
        int value = fillColor;
        opCounter = (state + 37) % 128;
        return value;
    }

    public void setHintColor(int color) {
        opCounter = (opState + 101) % 128;
        this.hintColor = color;
        opState = (opCounter + 11) % 128;
    }

    public int getHintColor() {
        opCounter = (opState + 25) % 128;
        int value = hintColor;
        opState = (opCounter + 41) % 128;
        return value;
    }

    public void setShadowColor(int color) {
        int next = opState + 115;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        this.shadowColor = color;
        if (even) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
    }

    public int getShadowColor() {
        int counter = opCounter;
        opState = (counter + 79) % 128;
        int value = shadowColor;
        opState = (counter + 125) % 128;
        return value;
    }

    /**
     * strokeColor and strokeWidth are the slots updateColorSlot links to dividerColor and
     * pressedColor. Setting them to other values stops that linking.
     */
    public void setStrokeColors(int color, int strokeWidth) {
        int state = opState;
        int next = state + 37;
        opCounter = next % 128;
        if (next % 2 == 0) {
            this.strokeColor = color;
            this.strokeWidth = strokeWidth;
            throw null;
        }
        this.strokeColor = color;
        this.strokeWidth = strokeWidth;
        state += 25;
        opCounter = state % 128;
        if (state % 2 != 0) {
            return;
        }
        int fault = 80 / 0;
    }

    public int getStrokeColor() {
        int next = opCounter + 15;
        opState = next % 128;
        int value = strokeColor;
        if (next % 2 != 0) {
            int fault = 91 / 0;
        }
        return value;
    }

    public int getStrokeWidth() {
        int state = opState;
        opCounter = (state + 97) % 128;
        int value = strokeWidth;
        int next = state + 91;
        opCounter = next % 128;
        if (next % 2 == 0) {
            int fault = 86 / 0;
        }
        return value;
    }

    /**
     * These are the two slots updateOverlayColors compares against hoverColorAlt and markerColor.
     */
    public void setBorderColors(int color, int trackedColor) {
        int state = opState;
        opCounter = (state + 9) % 128;
        this.borderColor = color;
        this.rimColor = trackedColor;
        opCounter = (state + 119) % 128;
    }

    public int getBorderColor() {
        int next = opCounter + 119;
        int state = next % 128;
        opState = state;
        if (next % 2 != 0) {
            throw null;
        }
        int value = borderColor;
        state += 97;
        opCounter = state % 128;
        return value;
    }

    public int getRimColor() {
        int next = opState + 45;
        int state = next % 128;
        opCounter = state;
        int value = rimColor;
        if (next % 2 == 0) {
            int fault = 76 / 0;
        }
        state += 63;
        opState = state % 128;
        return value;
    }

    /**
     * updateMarkers compares these two slots against shadeA and shadeB.
     */
    public void setHighlightColors(int color, int trackedColor) {
        opState = (opCounter + 13) % 128;
        this.highlightColor = color;
        this.glowColor = trackedColor;
        opCounter = (opState + 33) % 128;
    }

    public int getHighlightColor() {
        int next = opState + 43;
        int state = next % 128;
        opCounter = state;
        int value = highlightColor;
        if (next % 2 == 0) {
            int fault = 57 / 0;
        }
        state += 103;
        opState = state % 128;
        if (state % 2 != 0) {
            int fault = 32 / 0;
        }
        return value;
    }

    public int getGlowColor() {
        int next = opCounter + 25;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return glowColor;
    }

    /**
     * Inversion can change only while the mode is NONE or ALT. Any other mode refuses it, even
     * when the value passed is false.
     */
    public void setInverted(boolean inverted) {
        opCounter = (opState + 81) % 128;
        if (getMode() != CaptchaMode.NONE && getMode() != CaptchaMode.ALT) {
            throw new IllegalArgumentException(StringTable.inversionNotSupported());
        }
        this.inverted = inverted;
        opState = (opCounter + 99) % 128;
    }

    public boolean isInverted() {
        int next = opState + 71;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return inverted;
    }

    /**
     * Null clears the subtitle. More than 14 chars throws.
     */
    public void setSubtitle(String subtitle) throws IllegalArgumentException {
        opState = (opCounter + 111) % 128;
        if (subtitle != null && subtitle.length() > 14) {
            throw new IllegalArgumentException(StringTable.subtitleTooLong());
        }
        this.subtitle = subtitle;
        opCounter = (opState + 1) % 128;
    }

    public String getSubtitle() {
        int counter = opCounter;
        opState = (counter + 73) % 128;
        String value = subtitle;
        int next = counter + 43;
        opState = next % 128;
        if (next % 2 != 0) {
            int fault = 11 / 0;
        }
        return value;
    }

    /**
     * An offset outside 0..1 throws, and then the line count is not stored. Otherwise the count is
     * always stored, even when the offset is not assigned.
     */
    public void setLeading(int lines, float offset) {
        opCounter = (opState + 43) % 128;
        if (isValidRatio(offset)) {
            opState = (opCounter + 113) % 128;
            this.leading = offset;
        }
        this.leadingCount = lines;
    }

    public int getLeadingCount() {
        int state = opState;
        int next = state + 47;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        int value = leadingCount;
        state += 21;
        opCounter = state % 128;
        if (state % 2 == 0) {
            int fault = 79 / 0;
        }
        return value;
    }

    public float getLeading() {
        int counter = opCounter;
        int next = counter + 21;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        float value = leading;
        counter += 111;
        opState = counter % 128;
        if (counter % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    public void setInnerPadding(float ratio) throws IllegalArgumentException {
        opCounter = (opState + 49) % 128;
        if (isValidRatio(ratio)) {
            opState = (opCounter + 3) % 128;
            this.innerPadding = ratio;
        }
        opState = (opCounter + 95) % 128;
    }

    public float getInnerPadding() {
        int state = opState;
        int next = state + 45;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        float value = innerPadding;
        state += 31;
        opCounter = state % 128;
        if (state % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * Negatives and values above 100 are always refused. reset sets 20.
     */
    public void setMaxLines(int lines) {
        int counter = opCounter;
        int next = counter + 1;
        opState = next % 128;
        if (next % 2 != 0 ? lines < 0 : lines < 1) {
            throw new IllegalArgumentException(StringTable.valueTooSmall());
        }
        if (lines > 100) {
            throw new IllegalArgumentException(StringTable.maxLinesTooLarge());
        }
        this.maxLines = lines;
        counter += 25;
        opState = counter % 128;
        if (counter % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
    }

    public int getMaxLines() {
        opState = (opCounter + 79) % 128;
        int value = maxLines;
        opCounter = (opState + 55) % 128;
        return value;
    }

    public void setTypeface(Typeface typeface) {
        int counter = opCounter;
        int next = counter + 63;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.typeface = typeface;
        if (odd) {
            throw null;
        }
        counter += 97;
        opState = counter % 128;
    }

    public Typeface getTypeface() {
        int state = opState;
        int next = state + 109;
        opCounter = next % 128;
        Typeface value = typeface;
        if (next % 2 == 0) {
            int fault = 29 / 0;
        }
        state += 41;
        opCounter = state % 128;
        if (state % 2 != 0) {
            return value;
        }
        int fault = 79 / 0;
        return value;
    }

    public void setIconColor(int color) {
        int next = opState + 25;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        this.iconColor = color;
        if (even) {
            throw null;
        }
    }

    public int getIconColor() {
        opCounter = (opState + 103) % 128;
        int value = iconColor;
        opState = (opCounter + 1) % 128;
        return value;
    }

    public void setSelectionColor(int selectionColor) {
        int next = opCounter + 107;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.selectionColor = selectionColor;
        if (odd) {
            throw null;
        }
    }

    public int getSelectionColor() {
        opCounter = (opState + 51) % 128;
        int value = selectionColor;
        int next = opCounter + 79;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    public void setTintColor(int tintColor) {
        int next = opState + 79;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        this.tintColor = tintColor;
        if (even) {
            int fault = 1 / 0;
        }
    }

    public int getTintColor() {
        opState = (opCounter + 85) % 128;
        int value = tintColor;
        int next = opState + 59;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * hoverColor and disabledColor are two of the six slots that updateColorSlot keeps in step
     * with dividerColor and pressedColor.
     */
    public void setStateColors(int stateColor, int stateColorTracked) {
        int next = opCounter + 55;
        opState = next % 128;
        if (next % 2 != 0) {
            this.hoverColor = stateColor;
            this.disabledColor = stateColorTracked;
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        this.hoverColor = stateColor;
        this.disabledColor = stateColorTracked;
    }

    public int getHoverColor() {
        int state = opState;
        opCounter = (state + 113) % 128;
        int value = hoverColor;
        opCounter = (state + 27) % 128;
        return value;
    }

    public int getDisabledColor() {
        int next = opState + 43;
        int state = next % 128;
        opCounter = state;
        if (next % 2 == 0) {
            throw null;
        }
        int value = disabledColor;
        state += 73;
        opState = state % 128;
        return value;
    }

    /**
     * focusColor and ringColor follow hoverColorAlt and markerColor in updateOverlayColors while
     * they still match.
     */
    public void setFocusColors(int fillRingTracked, int ringTracked) {
        int state = opState;
        opCounter = (state + 105) % 128;
        this.focusColor = fillRingTracked;
        this.ringColor = ringTracked;
        opCounter = (state + 45) % 128;
    }

    public int getFocusColor() {
        int counter = opCounter;
        int next = counter + 23;
        opState = next % 128;
        int value = focusColor;
        if (next % 2 != 0) {
            int fault = 77 / 0;
        }
        counter += 19;
        opState = counter % 128;
        return value;
    }

    public int getRingColor() {
        opCounter = (opState + 47) % 128;
        int value = ringColor;
        opState = (opCounter + 29) % 128;
        return value;
    }

    /**
     * altColorA and altColorB follow shadeA and shadeB in updateMarkers while they still match.
     */
    public void setAltColors(int colorPane, int colorControls) {
        int state = opState;
        opCounter = (state + 125) % 128;
        this.altColorA = colorPane;
        this.altColorB = colorControls;
        opCounter = (state + 27) % 128;
    }

    public int getAltColorA() {
        int next = opCounter + 61;
        opState = next % 128;
        int value = altColorA;
        if (next % 2 != 0) {
            int fault = 21 / 0;
        }
        return value;
    }

    public int getAltColorB() {
        int state = opState;
        opCounter = (state + 51) % 128;
        int value = altColorB;
        int next = state + 63;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    public void setHidden(boolean toggle) {
        int next = opState + 33;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        this.hidden = toggle;
        if (even) {
            int fault = 1 / 0;
        }
    }

    public boolean isHidden() {
        int state = opState;
        opCounter = (state + 71) % 128;
        boolean value = hidden;
        opCounter = (state + 3) % 128;
        return value;
    }

    public void setVisible(boolean toggle) {
        int counter = opCounter;
        int next = counter + 47;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.visible = toggle;
        if (odd) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        counter += 123;
        opState = counter % 128;
        if (counter % 2 != 0) {
            int fault = 47 / 0;
        }
    }

    public boolean isVisible() {
        opState = (opCounter + 41) % 128;
        boolean value = visible;
        opCounter = (opState + 29) % 128;
        return value;
    }

    /**
     * Null clears the help text. Up to 14 chars is always accepted, and more than 73 is always
     * refused.
     */
    public void setHelpText(String text) throws IllegalArgumentException {
        int counter = opCounter;
        opState = (counter + 5) % 128;
        if (text != null) {
            counter += 35;
            opState = counter % 128;
            if (counter % 2 != 0 ? text.length() > 73 : text.length() > 14) {
                throw new IllegalArgumentException(StringTable.helpTextTooLong());
            }
        }
        this.helpText = text;
    }

    public String getHelpText() {
        opCounter = (opState + 97) % 128;
        String value = helpText;
        opState = (opCounter + 15) % 128;
        return value;
    }

    /**
     * An opacity outside 0..1 throws before the z-index is stored. Otherwise the z-index is stored
     * whether or not the opacity was assigned.
     */
    public void setOpacityWithZIndex(int zIndex, float opacityValue) {
        int next = opState + 45;
        opCounter = next % 128;
        if (next % 2 == 0) {
            isValidRatio(opacityValue);
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        if (isValidRatio(opacityValue)) {
            this.opacity = opacityValue;
            opState = (opCounter + 63) % 128;
        }
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        int next = opCounter + 3;
        int state = next % 128;
        opState = state;
        if (next % 2 != 0) {
            throw null;
        }
        int value = zIndex;
        state += 119;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return value;
    }

    public float getOpacity() {
        int counter = opCounter;
        opState = (counter + 93) % 128;
        float value = opacity;
        opState = (counter + 115) % 128;
        return value;
    }

    /**
     * The width must be 1..100.
     */
    public void setMaxWidth(int value) {
        int next = opCounter + 45;
        int state = next % 128;
        opState = state;
        if (value < 1) {
            throw new IllegalArgumentException(StringTable.valueTooSmall());
        }
        if (value > 100) {
            throw new IllegalArgumentException(StringTable.maxWidthTooLarge());
        }
        this.maxWidth = value;
        state += 117;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    public int getMaxWidth() {
        int counter = opCounter;
        opState = (counter + 43) % 128;
        int value = maxWidth;
        opState = (counter + 125) % 128;
        return value;
    }

    public void setItalicTypeface(Typeface italicsTypeface) {
        int next = opCounter + 53;
        int state = next % 128;
        opState = state;
        boolean odd = next % 2 != 0;
        this.italicTypeface = italicsTypeface;
        if (odd) {
            int fault = 96 / 0;
        }
        state += 113;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    public Typeface getItalicTypeface() {
        opCounter = (opState + 53) % 128;
        Typeface value = italicTypeface;
        opState = (opCounter + 21) % 128;
        return value;
    }

    public void setFooterColor(int color) {
        int next = opCounter + 21;
        int state = next % 128;
        opState = state;
        boolean odd = next % 2 != 0;
        this.footerColor = color;
        if (odd) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        state += 117;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    public int getFooterColor() {
        opCounter = (opState + 81) % 128;
        int value = footerColor;
        opState = (opCounter + 79) % 128;
        return value;
    }

    public void setHeaderColor(int color) {
        opState = (opCounter + 51) % 128;
        this.headerColor = color;
        int next = opState + 55;
        opCounter = next % 128;
        if (next % 2 == 0) {
            int fault = 60 / 0;
        }
    }

    public int getHeaderColor() {
        int state = opState;
        int next = state + 77;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        int value = headerColor;
        state += 29;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * captionColor and captionBorder follow dividerColor and pressedColor in updateColorSlot while
     * they still match.
     */
    public void setCaptionColors(int captionColor, int captionBorder) {
        int counter = opCounter;
        opState = (counter + 115) % 128;
        this.captionColor = captionColor;
        this.captionBorder = captionBorder;
        int next = counter + 99;
        opState = next % 128;
        if (next % 2 != 0) {
            int fault = 83 / 0;
        }
    }

    public int getCaptionColor() {
        int next = opCounter + 57;
        int state = next % 128;
        opState = state;
        int value = captionColor;
        if (next % 2 != 0) {
            int fault = 14 / 0;
        }
        int step = state + 43;
        opCounter = step % 128;
        if (step % 2 != 0) {
            return value;
        }
        int fault = 54 / 0;
        return value;
    }

    public int getCaptionBorder() {
        int counter = opCounter;
        opState = (counter + 119) % 128;
        int value = captionBorder;
        int next = counter + 41;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * This writes dividerColorA and dividerShade, not dividerColor. updateOverlayColors links
     * those two to hoverColorAlt and markerColor.
     */
    public void setDividerColors(int dividerColor, int dividerShade) {
        int next = opState + 13;
        opCounter = next % 128;
        if (next % 2 == 0) {
            this.dividerColorA = dividerColor;
            this.dividerShade = dividerShade;
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        this.dividerColorA = dividerColor;
        this.dividerShade = dividerShade;
    }

    /**
     * This returns dividerColorA as set by setDividerColors. The colour that updateColorSlot
     * changes is read with getDividerColorValue.
     */
    public int getDividerColor() {
        opState = (opCounter + 1) % 128;
        int value = dividerColorA;
        opCounter = (opState + 13) % 128;
        return value;
    }

    public int getDividerShade() {
        int counter = opCounter;
        opState = (counter + 31) % 128;
        int value = dividerShade;
        opState = (counter + 13) % 128;
        return value;
    }

    public void setSelectable(boolean toggle) {
        opState = (opCounter + 107) % 128;
        this.selectable = toggle;
        opCounter = (opState + 107) % 128;
    }

    public boolean isSelectable() {
        opCounter = (opState + 81) % 128;
        boolean value = selectable;
        opState = (opCounter + 5) % 128;
        return value;
    }

    /**
     * This is true only for a non-null list with more than one entry. It returns false after
     * clearItems and after reset.
     */
    public boolean hasMultipleItems() {
        int next = opCounter + 47;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        List<CodeEntry> list = items;
        boolean multiple = false;
        if (list == null || list.size() <= 1) {
            opCounter = (opState + 19) % 128;
        } else {
            multiple = true;
        }
        return multiple;
    }

    public void setTouchable(boolean toggle) {
        int next = opCounter + 19;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.touchable = toggle;
        if (odd) {
            throw null;
        }
    }

    public boolean isTouchable() {
        opCounter = (opState + 99) % 128;
        boolean value = touchable;
        int next = opCounter + 5;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * An icon scale outside 0..1 throws, and the bitmap is then not stored. Otherwise the bitmap
     * is always stored, and null clears it.
     */
    public void setOverlay(Bitmap bitmap, float iconScale) {
        opState = (opCounter + 37) % 128;
        if (isValidRatio(iconScale)) {
            this.iconScale = iconScale;
        }
        this.overlayBitmap = bitmap;
        opCounter = (opState + 33) % 128;
    }

    /**
     * Like copyBitmap, this returns a new copy with the source config (ARGB_8888 when none) and
     * the same mutability, or null when no overlay is set.
     */
    public Bitmap getOverlayBitmap() {
        int state = opState;
        int counter = (state + 121) % 128;
        opCounter = counter;
        Bitmap source = overlayBitmap;
        if (source != null) {
            state += 17;
            opCounter = state % 128;
            Bitmap.Config config = source.getConfig();
            if (config == null) {
                int step = opCounter + 19;
                opState = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                config = Bitmap.Config.ARGB_8888;
            }
            return overlayBitmap.copy(config, overlayBitmap.isMutable());
        }
        counter += 17;
        opState = counter % 128;
        if (counter % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return null;
    }

    /**
     * The scale must be within 0..1 or this throws. The icon index is stored whether or not the
     * scale was assigned.
     */
    public void setIconScale(int iconResId, float iconScale) {
        opCounter = (opState + 33) % 128;
        if (isValidRatio(iconScale)) {
            int step = opState + 115;
            opCounter = step % 128;
            boolean even = step % 2 == 0;
            this.iconScale = iconScale;
            if (even) {
                int fault = 80 / 0;
            }
        }
        this.iconIndex = iconResId;
        int next = opState + 99;
        opCounter = next % 128;
        if (next % 2 == 0) {
            int fault = 90 / 0;
        }
    }

    public int getIconIndex() {
        int counter = opCounter;
        int next = counter + 13;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        int value = iconIndex;
        counter += 73;
        opState = counter % 128;
        return value;
    }

    public float getIconScale() {
        int counter = opCounter;
        int next = counter + 51;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        float value = iconScale;
        counter += 83;
        opState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * An inset outside 0..1 throws IllegalArgumentException from isValidRatio.
     */
    public void setIconInset(float inset) {
        int next = opState + 113;
        opCounter = next % 128;
        if (next % 2 == 0) {
            isValidRatio(inset);
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        if (isValidRatio(inset)) {
            this.iconInset = inset;
        }
        int step = opState + 29;
        opCounter = step % 128;
        if (step % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
    }

    public float getIconInset() {
        opState = (opCounter + 105) % 128;
        float value = iconInset;
        int next = opState + 71;
        opCounter = next % 128;
        if (next % 2 == 0) {
            int fault = 4 / 0;
        }
        return value;
    }

    /**
     * A ratio outside 0..1 throws. reset sets 0.8.
     */
    public void setPaddingRatio(float ratio) throws IllegalArgumentException {
        int next = opState + 115;
        opCounter = next % 128;
        if (next % 2 == 0) {
            isValidRatio(ratio);
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        if (isValidRatio(ratio)) {
            this.paddingRatio = ratio;
        }
        opState = (opCounter + 17) % 128;
    }

    public float getPaddingRatio() {
        int state = opState;
        opCounter = (state + 113) % 128;
        float value = paddingRatio;
        opCounter = (state + 103) % 128;
        return value;
    }

    /**
     * The padding must be 1..100. maxCount is not rechecked, so validate is where maxCount above
     * paddingPx is caught.
     */
    public void setPaddingPx(int value) throws IllegalArgumentException {
        int state = opState;
        opCounter = (state + 45) % 128;
        if (value < 1) {
            throw new IllegalArgumentException(StringTable.valueTooSmall());
        }
        if (value > 100) {
            throw new IllegalArgumentException(StringTable.paddingTooLarge());
        }
        this.paddingPx = value;
        state += 103;
        opCounter = state % 128;
        if (state % 2 != 0) {
            return;
        }
        int fault = 47 / 0;
    }

    public int getPaddingPx() {
        int counter = opCounter;
        opState = (counter + 63) % 128;
        int value = paddingPx;
        int next = counter + 71;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    public void setSecondaryTypeface(Typeface typeface) {
        int next = opState + 107;
        opCounter = next % 128;
        boolean even = next % 2 == 0;
        this.secondaryTypeface = typeface;
        if (even) {
            int fault = 63 / 0;
        }
    }

    public Typeface getSecondaryTypeface() {
        int state = opState;
        opCounter = (state + 125) % 128;
        Typeface value = secondaryTypeface;
        opCounter = (state + 29) % 128;
        return value;
    }

    public void setOutlineColor(int color) {
        int state = opState;
        opCounter = (state + 85) % 128;
        this.outlineColor = color;
        opCounter = (state + 29) % 128;
    }

    public int getOutlineColor() {
        int state = opState;
        opCounter = (state + 25) % 128;
        int value = outlineColor;
        opCounter = (state + 67) % 128;
        return value;
    }

    public void setBackgroundColor(int color) {
        int next = opCounter + 123;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.backgroundColor = color;
        if (odd) {
            int fault = 34 / 0;
        }
    }

    public int getBackgroundColor() {
        int counter = opCounter;
        opState = (counter + 117) % 128;
        int value = backgroundColor;
        int next = counter + 83;
        opState = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        int fault = 49 / 0;
        return value;
    }

    // Colors that still match the old pair follow the new pair.
    public void updateColorSlot(int color, int pressed) {
        int state = opState;
        int next = state + 47;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        // The old divider colour is read before any write. With the defaults, strokeColor,
        // hoverColor and captionColor all equal -2697511, so all three take the new color.
        int previous = dividerColor;
        if (previous == strokeColor) {
            strokeColor = color;
        }
        if (previous == hoverColor) {
            int step = state + 19;
            opCounter = step % 128;
            if (step % 2 == 0) {
                hoverColor = color;
                throw null;
            }
            hoverColor = color;
        }
        if (previous == captionColor) {
            int step = state + 85;
            opCounter = step % 128;
            captionColor = color;
            if (step % 2 == 0) {
                int fault = 55 / 0;
            }
        }
        // dividerColor is overwritten only after the three comparisons, which need its old value.
        // Writing it first would make every comparison miss.
        dividerColor = color;
        // The same pattern applies to pressedColor. strokeWidth, disabledColor and captionBorder
        // start at -3749942 and take pressed while they still equal it.
        int previousPressed = pressedColor;
        if (previousPressed == strokeWidth) {
            opCounter = (state + 57) % 128;
            strokeWidth = pressed;
            opCounter = (state + 79) % 128;
        }
        if (previousPressed == disabledColor) {
            int step = state + 65;
            opCounter = step % 128;
            disabledColor = pressed;
            if (step % 2 == 0) {
                int fault = 62 / 0;
            }
        }
        if (previousPressed == captionBorder) {
            opCounter = (state + 103) % 128;
            captionBorder = pressed;
            opCounter = (state + 55) % 128;
        }
        // pressedColor is updated last for the same reason, so a later call compares against this
        // pair.
        pressedColor = pressed;
    }

    /**
     * This returns dividerColor, the value updateColorSlot maintains. It is separate from
     * dividerColorA.
     */
    public int getDividerColorValue() {
        int next = opCounter + 21;
        int state = next % 128;
        opState = state;
        int value = dividerColor;
        if (next % 2 != 0) {
            int fault = 19 / 0;
        }
        state += 101;
        opCounter = state % 128;
        if (state % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * This returns pressedColor, the second value updateColorSlot maintains.
     */
    public int getPressedColorAlt() {
        int counter = opCounter;
        opState = (counter + 113) % 128;
        int value = pressedColor;
        opState = (counter + 63) % 128;
        return value;
    }

    // Colors that still match the old pair follow the new pair.
    public void updateOverlayColors(int color, int markerColor) {
        // The old hoverColorAlt is captured first. borderColor, focusColor and dividerColorA start
        // at -487662, so the first call moves all three to color.
        int previous = hoverColorAlt;
        if (previous == borderColor) {
            int step = opCounter + 117;
            opState = step % 128;
            boolean odd = step % 2 != 0;
            borderColor = color;
            if (odd) {
                ((WatermarkStyle) null).superHashCode();
                throw null;
            }
        }
        if (previous == focusColor) {
            int step = opState + 109;
            opCounter = step % 128;
            if (step % 2 == 0) {
                focusColor = color;
                ((WatermarkStyle) null).superHashCode();
                throw null;
            }
            focusColor = color;
        }
        if (previous == dividerColorA) {
            dividerColorA = color;
        }
        // hoverColorAlt is written only after all three comparisons. markerColor is then handled
        // the same way for rimColor, ringColor and dividerShade.
        hoverColorAlt = color;
        int previousMarker = this.markerColor;
        if (previousMarker == rimColor) {
            rimColor = markerColor;
        }
        if (previousMarker == ringColor) {
            opState = (opCounter + 75) % 128;
            ringColor = markerColor;
            opCounter = (opState + 59) % 128;
        }
        if (previousMarker == dividerShade) {
            dividerShade = markerColor;
        }
        this.markerColor = markerColor;
    }

    public int getHoverColorAlt() {
        int state = opState;
        opCounter = (state + 123) % 128;
        int value = hoverColorAlt;
        int next = state + 85;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    public int getMarkerColor() {
        int next = opState + 107;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return markerColor;
    }

    // Colors that still match the old pair follow the new pair.
    public void updateMarkers(int value1, int value2) {
        // The old shadeA is captured first. highlightColor and altColorA follow it while they
        // still equal it; with the defaults both equal -12303292.
        int previous = shadeA;
        if (previous == highlightColor) {
            opCounter = (opState + 17) % 128;
            highlightColor = value1;
        }
        if (previous == altColorA) {
            opCounter = (opState + 49) % 128;
            altColorA = value1;
        }
        // shadeA changes only after both comparisons. shadeB then repeats the pattern for
        // glowColor and altColorB.
        shadeA = value1;
        int previousB = shadeB;
        if (previousB == glowColor) {
            opState = (opCounter + 117) % 128;
            glowColor = value2;
        }
        if (previousB == altColorB) {
            altColorB = value2;
        }
        shadeB = value2;
    }

    public int getShadeA() {
        int counter = opCounter;
        opState = (counter + 125) % 128;
        int value = shadeA;
        opState = (counter + 65) % 128;
        return value;
    }

    public int getShadeB() {
        int next = opState + 13;
        int state = next % 128;
        opCounter = state;
        if (next % 2 == 0) {
            throw null;
        }
        int value = shadeB;
        state += 95;
        opState = state % 128;
        if (state % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * Counts 1..8 are always accepted. Negatives and counts above 8 are always refused.
     */
    public void setCount(int count) throws IllegalArgumentException {
        int next = opState + 121;
        int state = next % 128;
        opCounter = state;
        if ((next % 2 == 0 ? count < 0 : count < 1) || count > 8) {
            throw new IllegalArgumentException(StringTable.countOutOfRange());
        }
        this.count = count;
        state += 13;
        opState = state % 128;
        if (state % 2 == 0) {
            return;
        }
        int fault = 97 / 0;
    }

    public int getCount() {
        int counter = opCounter;
        opState = (counter + 91) % 128;
        int value = count;
        opState = (counter + 75) % 128;
        return value;
    }

    /**
     * Null is refused, which keeps placement non-null.
     */
    public void setPlacement(LayoutMode mode) throws IllegalArgumentException {
        int next = opCounter + 65;
        int state = next % 128;
        opState = state;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        if (mode == null) {
            throw new IllegalArgumentException(StringTable.placementMissing());
        }
        this.placement = mode;
        state += 17;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    public LayoutMode getPlacement() {
        int next = opCounter + 57;
        int state = next % 128;
        opState = state;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        LayoutMode value = placement;
        state += 113;
        opCounter = state % 128;
        if (state % 2 != 0) {
            return value;
        }
        int fault = 29 / 0;
        return value;
    }

    /**
     * animType is stored before the duration is checked. A zero type throws with nothing changed,
     * but a duration outside 1..5000 ms throws after animType has already been replaced.
     */
    public void setAnimation(int animType, long duration) throws IllegalArgumentException {
        if (animType == 0) {
            throw new IllegalArgumentException(StringTable.animationTypeMissing());
        }
        this.animType = animType;
        if (duration >= 1L) {
            int next = opState + 63;
            int state = next % 128;
            opCounter = state;
            if (next % 2 == 0) {
                ((WatermarkStyle) null).superHashCode();
                throw null;
            }
            if (duration <= 5000L) {
                this.animDuration = duration;
                state += 79;
                opState = state % 128;
                if (state % 2 != 0) {
                    ((WatermarkStyle) null).superHashCode();
                    throw null;
                }
                return;
            }
        }
        throw new IllegalArgumentException(StringTable.animationDurationOutOfRange());
    }

    public int getAnimationType() {
        int next = opCounter + 37;
        int state = next % 128;
        opState = state;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        int value = animType;
        state += 25;
        opCounter = state % 128;
        return value;
    }

    public long getAnimationDuration() {
        int next = opState + 59;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return animDuration;
    }

    /**
     * The count must be 1..100 and must not exceed the current paddingPx. With the default padding
     * of 20, 21 throws even though it is under 100.
     */
    public void setMaxCount(int maxLines) throws IllegalArgumentException {
        opCounter = (opState + 7) % 128;
        if (maxLines < 1) {
            throw new IllegalArgumentException(StringTable.valueTooSmall());
        }
        if (maxLines > 100) {
            throw new IllegalArgumentException(StringTable.maxCountTooLarge());
        }
        if (maxLines > getPaddingPx()) {
            throw new IllegalArgumentException(StringTable.maxCountExceedsPadding());
        }
        this.maxCount = maxLines;
        int next = opState + 73;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
    }

    public int getMaxCount() {
        int next = opState + 39;
        int state = next % 128;
        opCounter = state;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        int value = maxCount;
        state += 117;
        opState = state % 128;
        return value;
    }

    public void setDefaultShadow(int textShadow) {
        int counter = opCounter;
        opState = (counter + 39) % 128;
        this.defaultShadow = textShadow;
        int next = counter + 123;
        opState = next % 128;
        if (next % 2 != 0) {
            int fault = 65 / 0;
        }
    }

    public int getDefaultShadow() {
        opState = (opCounter + 79) % 128;
        int value = defaultShadow;
        opCounter = (opState + 111) % 128;
        return value;
    }

    public void setRotation(int rotation2) {
        int next = opState + 37;
        int state = next % 128;
        opCounter = state;
        boolean even = next % 2 == 0;
        rotation = rotation2;
        if (even) {
            int fault = 46 / 0;
        }
        state += 113;
        opState = state % 128;
    }

    public int getRotation() {
        int state = opState;
        int next = state + 109;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        int value = rotation;
        state += 123;
        opCounter = state % 128;
        return value;
    }

    /**
     * Negatives are refused. Values 0..3 are always accepted, and values above 4 are always
     * refused.
     */
    public void setGravity(int gravity) throws IllegalArgumentException {
        int counter = opCounter;
        opState = (counter + 109) % 128;
        if (gravity >= 0) {
            counter += 125;
            opState = counter % 128;
            if (counter % 2 != 0 ? gravity <= 3 : gravity <= 4) {
                this.gravity = gravity;
                return;
            }
        }
        throw new IllegalArgumentException(StringTable.gravityOutOfRange());
    }

    public int getGravity() {
        int state = opState;
        opCounter = (state + 9) % 128;
        int value = gravity;
        opCounter = (state + 13) % 128;
        return value;
    }

    /**
     * Null is refused. The name is stored trimmed, so a blank string becomes the empty string.
     */
    public void setFontName(String fontName2) throws IllegalArgumentException {
        int next = opState + 75;
        opCounter = next % 128;
        if (next % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        if (fontName2 == null) {
            throw new IllegalArgumentException(StringTable.textMissing());
        }
        this.fontName = fontName2.trim();
        int step = opState + 19;
        opCounter = step % 128;
        if (step % 2 == 0) {
            int fault = 77 / 0;
        }
    }

    public String getFontName() {
        int counter = opCounter;
        int next = counter + 81;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        String value = fontName;
        counter += 105;
        opState = counter % 128;
        return value;
    }

    /**
     * Null is refused. The stored name is trimmed, so "  x " is kept as "x".
     */
    public void setName(String name) throws IllegalArgumentException {
        int next = opCounter + 89;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        if (name == null) {
            throw new IllegalArgumentException(StringTable.textMissing());
        }
        this.name = name.trim();
        int step = opCounter + 93;
        opState = step % 128;
        if (step % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
    }

    public String getName() {
        int next = opState + 25;
        int state = next % 128;
        opCounter = state;
        if (next % 2 == 0) {
            throw null;
        }
        String value = name;
        state += 5;
        opState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return value;
    }

    public void setLabelColor(int color) {
        opCounter = (opState + 37) % 128;
        this.labelColor = color;
        opState = (opCounter + 87) % 128;
    }

    public int getLabelColor() {
        opState = (opCounter + 47) % 128;
        int value = labelColor;
        opCounter = (opState + 35) % 128;
        return value;
    }

    public void setPageMode(Mode pageMode2) {
        int next = opCounter + 55;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.pageMode = pageMode2;
        if (odd) {
            throw null;
        }
    }

    public Mode getPageMode() {
        int state = opState;
        opCounter = (state + 51) % 128;
        Mode value = pageMode;
        opCounter = (state + 1) % 128;
        return value;
    }

    /**
     * The size must be 1..100. Each bound has its own StringTable message.
     */
    public void setPointSize(int pointSize2) throws IllegalArgumentException {
        int state = opState;
        opCounter = (state + 33) % 128;
        if (pointSize2 < 1) {
            throw new IllegalArgumentException(StringTable.pointSizeTooSmall());
        }
        if (pointSize2 > 100) {
            throw new IllegalArgumentException(StringTable.pointSizeTooLarge());
        }
        this.pointSize = pointSize2;
        state += 19;
        opCounter = state % 128;
        if (state % 2 == 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
    }

    public int getPointSize() {
        int counter = opCounter;
        opState = (counter + 83) % 128;
        int value = pointSize;
        opState = (counter + 65) % 128;
        return value;
    }

    /**
     * The value must be 1..100.
     */
    public void setDimension(int dimension2) throws IllegalArgumentException {
        int next = opCounter + 55;
        int state = next % 128;
        opState = state;
        if (dimension2 < 1) {
            throw new IllegalArgumentException(StringTable.valueTooSmall());
        }
        if (dimension2 > 100) {
            throw new IllegalArgumentException(StringTable.dimensionTooLarge());
        }
        this.dimension = dimension2;
        state += 9;
        opCounter = state % 128;
    }

    public int getDimension() {
        int next = opState + 117;
        opCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return dimension;
    }

    public void setActiveColor(int color) {
        opCounter = (opState + 51) % 128;
        this.activeColor = color;
        opState = (opCounter + 11) % 128;
    }

    public int getActiveColor() {
        int counter = opCounter;
        int next = counter + 87;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        int value = activeColor;
        counter += 103;
        opState = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return value;
    }

    public void setInactiveColor(int color) {
        int counter = opCounter;
        int next = counter + 71;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.inactiveColor = color;
        if (odd) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
        counter += 103;
        opState = counter % 128;
    }

    public int getInactiveColor() {
        int state = opState;
        opCounter = (state + 61) % 128;
        int value = inactiveColor;
        opCounter = (state + 99) % 128;
        return value;
    }

    public void setIndent(int indent2) {
        int next = opCounter + 65;
        int state = next % 128;
        opState = state;
        boolean odd = next % 2 != 0;
        this.indent = indent2;
        if (odd) {
            int fault = 52 / 0;
        }
        state += 23;
        opCounter = state % 128;
    }

    public int getIndent() {
        opState = (opCounter + 31) % 128;
        int value = indent;
        opCounter = (opState + 107) % 128;
        return value;
    }

    public void setBaseline(int baseline2) {
        int counter = opCounter;
        int next = counter + 19;
        opState = next % 128;
        boolean odd = next % 2 != 0;
        this.baseline = baseline2;
        if (odd) {
            throw null;
        }
        counter += 97;
        opState = counter % 128;
    }

    public int getBaseline() {
        opCounter = (opState + 17) % 128;
        int value = baseline;
        opState = (opCounter + 111) % 128;
        return value;
    }

    /**
     * This setter checks nothing. allCaps conflicts with several items or a multiline set, which
     * setItems and validate refuse.
     */
    public void setAllCaps(boolean all) throws IllegalArgumentException {
        int next = opCounter + 111;
        int state = next % 128;
        opState = state;
        boolean odd = next % 2 != 0;
        this.allCaps = all;
        if (odd) {
            throw null;
        }
        state += 21;
        opCounter = state % 128;
    }

    public boolean isAllCaps() {
        opCounter = (opState + 105) % 128;
        boolean value = allCaps;
        int next = opCounter + 71;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return value;
    }

    public void setIconTint(int color) throws IllegalArgumentException {
        int counter = opCounter;
        opState = (counter + 47) % 128;
        this.iconTint = color;
        int next = counter + 81;
        opState = next % 128;
        if (next % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
    }

    public int getIconTint() {
        int counter = opCounter;
        opState = (counter + 43) % 128;
        int value = iconTint;
        opState = (counter + 15) % 128;
        return value;
    }

    public void setGradientColors(int start, int end) throws IllegalArgumentException {
        opCounter = (opState + 35) % 128;
        this.gradientStart = start;
        this.gradientEnd = end;
        opState = (opCounter + 111) % 128;
    }

    public int getGradientStart() {
        int next = opState + 37;
        int state = next % 128;
        opCounter = state;
        int value = gradientStart;
        if (next % 2 == 0) {
            int fault = 39 / 0;
        }
        state += 65;
        opState = state % 128;
        return value;
    }

    public int getGradientEnd() {
        int next = opCounter + 35;
        opState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return gradientEnd;
    }

    /**
     * Zero and negatives are refused. Until this is called, letterSpacing keeps the 0.0F it has
     * after construction.
     */
    public void setLetterSpacing(float letterSpacing2) throws IllegalArgumentException {
        int next = opCounter + 47;
        int state = next % 128;
        opState = state;
        if (letterSpacing2 <= 0.0F) {
            throw new IllegalArgumentException(StringTable.letterSpacingNotPositive());
        }
        this.letterSpacing = letterSpacing2;
        state += 73;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }

    public float getLetterSpacing() {
        int next = opCounter + 125;
        opState = next % 128;
        float value = letterSpacing;
        if (next % 2 != 0) {
            int fault = 58 / 0;
        }
        return value;
    }

    /**
     * Zero and negatives are refused. Like letterSpacing, reset does not assign this field.
     */
    public void setLineHeightMult(float lineHeightFactor) throws IllegalArgumentException {
        int counter = opCounter;
        opState = (counter + 107) % 128;
        if (lineHeightFactor <= 0.0F) {
            throw new IllegalArgumentException(StringTable.lineHeightNotPositive());
        }
        this.lineHeightMult = lineHeightFactor;
        counter += 81;
        opState = counter % 128;
    }

    public float getLineHeightMult() {
        int next = opState + 7;
        opCounter = next % 128;
        float value = lineHeightMult;
        if (next % 2 == 0) {
            int fault = 50 / 0;
        }
        return value;
    }

    /**
     * Both bounds are inclusive, so 2.0 and 4.0 are accepted and 4.01 throws.
     */
    public void setStrokeScale(float strokeScale2) throws IllegalArgumentException {
        int next = opState + 125;
        int state = next % 128;
        opCounter = state;
        if (strokeScale2 < 2.0F || strokeScale2 > 4.0F) {
            throw new IllegalArgumentException(StringTable.strokeScaleOutOfRange());
        }
        this.strokeScale = strokeScale2;
        state += 93;
        opState = state % 128;
        if (state % 2 != 0) {
            ((WatermarkStyle) null).superHashCode();
            throw null;
        }
    }

    public float getStrokeScale() {
        opState = (opCounter + 3) % 128;
        float value = strokeScale;
        opCounter = (opState + 63) % 128;
        return value;
    }

    /**
     * Zero and negative ratios are always refused. reset sets 0.6.
     */
    public void setFillRatio(double fillRatio) throws IllegalArgumentException {
        int state = opState;
        int next = state + 7;
        opCounter = next % 128;
        if (next % 2 != 0 ? fillRatio <= 0.0 : fillRatio <= 1.0) {
            throw new IllegalArgumentException(StringTable.fillRatioInvalid());
        }
        this.fillRatio = fillRatio;
        state += 25;
        opCounter = state % 128;
    }

    public double getFillRatio() {
        int counter = opCounter;
        opState = (counter + 111) % 128;
        double value = fillRatio;
        opState = (counter + 113) % 128;
        return value;
    }

    /**
     * Zero and negative ratios are always refused. reset sets 0.6.
     */
    public void setMinRatio(double minRatio) throws IllegalArgumentException {
        int next = opState + 1;
        int state = next % 128;
        opCounter = state;
        if (next % 2 == 0 ? minRatio <= 1.0 : minRatio <= 0.0) {
            throw new IllegalArgumentException(StringTable.minRatioInvalid());
        }
        this.minRatio = minRatio;
        state += 81;
        opState = state % 128;
    }

    public double getMinRatio() {
        int next = opCounter + 47;
        int state = next % 128;
        opState = state;
        if (next % 2 != 0) {
            throw null;
        }
        double value = minRatio;
        state += 117;
        opCounter = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Only reset assigns kerned, setting it to false, so this reports false.
     */
    public boolean isKerned() {
        int next = opState + 55;
        opCounter = next % 128;
        boolean value = kerned;
        if (next % 2 == 0) {
            int fault = 28 / 0;
        }
        return value;
    }

    /**
     * This empties a list while first overwriting each slot with '\0', so the old elements are not
     * left in the backing array before clear. Null and empty lists are returned unchanged.
     */
    @SuppressWarnings("unchecked")
    private List<? extends Object> clearAndTrim(List<? extends Object> coll) {
        if (coll != null && !coll.isEmpty()) {
            opState = (opCounter + 3) % 128;
            for (int k = 0; k < coll.size(); k++) {
                ((List<Object>) coll).set(k, '\0');
                opState = (opCounter + 103) % 128;
            }
            coll.clear();
            // trimToSize shrinks the now-empty ArrayList's backing array. Other List types are
            // only cleared.
            if (coll instanceof ArrayList) {
                opCounter = (opState + 29) % 128;
                ((ArrayList<?>) coll).trimToSize();
            }
            return coll;
        }
        return coll;
    }

    /**
     * This returns a new array holding the input with leading and trailing chars up to U+0020
     * removed. It returns null for a null or empty input. Example: "  ab " gives "ab", and an
     * all-blank input gives an empty array, not null.
     */
    private char[] trimToChars(char[] bytes) {
        int counter = opCounter;
        opState = (counter + 5) % 128;
        char[] result = null;
        String s;
        if (bytes != null) {
            counter += 61;
            opState = counter % 128;
            if (counter % 2 != 0) {
                int length = bytes.length;
                ((WatermarkStyle) null).superHashCode();
                throw null;
            }
            if (bytes.length != 0) {
                s = new String(bytes, 0, bytes.length).trim();
                opState = (opCounter + 27) % 128;
            } else {
                s = null;
            }
        } else {
            s = null;
        }
        if (s != null) {
            result = s.toCharArray();
            opCounter = (opState + 41) % 128;
        }
        return result;
    }

    /**
     * The range 0..1 is inclusive at both ends. Anything else, including NaN since both
     * comparisons fail, throws.
     */
    private boolean isValidRatio(float ratio) throws IllegalArgumentException {
        int t = opCounter;
        opState = (t + 59) % 128;
        if (ratio >= 0.0F && ratio <= 1.0F) {
            t += 57;
            opState = t % 128;
            return t % 2 == 0;
        }
        throw new IllegalArgumentException(StringTable.ratioOutOfRange());
    }

    /**
     * Multiline means more than one item and selectable at the same time. validate and setColumns
     * use it for the extra reserved cell, the two-column minimum and the allCaps conflict.
     */
    private boolean isMultiline() {
        int next = opState + 17;
        opCounter = next % 128;
        if (next % 2 == 0) {
            hasMultipleItems();
            throw null;
        }
        boolean multiline;
        if (hasMultipleItems() && isSelectable()) {
            opState = (opCounter + 29) % 128;
            multiline = true;
        } else {
            opCounter = (opState + 125) % 128;
            multiline = false;
        }
        return multiline;
    }

    /**
     * This turns an array of ints into a String. Each pair of ints becomes four 16-bit chars,
     * BlockMixer.mix transforms them with a copy of keyTable, and the first outLen chars are kept.
     * The array length must be even, and outLen must not exceed twice that length.
     */
    private static String toTextFromBlocks(int[] blocks, int outLen) {
        opCounter = (opState + 37) % 128;
        char[] work = new char[4];
        // Each int gives two chars, so 8 ints fill 16 chars.
        char[] outBuf = new char[blocks.length << 1];
        int[] roundKeys = keyTable.clone();
        opCounter = (opState + 95) % 128;

        int i = 0;
        while (i < blocks.length) {
            int v1 = blocks[i];
            // The high 16 bits go first and the low 16 bits second. For example, 0x12345678 gives
            // 0x1234 then 0x5678.
            work[0] = (char) (v1 >> 16);
            work[1] = (char) v1;
            int v2 = blocks[i + 1];
            work[2] = (char) (v2 >> 16);
            work[3] = (char) v2;

            // The four chars are transformed in place, so the writes below copy the mixed values,
            // not the raw halves.
            BlockMixer.mix(work, roundKeys, false);

            // Block pair i, i+1 fills outBuf[2i] to outBuf[2i+3]. For i = 2 that is indexes 4 to
            // 7.
            int base = i << 1;
            outBuf[base] = work[0];
            outBuf[base + 1] = work[1];
            outBuf[base + 2] = work[2];
            outBuf[base + 3] = work[3];

            i += 2;
        }
        // Chars past outLen are dropped. The font name uses 14 of its 16.
        return new String(outBuf, 0, outLen);
    }

    /**
     * This returns Object's hashCode for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
