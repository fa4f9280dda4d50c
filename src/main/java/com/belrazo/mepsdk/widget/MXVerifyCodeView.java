/*
 * Shows a verification code as a row of single-character input boxes, one MXEditText per
 * character, built once in the constructor from layout attributes. This view is the text watcher,
 * focus listener and key listener of every box, so each edit comes back here. First
 * beforeTextChanged snapshots the joined code, then afterTextChanged moves focus to the first
 * empty box and reports the old and new code to OnCodeChangeListener. Backspace is intercepted and
 * clears the last filled box rather than the focused one. Pasting into the first box spreads a
 * numeric clipboard string of exactly codeLength characters across all boxes. Error and enabled
 * state restyle every box together.
 */
package com.belrazo.mepsdk.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.ui.annotation.util.GraphicsUtil;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.mepsdk.R;

import java.lang.reflect.Field;

public class MXVerifyCodeView extends LinearLayout implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
    private Context    context;
    /**
     * Time in milliseconds of the last box cleared by backspace; clearLastDigit ignores calls
     * within 100 ms of it, and 0 means no box has been cleared yet.
     */
    private long lastBackspaceTime = 0;

    public enum VCInputType {
        NUMBER,
        NUMBERPASSWORD,
        TEXT,
        TEXTPASSWORD
    }

    private OnCodeChangeListener codeChangeListener;
    private OnChildFocusChangeListener childFocusChangeListener;

    /**
     * Joined text of all boxes after the latest edit; previousCode holds the joined text from just
     * before that edit, taken in beforeTextChanged, so listeners get both.
     */
    private String code = "";
    private String previousCode = "";

    // Item数目
    private int              codeLength;
    // 输入框类型
    private VCInputType      inputType;
    // Item宽度
    private int              itemWidth;
    // Item高度
    private int              itemHeight;

    // 文本字体颜色
    private int              textColor;
    // 文本字体大小
    private float            textSize;
    // 输入框背景资源
    private int              backgroundResId;

    /**
     * Stroke colors for the idle and error borders; the eight-digit hex form is parsed by
     * Color.parseColor as alpha followed by RGB.
     */
    private int normalBorderColor = Color.parseColor("#1E767680");
    private boolean errorEnabled = false;
    /**
     * True when some box held focus at the last focus callback; OnChildFocusChangeListener fires
     * only when this value flips.
     */
    private boolean focused      = false;
    private int     errorBorderColor = Color.parseColor("#d22a2a");
    // 光标图案资源
    private int              cursorResId;
    // 是否显示光标
    private boolean          cursorVisible;
    /**
     * Built once in the constructor; each box gets its own copy through
     * getConstantState().newDrawable() rather than these instances.
     */
    private Drawable normalBackground;
    private Drawable errorBackground;

    public interface OnChildFocusChangeListener{
        public void onChildFocusChange(boolean hasFocus);
    }

    /**
     * Called after every single-box edit, so a paste that fills four boxes reports four changes,
     * each with the code before and after that one box changed.
     */
    public interface OnCodeChangeListener{
        public void onCodeChanged(String oldCode,String newCode);
    }

    public MXVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.verifyCodeView);

        codeLength = typedArray.getInteger(R.styleable.verifyCodeView_vcv_et_number, 4);

        // The attribute holds an ordinal of VCInputType, so it must be 0 to 3; the default is
        // NUMBER.
        int inputTypePosition = typedArray.getInt(R.styleable.verifyCodeView_vcv_et_inputType, VCInputType.NUMBER.ordinal());
        this.inputType = VCInputType.values()[inputTypePosition];

        // These defaults are raw pixels, because getDimensionPixelSize returns its default
        // unchanged: 120 px boxes here and 16 px text below, which setupEditText applies with
        // COMPLEX_UNIT_PX.
        itemWidth = typedArray.getDimensionPixelSize(R.styleable.verifyCodeView_vcv_et_width, 120);
        itemHeight = typedArray.getDimensionPixelSize(R.styleable.verifyCodeView_vcv_et_height, 120);

        textColor = typedArray.getColor(R.styleable.verifyCodeView_vcv_et_text_color, 0xFF000000);
        textSize = typedArray.getDimensionPixelSize(R.styleable.verifyCodeView_vcv_et_text_size, 16);

        backgroundResId = typedArray.getResourceId(R.styleable.verifyCodeView_vcv_et_bg, R.drawable.et_login_code);

        cursorResId = typedArray.getResourceId(R.styleable.verifyCodeView_vcv_et_cursor, R.drawable.et_cursor);

        cursorVisible = typedArray.getBoolean(R.styleable.verifyCodeView_vcv_et_cursor_visible, true);
        typedArray.recycle();

        // Both backgrounds must exist before addEditTexts, because setupEditText copies
        // normalBackground into every box.
        this.normalBackground = createNormalBackground();
        this.errorBackground = createErrorBackground();
        addEditTexts();
    }

    /**
     * Walks the boxes left to right, hiding the cursor in each filled one until it reaches the
     * first empty box, which gets the cursor and focus. With boxes "1","2","","" focus lands on
     * the third box; when all are filled no box is focused by this call and every cursor is
     * hidden.
     */
    private void focusFirstEmptyField() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            EditText et = (EditText) getChildAt(i);

            if (et.getText().length() < 1) {
                et.setCursorVisible(true);
                et.requestFocus();

                break;
            } else {
                et.setCursorVisible(false);
            }
        }
    }



    /**
     * A single white rectangle with a 2 dp error-colored stroke and no state list, so while the
     * error shows a box looks the same whether focused, idle or disabled.
     */
    private Drawable createErrorBackground() {
        int borderColor = errorBorderColor;

        GradientDrawable disabled = new GradientDrawable();
        disabled.setColor(Color.WHITE);
        disabled.setShape(GradientDrawable.RECTANGLE);
        disabled.setCornerRadius(GraphicsUtil.dip2px(getContext(), 3));
        disabled.setStroke(GraphicsUtil.dip2px(getContext(), 2), borderColor);

        return disabled;
    }

    /**
     * Returns a state list of three white rectangles with 3 dp corners: 1 dp disabled-color stroke
     * when disabled, 2 dp branding-color stroke when focused, 1 dp normalBorderColor stroke
     * otherwise.
     */
    private Drawable createNormalBackground() {
        int borderColor = normalBorderColor;

        int brandingColor = OrgBranding.getInstance().getBrandingColor();
        int disabledBorderColor = getContext().getResources().getColor(R.color.verify_code_border_disable);

        GradientDrawable disabled = new GradientDrawable();
        disabled.setColor(Color.WHITE);
        disabled.setShape(GradientDrawable.RECTANGLE);
        disabled.setCornerRadius(GraphicsUtil.dip2px(getContext(), 3));
        disabled.setStroke(GraphicsUtil.dip2px(getContext(), 1), disabledBorderColor);

        GradientDrawable focused = new GradientDrawable();
        focused.setColor(Color.WHITE);
        focused.setShape(GradientDrawable.RECTANGLE);
        focused.setCornerRadius(GraphicsUtil.dip2px(getContext(), 3));
        focused.setStroke(GraphicsUtil.dip2px(getContext(), 2), brandingColor);

        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.WHITE);
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(GraphicsUtil.dip2px(getContext(), 3));
        normal.setStroke(GraphicsUtil.dip2px(getContext(), 1), borderColor);

        StateListDrawable dr = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the disabled look wins over
        // focus, and the empty state set, which matches everything, has to stay last.
        dr.addState(new int[] {-android.R.attr.state_enabled}, disabled);
        dr.addState(new int[] {android.R.attr.state_focused}, focused);
        dr.addState(new int[0], normal);
        return dr;
    }

    private void addEditTexts() {
        for (int i = 0; i < codeLength; i++) {
            MXEditText et = new MXEditText(context);
            setupEditText(et, i);
            addView(et);

            // Only the first box listens for paste. The clipboard text must have exactly
            // codeLength characters and pass Long.parseLong, otherwise setCode is not called; for
            // codeLength 4, "1234" fills the boxes while "12a4" or "123" does not.
            if (i == 0) {
                et.setFocusable(true);
                et.setPasteListener(new MXEditText.OnPasteListener() {
                    @Override
                    public void onPaste() {
                        ClipData primaryClip = ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                        String content = "";
                        if (primaryClip != null &&
                                primaryClip.getItemAt(0) != null &&
                                primaryClip.getItemAt(0).getText() != null) {
                            content = primaryClip.getItemAt(0).getText().toString();
                        }
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        if (content.length() == codeLength) {
                            try {
                                Long.parseLong(content);
                                setCode(content);
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Puts one character of content into each box in order, so content must be at least as long as
     * the number of boxes. Each setText fires this view's TextWatcher, so listeners see one change
     * per box.
     */
    private void setCode(String content) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            EditText et = (EditText) getChildAt(i);
            et.setText(content.substring(i, i+1));
        }
    }

    /**
     * Joins the texts of the first codeLength boxes in order; empty boxes add nothing, so boxes
     * "1","","3","" give "13" with no gap marker.
     */
    private String getCode() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            EditText et = (EditText) getChildAt(i);
            buffer.append(et.getText());
        }
        return buffer.toString();
    }

    /**
     * Runs after any box's text changes. Focus moves only when the box gained a character; when a
     * box is cleared, as clearLastDigit does, focus stays where that method put it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() != 0) {
            focusFirstEmptyField();
        }

        code = getCode();

        if (codeChangeListener != null) {
            this.codeChangeListener.onCodeChanged(previousCode, code);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshot taken before the edit lands, which afterTextChanged then passes on as the old
        // code.
        this.previousCode = getCode();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each cleared box reports its own code change, and focus then returns to the first box since
     * all boxes are empty.
     */
    public void cleanText() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof EditText) {
                EditText child = (EditText) childView;
                child.setText("");
            }
        }
        focusFirstEmptyField();
    }

    public int getEtHeight() {
        return itemHeight;
    }

    public int getmCursorDrawable() {
        return cursorResId;
    }

    public VCInputType getmEtInputType() {
        return inputType;
    }

    public int getmEtNumber() {
        return codeLength;
    }

    public int getmEtTextBg() {
        return backgroundResId;
    }

    public int getmEtTextColor() {
        return textColor;
    }

    public float getmEtTextSize() {
        return textSize;
    }

    public int getmEtWidth() {
        return itemWidth;
    }

    public boolean hasError() {
        return errorEnabled;
    }

    public boolean isShowCursor() {
        return cursorVisible;
    }

    /**
     * Every box reports its focus changes here. The guard skips callbacks while fewer than
     * codeLength boxes are attached, when getChildAt would return null.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (getChildCount() < codeLength) {
            return;
        }

        // check if any of the fields have focus
        boolean hasFocus1 = false;
        for (int i = 0; i < codeLength; i++) {
            EditText et = (EditText) getChildAt(i);
            if (et.hasFocus()) {
                hasFocus1 = true;
                break;
            }
        }

        if (hasFocus1 != focused) {
            focused = hasFocus1;
            if (childFocusChangeListener != null) {
                childFocusChangeListener.onChildFocusChange(focused);
            }
        }

        // A box that gains focus hands it to the first empty box, so tapping the last box of an
        // empty row still puts input into the first.
        if (hasFocus) {
            focusFirstEmptyField();
        }
    }

    /** 键盘删除键监听 */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // This fires for both the key-down and the key-up of one backspace press. Only the
        // key-down clears a field, so one press clears one field.
        if(keyCode == KeyEvent.KEYCODE_DEL){
            if (event.getAction() == KeyEvent.ACTION_DOWN) clearLastDigit();
            // Returning true for both down and up keeps the box's own delete handling from
            // running, so deletion always goes through clearLastDigit.
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Shrinks gaps when the 8 dp margins from setupEditText don't fit. Each inner gap is the
        // right margin of one box plus the left margin of the next, so the spare width is split
        // over (codeLength - 1) * 2 margins. For width 500 px, 120 px boxes and codeLength 4: (500
        // - 480) / 6 = 3.33, cast to 3 px per side.
        int measuredWidth = getMeasuredWidth();

        if (codeLength > 1) {
            float marginWidth = (measuredWidth - itemWidth * codeLength) / ((codeLength - 1) * 2.0f);
            // Only a positive margin below 8 dp is applied: zero or less means the boxes alone
            // overflow, and 8 dp or more keeps the existing margins. setLayoutParams requests
            // another layout, so the new margins take effect on a later pass.
            if (marginWidth < GraphicsUtil.dip2px(getContext(), 8) && marginWidth > 0) {
                int size = getChildCount();
                for (int i = 0; i < size; i++) {
                    View childView = getChildAt(i);

                    ViewGroup.LayoutParams params = childView.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;

                        layoutParams.leftMargin = (i == 0? 0 : (int) marginWidth);
                        layoutParams.rightMargin = (i == codeLength -1 ? 0 : (int) marginWidth);

                        childView.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled boxes also take the disabled border color as text color, while their state list
        // background picks its disabled stroke from the enabled flag.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);

            childView.setEnabled(enabled);
            if (childView instanceof EditText) {
                if (enabled)
                    ((EditText) childView).setTextColor(textColor);
                else
                    ((EditText) childView).setTextColor(ApplicationDelegate.getColor(R.color.verify_code_border_disable));
            }
        }
    }

    /**
     * Swaps every box between the error rectangle and a fresh copy of the normal state list; the
     * early return makes a repeated call with the same value do nothing.
     */
    public void setErrorEnabled(boolean errorEnabled) {
        if (this.errorEnabled == errorEnabled) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);

            if (childView instanceof EditText) {
                if (errorEnabled) {
                    childView.setBackground(errorBackground.getConstantState().newDrawable());
                } else {
                    childView.setBackground(normalBackground.getConstantState().newDrawable());
                }
            }
        }

        this.errorEnabled = errorEnabled;
    }

    /**
     * This and the setters below only store the value; boxes are built and styled in the
     * constructor through addEditTexts, and these setters do not rebuild them.
     */
    public void setEtHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setOnChildFocusChangeListener(OnChildFocusChangeListener onChildFocusChangeListener) {
        this.childFocusChangeListener = onChildFocusChangeListener;
    }

    public void setOnCodeChangeListener(OnCodeChangeListener codeChangeListener) {
        this.codeChangeListener = codeChangeListener;
    }

    public void setShowCursor(boolean showCursor) {
        this.cursorVisible = showCursor;
    }

    public void setmCursorDrawable(int res) {
        this.cursorResId = res;
    }

    public void setmEtInputType(VCInputType inputType) {
        this.inputType = inputType;
    }

    public void setmEtNumber(int number) {
        this.codeLength = number;
    }

    public void setmEtTextBg(int res) {
        this.backgroundResId = res;
    }

    public void setmEtTextColor(int color) {
        this.textColor = color;
    }

    public void setmEtTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setmEtWidth(int width) {
        this.itemWidth = width;
    }

    /**
     * Styles one box: itemWidth by itemHeight, 8 dp margins except on the outer edges of the row
     * so inner gaps are 16 dp, and at most one character through the LengthFilter.
     */
    private void setupEditText(EditText et, int index) {
        int margin = GraphicsUtil.dip2px(getContext(), 8);
        int padding = GraphicsUtil.dip2px(getContext(), 8);

        // 设置布局参数(大小，左右间隔)
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.bottomMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = (index == 0 ? 0 : margin);
        layoutParams.rightMargin = (index == codeLength -1 ? 0 : margin);
        layoutParams.gravity = Gravity.CENTER;

        et.setLayoutParams(layoutParams);
        et.setGravity(Gravity.CENTER);

        // 为每个EditText设置ID
        et.setId(index);
        et.setCursorVisible(cursorVisible);
        et.setMaxEms(1);
        // 设置文本样式
        et.setTextColor(textColor);
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        et.setMaxLines(1);
        et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
        // 设置输入类型
        switch (inputType) {
            case TEXT:
                et.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case TEXTPASSWORD:
                // Password variations mask each typed character.
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case NUMBER:
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case NUMBERPASSWORD:
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            default:
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }
        et.setPadding(0, 0, 0, 0);
        et.setBackground(normalBackground.getConstantState().newDrawable());
        try {   //设置光标
            // Writes TextView's private cursor resource field by reflection; when the field cannot
            // be found or set, the exception is swallowed and the platform cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(et, cursorResId);
        } catch (Exception e) {
        }
        // Registering this view on each box is what routes every edit, focus change and key press
        // to the handlers above.
        et.addTextChangedListener(this);
        et.setOnFocusChangeListener(this);
        et.setOnKeyListener(this);
    }

    /**
     * Scans from the last box backward, clears the first filled one it meets and focuses it. With
     * boxes "1","2","","" the second box is cleared and focused, and listeners get "12" then "1".
     * When every box is empty nothing happens.
     */
    private void clearLastDigit() {
        long now = System.currentTimeMillis();
        for (int i = codeLength -1; i >= 0; i--) {
            EditText childView = (EditText) getChildAt(i);

            int size = childView.getText().length();
            // The time is stamped only when a field is actually cleared. A second call within 100
            // ms of that does nothing.
            if (size >= 1 && (now - lastBackspaceTime) > 100) {
                childView.setText("");
                childView.setCursorVisible(true);
                childView.requestFocus();
                lastBackspaceTime = now;
                return;
            }
        }
    }
}
