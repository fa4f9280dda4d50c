/*
 * Builds a compound text field from an inflated layout: an inner EditText with a floating hint, a
 * right-side label and icon, an error label, a divider and a show/hide toggle. The constructor
 * reads styled attributes into colors, padding and input settings, then wires focus, click and
 * text listeners. Colors and visibilities come from refreshFocusables, which chooses them from
 * focus, enabled state and validity, and records validity in isValid. Focus changes schedule hint
 * animations that move the big hint into the collapsed label and back; isCollapsed and
 * hintCollapsingAnimator carry that state between them. Text goes in and out as char arrays
 * through setChars and getChars.
 */
package com.nornezo.am.dorrolor.components.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornezo.am.dorrolor.components.R;
import com.ng42.Res;
import com.ng42.animation.AnimationHelper;
import com.ng42.transition.SharedTextView;
import com.ng42.transition.TextViewMoveData;

/**
 * Implements AnimationHelper.Accessor by exposing its own animationHelper, which starts both hint
 * animations.
 */
public class NgSecureTextInputEditText extends RelativeLayout implements AnimationHelper.Accessor {
    /**
     * Duration passed to both the collapsing and the expanding hint animators.
     */
    private static final int ANIMATION_DURATION = 200;

    protected View editTextLayout;
    public EditText editText;

    //region View Fields
    protected TextView lblRightText;
    protected TextView lblErrorText;
    protected ImageView imgRightIcon;
    protected TextView lblHintBig;
    protected TextView lblHintCollapsed;
    protected View vwDivider;
    //endregion

    private View.OnFocusChangeListener rawOnFocusChangeListener;
    /**
     * Runs when the right icon is tapped; while null, taps on the icon do nothing.
     */
    private Runnable rightIconClickListener;

    private int colorNormal = Res.getColor(R.color.slateGrey);
    private int colorFocused = Res.getColor(R.color.lightNavy);
    private int colourEditText = Res.getColor(R.color.primary_text);

    private int colorDisabled = Color.LTGRAY;
    private int colorError = Color.RED;
    /**
     * Takes the default colorNormal, not an attribute value, because field initializers run before
     * the constructor reads the attributes.
     */
    private int colorDividerNormal = colorNormal;

    /**
     * Drawable resource for the right icon; 0 means none, so getTintedRightIcon returns null and
     * the icon is hidden.
     */
    private int rightIconId;
    /**
     * Built lazily by prepareMoveDataIfNeeded; it pairs lblHintBig with lblHintCollapsed for the
     * move animation.
     */
    private TextViewMoveData moveData;

    /**
     * True while the hint sits in its collapsed label; set by collapseHint and by the animation
     * runnables only when they actually run.
     */
    private boolean isCollapsed = false;
    /**
     * Last validity passed to refreshFocusables; refresh passes it back in, so focus and enable
     * changes keep an error state.
     */
    private boolean isValid = true;

    private AnimationHelper animationHelper = new AnimationHelper();
    /**
     * Most recent hint animator; while it is running, a new hint animation is posted 500 ms later
     * instead of starting at once.
     */
    private Animator hintCollapsingAnimator;

    public NgSecureTextInputEditText(Context context) {
        this(context, null);
    }

    public NgSecureTextInputEditText(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView showHideText;
    /**
     * Read from the showHideVisible attribute; when false the toggle is never shown by focus or
     * typing.
     */
    private boolean showHideVisible;

    public NgSecureTextInputEditText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this layout itself, so the findViewById calls below find the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.icon_text_input_edit_text, this);
        editTextLayout = findViewById(R.id.editTextLayout);
        editText = findViewById(R.id.editText);
        lblRightText = findViewById(R.id.lblRightText);
        lblErrorText = findViewById(R.id.lblErrorText);
        imgRightIcon = findViewById(R.id.imgRightIcon);
        lblHintBig = findViewById(R.id.lblHintBig);
        lblHintCollapsed = findViewById(R.id.lblHintCollapsed);
        vwDivider = findViewById(R.id.vwDivider);
        showHideText = findViewById(R.id.showHideText);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NgTextInputEditText);

        rightIconId = styledAttributes.getResourceId(R.styleable.NgTextInputEditText_rightIconId, 0);
        colorNormal = styledAttributes.getColor(R.styleable.NgTextInputEditText_colorNormal, colorNormal);
        colorFocused = styledAttributes.getColor(R.styleable.NgTextInputEditText_colorFocused, colorFocused);
        colourEditText = styledAttributes.getColor(R.styleable.NgTextInputEditText_colourEditText, colourEditText);
        colorDisabled = styledAttributes.getColor(R.styleable.NgTextInputEditText_colorDisabled, colorDisabled);
        colorError = styledAttributes.getColor(R.styleable.NgTextInputEditText_colorErrorNG, colorError);
        colorDividerNormal = styledAttributes.getColor(R.styleable.NgTextInputEditText_dividerColorNG, colorDividerNormal);

        // -1 marks that android:padding was not given; the per-side values are used instead.
        int commonPadding = styledAttributes.getDimensionPixelSize(R.styleable.NgTextInputEditText_android_padding, -1);

        // Start and end default to the inflated layout's own padding, while top and bottom default
        // to 0.
        int defaultPaddingStart = editTextLayout.getPaddingStart();
        int paddingStart = styledAttributes.getDimensionPixelSize(R.styleable.NgTextInputEditText_android_paddingStart, defaultPaddingStart);

        int defaultPaddingEnd = editTextLayout.getPaddingEnd();
        int paddingEnd = styledAttributes.getDimensionPixelSize(R.styleable.NgTextInputEditText_android_paddingEnd, defaultPaddingEnd);

        int defaultPaddingTop = 0;
        int paddingTop = styledAttributes.getDimensionPixelSize(R.styleable.NgTextInputEditText_android_paddingTop, defaultPaddingTop);

        int defaultPaddingBottom = 0;
        int paddingBottom = styledAttributes.getDimensionPixelSize(R.styleable.NgTextInputEditText_android_paddingBottom, defaultPaddingBottom);

        // Padding is cleared on this container and applied to the collapsed hint and the input
        // layout instead, so both get the same insets.
        setPadding(0, 0, 0, 0);
        if (commonPadding != -1) {
            lblHintCollapsed.setPadding(commonPadding, commonPadding, commonPadding, commonPadding);
            editTextLayout.setPadding(commonPadding, commonPadding, commonPadding, commonPadding);
        } else {
            lblHintCollapsed.setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
            );
            editTextLayout.setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
            );
        }

        // With no inputType attribute the field takes plain text without suggestions.
        int inputType = styledAttributes.getInt(R.styleable.NgTextInputEditText_android_inputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setInputType(inputType);
        String digits = styledAttributes.getString(R.styleable.NgTextInputEditText_android_digits);
        // A digits attribute replaces the key listener, limiting typed characters to that set.
        if (digits != null) {
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
        editText.setMaxLines(styledAttributes.getInt(R.styleable.NgTextInputEditText_android_maxLines, 1));
        editText.setMinLines(styledAttributes.getInt(R.styleable.NgTextInputEditText_android_minLines, 1));
        editText.setImeOptions(styledAttributes.getInt(R.styleable.NgTextInputEditText_android_imeOptions, EditorInfo.IME_ACTION_NEXT));

        // These calls go through the overrides below, so each value is also applied to editText.
        setClickable(styledAttributes.getBoolean(R.styleable.NgTextInputEditText_android_clickable, true));
        setFocusable(styledAttributes.getBoolean(R.styleable.NgTextInputEditText_android_focusable, true));
        setFocusableInTouchMode(styledAttributes.getBoolean(R.styleable.NgTextInputEditText_android_focusableInTouchMode, true));

        String text = styledAttributes.getString(R.styleable.NgTextInputEditText_android_text);
        // Goes through setChars, which collapses the hint at once when the text is non-empty.
        setChars(text == null ? null : text.toCharArray());

        setHint(styledAttributes.getString(R.styleable.NgTextInputEditText_android_hint));
        setRightText(styledAttributes.getString(R.styleable.NgTextInputEditText_rightText));

        boolean disableEdit = styledAttributes.getBoolean(R.styleable.NgTextInputEditText_disableEdit, false);
        if (disableEdit) {
            // Leaves the inner field unfocusable, so onInterceptTouchEvent consumes every touch
            // and moves focus to the divider.
            makeEditTextDisable();
        }

        // Must come before recycle, because it still reads from styledAttributes.
        handleShowHideText(styledAttributes);
        styledAttributes.recycle();

        // The error label color is set once here; setError and refreshFocusables change only its
        // text and visibility.
        lblErrorText.setTextColor(colorError);

        // Colors are refreshed before the outside listener runs, then the hint animation is
        // scheduled. With the toggle enabled, gaining focus shows it, and losing focus hides it
        // only when the field is empty.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            refreshFocusables(hasFocus, v.isEnabled(), isValid());
            if (rawOnFocusChangeListener != null) {
                rawOnFocusChangeListener.onFocusChange(v, hasFocus);
            }
            animateIfNeeded(hasFocus);
            
            if (showHideVisible && hasFocus) {
                showHideText.setVisibility(VISIBLE);
            } else if (showHideVisible && editText.getText().length() == 0) {
                showHideText.setVisibility(GONE);
            }
        });

        imgRightIcon.setOnClickListener(v -> {
            if (rightIconClickListener != null) {
                rightIconClickListener.run();
            }
        });

        // Applies the starting colors for the initial focus, enabled and valid state.
        refresh();

        // The inner field does not save its text in instance state, so restoring text is left to
        // whoever owns this view.
        editText.setSaveEnabled(false);
    }

    /**
     * Reads the toggle flag, wires the toggle click and adds a watcher; the constructor calls it
     * while the TypedArray is still open.
     */
    public void handleShowHideText(TypedArray styledAttributes) {
        showHideVisible = styledAttributes.getBoolean(R.styleable.NgTextInputEditText_showHideVisible, false);

        showHideText.setOnClickListener(v -> {
            // The current label decides the mode: when it reads the show term the text is masked,
            // so the field switches to plain text and the label to hide, and the other way round.
            if(showHideText.getText().toString().equals(Res.getString(R.string.term_show))) {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                editText.setSelection(editText.getText().length());
                showHideText.setText(R.string.term_hide);
            } else {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showHideText.setText(R.string.term_show);
                editText.setSelection(editText.getText().length());
            }
        });

        // Emptying the text hides the toggle; any non-empty text shows it again only when
        // showHideVisible is set.
        addTextChangedListener(new AdapterUtil.TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0) {
                    showHideText.setVisibility(View.GONE);
                } else {
                    showHideText.setVisibility(getShowHideVisibility());
                }
            }
        });
    }

    public int getShowHideVisibility() {
        if (showHideVisible) {
            return VISIBLE;
        }
        return GONE;
    }

    public int[] getRightIconLocation() {
        return ViewUtil.getLocationOnScreen(imgRightIcon);
    }

    public int getRightIconHeight() {
        return imgRightIcon.getHeight();
    }

    /**
     * Copies the current text into a new array sized to its length; an empty field gives a
     * zero-length array. The caller owns the copy, which is not tied to the Editable.
     */
    public char[] getChars() {
        final int originLen = editText.length();
        char[] password = new char[originLen];
        Editable text = editText.getText();
        text.getChars(0, originLen, password, 0);
        return password;
    }

    /**
     * Null or empty input clears the field and passes the container's focus to animateIfNeeded,
     * which after its delay collapses the hint if focused or else expands it because the text is
     * empty. Non-empty input collapses the hint at once without animation.
     */
    public void setChars(char[] chars) {
        if (chars == null || chars.length <= 0) {
            editText.setText(new char[0], 0, 0);
            animateIfNeeded(hasFocus());
        } else {
            editText.setText(chars, 0, chars.length);
            collapseHint();
        }
    }

    /**
     * Makes the label visible even for null text; in an error state with empty right text,
     * refreshFocusables hides it again.
     */
    public void setRightText(String text) {
        lblRightText.setText(text);
        lblRightText.setVisibility(VISIBLE);
    }

    //region capabilities
    public void setError(String errorText) {
        lblErrorText.setText(errorText);
        refreshFocusables(false, editText.isEnabled(), false);
    }

    /**
     * Clears the error and restores colors from the inner field's current focus and enabled state.
     */
    public void setValid() {
        lblErrorText.setText(null);
        refreshFocusables(editText.isFocused(), editText.isEnabled(), true);
    }

    public String getHint() {
        return (String) editText.getHint();
    }

    public void setHint(String hint) {
        lblHintBig.setText(hint);
        lblHintCollapsed.setText(hint);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener);
    }

    public void setRightIconClickListener(Runnable listener) {
        this.rightIconClickListener = listener;
    }

    /**
     * Blocks typing through TYPE_NULL and an unfocusable inner field; enabled state and colors
     * stay as they were.
     */
    public void makeEditTextDisable() {
        editText.setFocusable(false);
        editText.setInputType(InputType.TYPE_NULL);
    }
    //endregion

    //region override and delegate
    @Override
    public void setEnabled(boolean enabled) {
        // Mirrors the state onto the inner field and icon, then refresh picks the disabled or
        // enabled colors.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        imgRightIcon.setEnabled(enabled);
        refresh();
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // A click listener makes the inner field unfocusable, so onInterceptTouchEvent takes every
        // touch and clicks reach this container.
        super.setOnClickListener(l);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener rawOnFocusChangeListener) {
        super.setOnFocusChangeListener(rawOnFocusChangeListener);
        // Kept so the inner field's focus callback can forward to it; those calls pass the
        // EditText as the view, while super delivers the container's own focus changes.
        this.rawOnFocusChangeListener = rawOnFocusChangeListener;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        editText.setClickable(clickable);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        editText.setFocusable(focusable);
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        editText.setFocusableInTouchMode(focusableInTouchMode);
    }

    @Override
    public boolean isFocused() {
        // Focus is reported from the inner field, because requestFocus hands focus to it.
        return editText.isFocused();
    }

    public boolean isValid() {
        return isValid;
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // An unfocusable inner field means every touch is consumed here and focus moves to the
        // divider. Otherwise touches pass through, and on finger-up in an enabled widget the soft
        // keyboard is toggled.
        boolean isEditTextDisabled = !editText.isFocusable();
        if (isEditTextDisabled) {
            vwDivider.requestFocus();
        } else if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        return isEditTextDisabled;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus goes to the inner field, and colors are refreshed whether or not it was granted.
        boolean focused = editText.requestFocus(direction, previouslyFocusedRect);
        refresh();
        return focused;
    }

    @Override
    public void clearFocus() {
        // Both the container and the inner field drop focus before colors are refreshed.
        super.clearFocus();
        editText.clearFocus();
        refresh();
    }
    //endregion

    private void refresh() {
        // Reads focus and enabled state from the inner field and reapplies the stored validity.
        boolean hasFocus = editText.isFocused();
        boolean isEnabled = editText.isEnabled();
        boolean isValid = isValid();
        refreshFocusables(hasFocus, isEnabled, isValid);
    }

    /**
     * Checks cases in order: invalid wins over everything, then enabled and unfocused, then
     * enabled and focused, and any remaining case is disabled. For example, a valid, enabled,
     * focused field gets colorFocused on hint, labels, divider and icon.
     */
    private void refreshFocusables(boolean hasFocus, boolean isEnabled, boolean isValid) {
        // The only assignment to the isValid field, so every validity change passes through here.
        this.isValid = isValid;
        if (!isValid) {
            // When invalid with right text, that text stays visible and the icon is hidden;
            // without it, the alert icon tinted colorError takes the icon's place.
            if (lblRightText.getText() != null && lblRightText.getText().length() != 0) {
                setViewsColor(colorError, colorError, null);
                lblRightText.setVisibility(VISIBLE);
            } else {
                setViewsColor(colorError, colorError, Res.getScaledVectorDrawable(R.drawable.ic_alert, colorError));
                lblRightText.setVisibility(GONE);
            }
            lblErrorText.setVisibility(lblErrorText.getText() == null || lblErrorText.getText().length() <= 0 ? GONE : VISIBLE);
        } else if (isEnabled && !hasFocus) {
            setViewsColor(colorNormal, colorDividerNormal, getTintedRightIcon(colorNormal));
            lblErrorText.setVisibility(GONE);
            lblRightText.setVisibility(VISIBLE);
            vwDivider.setBackgroundColor(colorDividerNormal);
        } else if (isEnabled && hasFocus) {
            setViewsColor(colorFocused, colorFocused, getTintedRightIcon(colorFocused));
            lblErrorText.setVisibility(GONE);
            lblRightText.setVisibility(VISIBLE);
        } else {
            setViewsColor(colorDisabled, colorDisabled, getTintedRightIcon(colorDisabled));
            lblErrorText.setVisibility(GONE);
            lblRightText.setVisibility(VISIBLE);
        }
    }

    /**
     * Tints the configured icon with the given colour, or returns null when none is set, which
     * makes setViewsColor hide the icon.
     */
    private Drawable getTintedRightIcon(int colour) {
        if (rightIconId != 0) {
            return Res.getScaledVectorDrawable(rightIconId, colour);
        }
        return null;
    }

    /**
     * textColor tints the hint and the labels, and dividerColor tints the divider. The typed text
     * always keeps colourEditText. A null drawable hides the icon.
     */
    private void setViewsColor(int textColor, int dividerColor, Drawable drawable) {
        editText.setHintTextColor(textColor);
        editText.setTextColor(colourEditText);
        lblRightText.setTextColor(textColor);
        lblHintBig.setTextColor(textColor);
        lblHintCollapsed.setTextColor(textColor);
        vwDivider.setBackgroundColor(dividerColor);

        if (drawable != null) {
            imgRightIcon.setImageDrawable(drawable);
            imgRightIcon.setVisibility(VISIBLE);
        } else {
            imgRightIcon.setVisibility(GONE);
        }
    }

    /**
     * Paints labels, hint and divider in ecolor and hides the icon without touching isValid, so
     * the next refresh replaces these colors.
     */
    public void setAllViewErrorColor(int ecolor){
        setViewsColor(ecolor, ecolor, null);
    }

    /**
     * After 100 ms, gaining focus collapses the hint; losing focus expands it only if the field is
     * empty, so typed text keeps it collapsed. The focus value is the one given at call time, not
     * rechecked when the delayed action runs.
     */
    private void animateIfNeeded(final boolean gainedFocus) {
        postDelayed(() ->{
            if (gainedFocus) {
                animateHintToFocusState();
            } else if(editText.getText().length() == 0){
                animateHintToNormalState();
            }
        }, 100);
    }

    /**
     * Sets the alphas at once without animation; when expanded with non-empty text neither branch
     * runs and the alphas stay as they were.
     */
    private void refreshHintState() {
        if(isCollapsed){
            lblHintBig.setAlpha(0);
            lblHintCollapsed.setAlpha(1);
        } else if(editText.getText().length() == 0){
            lblHintBig.setAlpha(1);
            lblHintCollapsed.setAlpha(0);
        }
    }

    /**
     * Collapses without animation and does nothing when already collapsed.
     */
    private void collapseHint() {
        if(!isCollapsed) {
            isCollapsed = true;
            refreshHintState();
        }
    }

    /**
     * Reuses existing move data unless force is set; collapsing reuses it, while expanding always
     * rebuilds it from the labels' current state.
     */
    private void prepareMoveDataIfNeeded(boolean force) {
        if(this.moveData == null || force){
            SharedTextView shared = new SharedTextView(lblHintBig, -1);
            this.moveData = new TextViewMoveData(shared,lblHintCollapsed);

            //you need to prepare view before animation
            lblHintBig.setAlpha(0);
            lblHintCollapsed.setAlpha(1);
            moveData.prepareView();
        }
    }
    //region Animations

    private void animateHintToFocusState() {
        // Does nothing when already collapsed. The end listener leaves both labels in
        // colorFocused; if an earlier animator is still running, the start is posted 500 ms later
        // without checking again.
        if (!isCollapsed) {
            prepareMoveDataIfNeeded(false);
            moveData.setTargetColor(colorFocused);

            final Runnable actionScalingToTarget = () -> {
                hintCollapsingAnimator = moveData.getAnimator(ANIMATION_DURATION);
                hintCollapsingAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lblHintBig.setTextColor(colorFocused);
                        lblHintCollapsed.setTextColor(colorFocused);
                    }
                });
                animationHelper.startAnimation(hintCollapsingAnimator);
                isCollapsed = true;
            };

            if (hintCollapsingAnimator != null && hintCollapsingAnimator.isRunning()) {
                postDelayed(actionScalingToTarget,  500);//wait again to complete
            } else {
                actionScalingToTarget.run();
            }
        }
    }

    private void animateHintToNormalState() {
        if (isCollapsed) {
            prepareMoveDataIfNeeded(true);
            // Expansion starts from colorFocused, or from colorError when invalid, and ends on
            // colorNormal or colorError by the same test.
            int colorState = isValid ? colorFocused : colorError;
            moveData.setStartColor(colorState);

            final Runnable actionScalingToBack = () -> {
                hintCollapsingAnimator = moveData.getBackwardAnimator(ANIMATION_DURATION);
                hintCollapsingAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lblHintBig.setTextColor(isValid ? colorNormal : colorError);
                        lblHintCollapsed.setTextColor(isValid ? colorNormal : colorError);
                    }
                });
                animationHelper.startAnimation(hintCollapsingAnimator);
                isCollapsed = false;
            };

            if (hintCollapsingAnimator != null && hintCollapsingAnimator.isRunning()) {
                postDelayed(actionScalingToBack,  500);//wait again to complete
            } else {
                actionScalingToBack.run();
            }
        }
    }
    //endregion

    public int getDrawableHeight() {
        // Reads 0 while the icon has not been laid out, since getHeight is 0 before layout.
        return imgRightIcon == null ? 0 : imgRightIcon.getHeight();
    }

    @Override
    public AnimationHelper getAnimationHelper() {
        return animationHelper;
    }

    /**
     * Returns the field's own Editable rather than a copy like getChars, so edits to it change the
     * field.
     */
    public Editable getEditable() {
        return editText.getText();
    }
}
