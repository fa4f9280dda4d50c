/*
 * A form-style picker: a vertical LinearLayout inflates a big hint, a small collapsed label, a
 * content frame, a divider and an arrow, and opens a PopupWindow holding a ListView whose rows
 * come from an inner wrapper adapter. Taps, focus or toggleDropDown open the popup. A list click
 * goes to setSelectedIndex in single modes, which puts the chosen item's view into the content
 * frame and closes the popup, or to setSelectedIndexes in multiple mode, which joins the checked
 * items' texts into one scrollable line. The fields isCollapsed and moveData track whether the
 * hint has moved into the small label position, and showDropDown and onPopupDismissed drive the
 * arrow rotation, content fades and colors from that state. Selection calls do nothing until
 * setAdapter has been called, and the selection is kept across save and restore through a Bundle.
 */
package com.ng42.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ng42.Res;
import com.ng42.animation.Animations;
import com.ng42.lifecycle.R;
import com.ng42.transition.SharedTextView;
import com.ng42.transition.TextViewMoveData;
import com.ng42.utils.ViewUtil;

import java.util.ArrayList;

public class DropDown extends LinearLayout {
    
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; INSTANCE_STATE holds
     * the superclass state so it can be handed back to super on restore.
     */
    private static final String SELECTED_INDEX = "selected_index";
    private static final String SELECTED_INDEXES = "selected_indexes";
    private static final String IS_POPUP_SHOWING = "is_popup_showing";
    private static final String INSTANCE_STATE = "instance_state";
    
    /**
     * Filled by setPadding(TypedArray) and applied to both hint labels and the content frame, so a
     * selected item's view starts where the hint text starts.
     */
    private int paddingStart;
    private int paddingEnd;
    private int paddingTop;
    private int paddingBottom;
    
    /**
     * True while the hint sits in the small collapsed label; animateToCollapsedState, collapse and
     * animateToExpandedState check it so each transition runs only from the opposite state.
     */
    private boolean isCollapsed;
    
    private static final float DEFAULT_ELEVATION = 16;
    
    private String title;
    private String hint;
    /**
     * When true, the wrapper adapter hides the selected item from the popup list, the constructor
     * turns single choice into no choice, and opening or closing the popup leaves the content and
     * hint where they are.
     */
    private boolean removeSelected;
    private TextView hintCollapsed;
    private TextView hintBig;
    private FrameLayout content;
    private ImageView arrow;
    private PopupWindow popupWindow;
    private ListView listView;
    private View divider;
    private int arrowColor;
    private int focusColor;
    /**
     * Color.WHITE here is a marker for keeping the layout's own text colors; several methods skip
     * recoloring when it is set.
     */
    private int hintColor;
    private int backgroundColor;
    private int disableColor;
    private int dividerColor;
    private int errorColor;
    
    /**
     * Minimum gap kept between the bottom of the popup list and the screen height; zero turns the
     * adjustment in showDropDown off, and a positive value gets 5dp added in the constructor.
     */
    private int screenPaddingBottom;
    private boolean iconAlwaysVisible;
    
    /**
     * Holds one of the CHOICE_MODE_* constants, compared against the int read from the choiceMode
     * attribute.
     */
    private int choiceMode = CHOICE_MODE_NONE;
    
    /**
     * Animation data that moves the big hint into the collapsed label; null until the first
     * collapse, set back to null by dropToDefaults and rebuilt on every expand.
     */
    private TextViewMoveData moveData;
    
    /**
     * Only clearSelection stores an animator here; setAdapter ends it so its end listener runs
     * before the list changes.
     */
    private Animator currentAnimator;
    
    private OnDropDownStateChangeListener onDropDownStateChangeListener;
    
    /**
     * onSingleSelected fires on a user selection of a different index, onDeselected when the same
     * index is picked again in single-with-deselection mode, and onMultipleSelected after each
     * multiple-mode change, with null when nothing is checked.
     */
    public interface OnItemSelectedListener {
        
        void onSingleSelected(int position, View selectedView);
        
        void onDeselected(int position);
        
        void onMultipleSelected(SparseBooleanArray checkedItemPositions);
    }
    
    private static final int CHOICE_MODE_NONE = 0;
    private static final int CHOICE_MODE_SINGLE = 1;
    private static final int CHOICE_MODE_SINGLE_WITH_DESELECTION = 2;
    private static final int CHOICE_MODE_MULTIPLE = 3;
    
    /**
     * Picks the color set applied by updateColorsState.
     */
    private enum State {COLLAPSE, OPEN, ERROR}
    
    private OnItemSelectedListener onItemSelectedListener;
    
    private DropDownAdapter wrapperAdapter;
    
    /**
     * Builds a new popup around the existing listView each call; the dismiss listener restores the
     * closed look, and the popup width is set later in onMeasure.
     */
    public void updatePopupWindow(Context context) {
        
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        popupWindow.setElevation(DEFAULT_ELEVATION);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.drop_down_drawable));
        popupWindow.setOnDismissListener(this::onPopupDismissed);
    }
    
    /**
     * Reserves the arrow icon width as a right margin so content does not run under the arrow; the
     * cast needs the content frame's layout params to be margin params.
     */
    public void setMarginIfIconAlwaysVisible() {
        
        if (iconAlwaysVisible) {
            
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            params.rightMargin = getDimen(R.dimen.drop_down_arrow_icon_size);
        }
    }
    
    /**
     * Maps the field mode onto the ListView; single-with-deselection leaves the list's mode as it
     * is and the wrapper adapter's index carries that selection instead.
     */
    public void setChoiceMode() {
        
        switch (choiceMode) {
            
            case CHOICE_MODE_MULTIPLE:
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                break;
            case CHOICE_MODE_SINGLE_WITH_DESELECTION:
                break;
            case CHOICE_MODE_SINGLE:
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                break;
            case CHOICE_MODE_NONE:
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                break;
            default:
                break;
        }
    }
    
    /**
     * In multiple mode ListView has already toggled the clicked row before this listener runs, so
     * the whole checked set is re-read and the popup stays open; other modes apply the single
     * index and close it.
     */
    public void setListViewClickListener() {
        
        listView.setOnItemClickListener((parent, view, position, id) -> {
            
            if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                
                setSelectedIndexes(listView.getCheckedItemPositions());
                
            } else {
                
                setSelectedIndex(position);
                dismissDropDown();
            }
        });
        
    }
    
    /**
     * Gaining focus opens the popup, posted so it runs after the focus change finishes; losing
     * focus closes it, and a disabled view ignores both.
     */
    public void setFocusSettings() {
        
        setFocusable(true);
        setFocusableInTouchMode(true);
        
        setOnFocusChangeListener((v, hasFocus) -> {
            
            if (!isEnabled()) {
                return;
            }
            
            if (!hasFocus) {
                dismissDropDown();
            } else {
                post(this::showDropDown);
            }
        });
    }
    
    /**
     * Runs after setTitleToHintIfTitleNull in the constructor, so either attribute alone fills
     * both; with neither set both stay null.
     */
    public void setHintToTitleIfHintNull() {
        
        if (hint == null && title != null) {
            hint = title;
        }
    }
    
    public void setTitleToHintIfTitleNull() {
        
        if (title == null && hint != null) {
            title = hint;
        }
    }
    
    /**
     * android:padding, when present, wins over every side; -1 stands for an absent attribute, and
     * start and end fall back to the same left-padding dimension.
     */
    public void setPadding(TypedArray typedArray) {
        
        int padding = typedArray.getDimensionPixelSize(R.styleable.DropDown_android_padding, -1);
        
        if (padding != -1) {
            paddingBottom = paddingTop = paddingEnd = paddingStart = padding;
        } else {
            paddingStart = typedArray.getDimensionPixelSize(R.styleable.DropDown_android_paddingStart, getDimen(R.dimen.drop_down_selected_text_left_padding));
            paddingEnd = typedArray.getDimensionPixelSize(R.styleable.DropDown_android_paddingEnd, getDimen(R.dimen.drop_down_selected_text_left_padding));
            paddingTop = typedArray.getDimensionPixelSize(R.styleable.DropDown_android_paddingTop, getDimen(R.dimen.drop_down_text_top_bottom_padding));
            paddingBottom = typedArray.getDimensionPixelSize(R.styleable.DropDown_android_paddingBottom, getDimen(R.dimen.drop_down_text_top_bottom_padding));
        }
    }
    
    public DropDown(Context context) {
        this(context, null);
    }
    
    public DropDown(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    
    /**
     * Reads and recycles the attributes before inflating, then applies the removeSelected rule
     * before the ListView's choice mode is set, so the list and the wrapper adapter see the final
     * mode.
     */
    public DropDown(Context context, AttributeSet attributeSet, int defStyleRes) {
        
        super(context, attributeSet, defStyleRes);
        
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        
        setClipToPadding(false);
        // No default style attribute is passed here, so only XML attributes and the theme feed the
        // TypedArray.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DropDown);
        
        hint = typedArray.getString(R.styleable.DropDown_hint);
        title = typedArray.getString(R.styleable.DropDown_fieldTitle);
        removeSelected = typedArray.getBoolean(R.styleable.DropDown_removeSelected, false);
        
        arrowColor = typedArray.getColor(R.styleable.DropDown_arrowColor, -4870747);
        hintColor = typedArray.getColor(R.styleable.DropDown_hintColor, Color.WHITE);
        dividerColor = typedArray.getColor(R.styleable.DropDown_dividerColor, 2142612901);
        focusColor = typedArray.getColor(R.styleable.DropDown_focusColor, -15640448);
        disableColor = typedArray.getColor(R.styleable.DropDown_disableColor, Color.LTGRAY);
        backgroundColor = typedArray.getColor(R.styleable.DropDown_backgroundColor, Color.WHITE);
        errorColor = typedArray.getColor(R.styleable.DropDown_errorColor, Color.RED);
        int dropDownIcon = typedArray.getResourceId(R.styleable.DropDown_dropdownIcon, -1);
        iconAlwaysVisible = typedArray.getBoolean(R.styleable.DropDown_iconAlwaysVisible, false);
        int itemHeight = typedArray.getDimensionPixelSize(R.styleable.DropDown_itemHeight, 0);
        
        Drawable dividerDrawable = typedArray.getDrawable(R.styleable.DropDown_android_divider);
        int dividerHeight = typedArray.getDimensionPixelSize(R.styleable.DropDown_android_dividerHeight, 0);
        
        // Without a divider attribute the list gets a solid color drawable 1dp high, converted by
        // px.
        if (dividerDrawable == null) {
            
            dividerDrawable = new ColorDrawable(2142612901);
            dividerHeight = px(1f);
        }
        
        // Single choice is the default when the attribute is absent.
        choiceMode = typedArray.getInt(R.styleable.DropDown_choiceMode, CHOICE_MODE_SINGLE);
        
        setPadding(typedArray);
        
        screenPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.DropDown_screenPaddingBottom, 0);
        
        // Adds 5dp to a configured padding; for example 20px at density 2 becomes 20 + 10 = 30px.
        if (screenPaddingBottom > 0) {
            screenPaddingBottom += px(5f);
        }
        
        typedArray.recycle();
        
        setTitleToHintIfTitleNull();
        setHintToTitleIfHintNull();
        
        // Passing this as the root attaches the layout's children here, which the findViewById
        // calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.drop_down_layout, this);
        
        divider = findViewById(R.id.divider);
        
        // With single choice and removeSelected the mode drops to none, so the ListView keeps no
        // checked row and the wrapper inflates uncheckable containers.
        if (removeSelected) {
            if (choiceMode == CHOICE_MODE_SINGLE) {
                choiceMode = CHOICE_MODE_NONE;
            }
        }
        
        hintCollapsed = findViewById(R.id.hintCollapsed);
        hintCollapsed.setText(hint);
        
        hintBig = findViewById(R.id.hint);
        hintBig.setText(hint);
        
        // White means "keep the text colors of the layout"
        if (hintColor != Color.WHITE) {
            hintCollapsed.setTextColor(hintColor);
            hintBig.setTextColor(hintColor);
        }
        
        divider.setBackgroundColor(dividerColor);
        
        content = findViewById(R.id.content);
        
        // A positive item height replaces the content frame's params with a fixed height and
        // weight 1 in a zero-width slot; the margin set next is applied to these new params.
        if (itemHeight > 0) {
            
            LayoutParams contentParams = new LayoutParams(0, itemHeight);
            contentParams.weight = 1;
            content.setLayoutParams(contentParams);
        }
        
        setMarginIfIconAlwaysVisible();
        hintBig.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        hintCollapsed.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        content.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        arrow = findViewById(R.id.arrow);
        arrow.setImageResource(dropDownIcon);
        arrow.setColorFilter(arrowColor);
        
        listView = new ListView(context);
        listView.setDivider(dividerDrawable);
        listView.setDividerHeight(dividerHeight);
        listView.setItemsCanFocus(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        
        setChoiceMode();
        
        listView.setBackgroundColor(backgroundColor);
        
        setListViewClickListener();
        
        updatePopupWindow(context);
        
        setFocusSettings();
        
        // Applies disabled colors for a view that is already disabled here; later changes arrive
        // through the setEnabled override.
        if (!isEnabled()) {
            
            updateEnableStateColors();
        }
    }
    
    /**
     * Sizes the popup to the size part of this view's width spec, so the list matches the field
     * width, and lets its height wrap the list each pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int width = MeasureSpec.getSize(widthMeasureSpec);
        
        popupWindow.setWidth(width);
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * Toggles on ACTION_UP before the superclass handles the event, so one complete tap opens or
     * closes the popup.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            toggleDropDown();
        }
        
        return super.onTouchEvent(event);
    }
    
    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        
        this.onItemSelectedListener = onItemSelectedListener;
    }
    
    /**
     * Wraps the given adapter with the current choice mode and removeSelected; a null adapter
     * throws IllegalArgumentException from the wrapper, and the new wrapper starts with no
     * selected index.
     */
    public void setAdapter(BaseAdapter adapter) {
        
        if (currentAnimator != null) {
            
            currentAnimator.end();
            currentAnimator = null;
        }
        
        wrapperAdapter = new DropDownAdapter(adapter, choiceMode, removeSelected);
        
        listView.setAdapter(wrapperAdapter);
    }
    
    /**
     * Besides the superclass state, recolors the divider, arrow and child views for the new state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        
        super.setEnabled(enabled);
        
        updateEnableStateColors();
    }
    
    /**
     * Returns 0 without an adapter and -1 when an adapter exists but nothing is selected; the
     * value is a position in the inner adapter.
     */
    public int getSelectedIndex() {
        
        return wrapperAdapter != null ? wrapperAdapter.getSelectedIndex() : 0;
    }
    
    public void setSelectedIndex(int selectedIndex) {
        
        setSelectedIndex(selectedIndex, false);
    }
    
    /**
     * Same as setSelectedIndex but checks the ListView row and skips the listener, as used on
     * restore.
     */
    public void setPreSelectedIndex(int selectedIndex) {
        
        setSelectedIndex(selectedIndex, true);
    }
    
    /**
     * Ignored without an adapter or in multiple mode; an index outside the wrapper count throws.
     * The view shown is a fresh one from the inner adapter, not the list row. For example with
     * removeSelected and inner index 2 already chosen, list position 2 maps to inner index 3.
     */
    private void setSelectedIndex(int selectedIndex, boolean isPreSelection) {
        
        if (wrapperAdapter == null || choiceMode == CHOICE_MODE_MULTIPLE) {
            return;
        }
        
        int previousIndex = getSelectedIndex();
        
        if (selectedIndex < 0 || selectedIndex >= wrapperAdapter.getCount()) {
            throw new IllegalArgumentException("Position must be lower than adapter count!");
        }
        
        content.removeAllViews();
        
        View view = wrapperAdapter.selectItem(selectedIndex);
        
        // Tints the selected view's children with the hint color so the shown value matches the
        // labels.
        if (hintColor != Color.WHITE && view instanceof ViewGroup) {
            ViewUtil.notifyChildrenChangeColor((ViewGroup) view, hintColor);
        }
        
        if (isPreSelection) {
            
            handlePreSelectedIndex(selectedIndex, previousIndex, view);
            
        } else {
            
            content.addView(view);
            
            animateToCollapsedState();
            
            handleSelection(selectedIndex, previousIndex, view);
        }
    }
    
    /**
     * The listener gets the stored inner index and fires only when it changed; choosing the same
     * index again goes to the deselection path, which acts only in single-with-deselection mode.
     */
    private void handleSelection(int selectedIndex, int previousIndex, View view) {
        
        if (onItemSelectedListener != null && previousIndex != selectedIndex) {
            
            onItemSelectedListener.onSingleSelected(wrapperAdapter.getSelectedIndex(), view);
            
        } else if (previousIndex == selectedIndex) {
            
            handleSamePositionAndSingleWithDeselectionMode(selectedIndex);
        }
    }
    
    /**
     * Resets the labels at once without animation and clears the adapter index, so
     * getSelectedIndex returns -1 and isSelected returns false afterwards.
     */
    private void handleSamePositionAndSingleWithDeselectionMode(int selectedPosition) {
        
        if (choiceMode == CHOICE_MODE_SINGLE_WITH_DESELECTION) {
            
            content.removeAllViews();
            dropToDefaults();
            isCollapsed = false;
            
            if (wrapperAdapter != null) {
                wrapperAdapter.clearSelection();
            }
            
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onDeselected(selectedPosition);
            }
        }
    }
    
    /**
     * Checks the ListView row only when the index changed, then shows the view and collapses the
     * hint without calling the listener.
     */
    private void handlePreSelectedIndex(int selectedIndex, int previousIndex, View view) {
        
        if (previousIndex != selectedIndex) {
            
            listView.setItemChecked(selectedIndex, true);
        }
        
        content.addView(view);
        animateToCollapsedState();
    }
    
    /**
     * Reflects the field's selection rather than View's selected flag; in multiple mode it stays
     * false, since only setSelectedIndex stores an index and it returns early there.
     */
    @Override
    public boolean isSelected() {
        
        return wrapperAdapter != null && wrapperAdapter.getSelectedIndex() != -1;
    }
    
    public SparseBooleanArray getCheckedItemPositions() {
        return listView.getCheckedItemPositions();
    }
    
    /**
     * When the hint is collapsed and move data exists, plays the backward animation with zero
     * duration and resets at its end; otherwise resets at once. In multiple mode the list checks
     * are cleared and the listener receives null via setSelectedIndexes. notifyDataSetChanged
     * redraws rows without checks and brings back an item hidden by removeSelected.
     */
    public void clearSelection() {
        
        content.removeAllViews();
        
        if (moveData != null && isCollapsed) {
            
            currentAnimator = moveData.getBackwardAnimator(0);
            
            currentAnimator.addListener(new AnimatorListenerAdapter() {
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    dropToDefaults();
                }
            });
            
            currentAnimator.start();
            
        } else {
            dropToDefaults();
        }
        
        isCollapsed = false;
        
        if (choiceMode == CHOICE_MODE_MULTIPLE) {
            listView.clearChoices();
            setSelectedIndexes(new SparseBooleanArray());
        }
        
        if (wrapperAdapter != null) {
            wrapperAdapter.clearSelection();
            wrapperAdapter.notifyDataSetChanged();
        }
        
    }
    
    /**
     * Restores the hint text and colors, clears transforms, shows the big hint and hides the small
     * one; nulling moveData makes the next collapse rebuild it.
     */
    private void dropToDefaults() {
        
        if (hintColor != Color.WHITE) {
            hintBig.setTextColor(hintColor);
            hintCollapsed.setTextColor(hintColor);
        }
        
        hintCollapsed.setText(hint);
        hintBig.setText(hint);
        
        resetTextView(hintCollapsed);
        resetTextView(hintBig);
        
        hintCollapsed.setAlpha(0f);
        hintBig.setAlpha(1f);
        
        moveData = null;
    }
    
    private void resetTextView(TextView textView) {
        
        textView.setTranslationX(0f);
        textView.setTranslationY(0f);
        textView.setScaleX(1f);
        textView.setScaleY(1f);
    }
    
    public void setPreSelectedIndexes(SparseBooleanArray checkedItemPositions) {
        setSelectedIndexes(checkedItemPositions, true);
    }
    
    public void setSelectedIndexes(SparseBooleanArray checkedItemPositions) {
        setSelectedIndexes(checkedItemPositions, false);
    }
    
    /**
     * Builds one summary TextView from the checked entries whose value is true. Views come
     * straight from the inner adapter by key, and only TextView items add text. For example
     * checked {1: "A", 4: "B"} gives "A , B , ", trimmed to "A , B".
     */
    private void setSelectedIndexes(SparseBooleanArray checkedItemPositions, boolean isPreselection) {
        
        content.removeAllViews();
        
        boolean atLeastOneViewIsAdded = false;
        Typeface previousTypeFace = null;
        
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView collapsedTextView = new TextView(getContext());
        collapsedTextView.setLayoutParams(layoutParams);
        float textSize = getDimen(R.dimen.drop_down_text_size);
        collapsedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        collapsedTextView.setGravity(Gravity.CENTER_VERTICAL);
        collapsedTextView.setTextColor(hintColor);
        // Tapping the summary text toggles the popup the same way tapping the field does.
        collapsedTextView.setOnClickListener(view -> toggleDropDown());
        
        String resultText = "";
        
        if (checkedItemPositions != null) {
            
            for (int i = 0; i < checkedItemPositions.size(); i++) {
                
                if (checkedItemPositions.valueAt(i)) {
                    
                    View childAt = wrapperAdapter.getView(checkedItemPositions.keyAt(i));
                    childAt.setOnClickListener(view -> toggleDropDown());
                    
                    if (childAt instanceof TextView) {
                        
                        TextView itemTextView = (TextView) childAt;
                        resultText += (itemTextView.getText().toString());
                        resultText += " , ";
                        previousTypeFace = getTypefaceFromTextView(previousTypeFace, itemTextView);
                    }
                    
                    // On preselection the ListView row is checked too, because the caller's array
                    // may not come from the list.
                    setItemCheckedIfPreselected(checkedItemPositions, isPreselection, i);
                    
                    atLeastOneViewIsAdded = true;
                }
            }
            
            // Drop the trailing separator
            collapsedTextView.setText(resultText.length() >= 3 ?
                    resultText.substring(0, resultText.length() - 3) : resultText);
            
            setTypefaceIfNotNull(collapsedTextView, previousTypeFace);
        }
        
        // The listener gets the ListView's own checked array, not the argument; when nothing is
        // checked the listener gets null and the content frame stays empty after the removal
        // above.
        if (atLeastOneViewIsAdded) {
            
            animateToCollapsedState();
            onMultipleSelected(listView.getCheckedItemPositions());
            collapse();
            // The summary sits in a ScrollView with a 2dp scrollbar so a long joined text can
            // scroll inside the fixed field.
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.setScrollBarSize(px(2f));
            scrollView.addView(collapsedTextView);
            content.addView(scrollView);
            
        } else {
            onMultipleSelected(null);
        }
    }
    
    private void onMultipleSelected(SparseBooleanArray checkedItemPositions) {
        
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onMultipleSelected(checkedItemPositions);
        }
    }
    
    private void setTypefaceIfNotNull(TextView textView, Typeface typeface) {
        
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
    
    private void setItemCheckedIfPreselected(SparseBooleanArray checkedItemPositions, boolean isPreselection, int i) {
        
        if (isPreselection) {
            
            listView.setItemChecked(checkedItemPositions.keyAt(i), true);
        }
    }
    
    /**
     * Keeps an already found typeface, so the first checked item with a typeface decides the
     * summary's font.
     */
    private Typeface getTypefaceFromTextView(Typeface previousTypeFace, TextView itemTextView) {
        
        Typeface newTypeface = previousTypeFace;
        
        if (itemTextView.getTypeface() != null && newTypeface == null) {
            newTypeface = itemTextView.getTypeface();
        }
        
        return newTypeface;
    }
    
    public boolean isShowing() {
        return popupWindow.isShowing();
    }
    
    /**
     * Works only when enabled and clickable; opening first hides the soft keyboard for this window
     * so the list is not covered by it.
     */
    public void toggleDropDown() {
        
        if (isEnabled() && isClickable()) {
            
            if (!popupWindow.isShowing()) {
                
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                
                showDropDown();
                
            } else {
                dismissDropDown();
            }
        }
    }
    
    public void dismissDropDown() {
        popupWindow.dismiss();
    }
    
    /**
     * Clearing the error picks colors from isCollapsed, not from whether the popup is showing:
     * focus colors when expanded, normal colors when collapsed.
     */
    public void setError(boolean isError) {
        
        if (isError) {
            updateColorsState(State.ERROR);
        } else if (!isCollapsed) {
            updateColorsState(State.OPEN);
        } else {
            updateColorsState(State.COLLAPSE);
        }
    }
    
    /**
     * Anchors the popup below this field, then moves the arrow, content and hint into the open
     * look with focus colors.
     */
    private void showDropDown() {
        
        popupWindow.showAsDropDown(this);
        
        if (screenPaddingBottom > 0) {
            
            // Screen position of this field's bottom edge, measured before the list is laid out.
            int location = ViewUtil.getLocationOnScreen(this)[1] + getHeight();
            int height = Res.getScreenHeight();
            
            // Shrink the popup so it keeps the bottom padding from the screen edge
            ViewUtil.afterMeasured(popupWindow.getContentView(), new Runnable() {
                @Override
                public void run() {
                    
                    View contentView = popupWindow.getContentView();
                    int contentViewHeight = contentView.getHeight();
                    // For example screen 2000, field bottom 1500, list 480 and padding 60 gives a
                    // gap of 20, so delta is 40 and the list's height becomes 440.
                    int bottomSpace = height - (location + contentViewHeight);
                    
                    if (bottomSpace < screenPaddingBottom) {
                        
                        int delta = screenPaddingBottom - bottomSpace;
                        contentView.getLayoutParams().height = contentViewHeight - delta;
                    }
                }
            });
        }
        
        updateArrowState(true);
        updateSelectedState(true);
        updateColorsState(State.OPEN);
    }
    
    /**
     * Runs on every popup dismissal, including dismissDropDown and the dismissal in
     * onSaveInstanceState, and expands the hint only when nothing is selected.
     */
    private void onPopupDismissed() {
        
        updateArrowState(false);
        updateSelectedState(false);
        updateColorsState(State.COLLAPSE);
        
        animateToExpandedIfNeeded();
    }
    
    private void animateToExpandedIfNeeded() {
        
        if (!hasSelection()) {
            animateToExpandedState();
        }
    }
    
    /**
     * Single and no-choice modes count a view in the content frame as a selection; multiple mode
     * looks for any true entry in the ListView's checked array.
     */
    private boolean hasSelection() {
        
        return choiceMode != CHOICE_MODE_MULTIPLE ? content.getChildCount() != 0 : hasSelectedItems();
    }
    
    private boolean hasSelectedItems() {
        
        if (choiceMode == CHOICE_MODE_MULTIPLE) {
            
            SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
            
            for (int i = 0; i < checkedItemPositions.size(); i++) {
                
                if (checkedItemPositions.valueAt(i)) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * With removeSelected nothing moves; otherwise opening fades the content out and brings the
     * big hint back, and closing fades it in and collapses again if a selection exists.
     */
    private void updateSelectedState(boolean isOpened) {
        
        if (isOpened) {
            
            if (!removeSelected) {
                Animations.fadeOut(content).start();
                animateToExpandedState();
            }
            
        } else {
            
            if (!removeSelected) {
                
                Animations.fadeIn(content).start();
                
                if (hasSelection()) {
                    animateToCollapsedState();
                }
            }
        }
    }
    
    private void updateColorsState(State state) {
        
        switch (state) {
            case OPEN:
                hintBig.setTextColor(focusColor);
                hintCollapsed.setTextColor(focusColor);
                divider.setBackgroundColor(focusColor);
                break;
            case ERROR:
                hintBig.setTextColor(errorColor);
                hintCollapsed.setTextColor(errorColor);
                divider.setBackgroundColor(errorColor);
                break;
            case COLLAPSE:
            default:
                hintBig.setTextColor(hintColor);
                hintCollapsed.setTextColor(hintColor);
                divider.setBackgroundColor(dividerColor);
                break;
        }
    }
    
    /**
     * The disabled color tints every child of this layout, and enabling restores the hint color on
     * them.
     */
    private void updateEnableStateColors() {
        
        if (!isEnabled()) {
            
            divider.setBackgroundColor(disableColor);
            arrow.setColorFilter(disableColor);
            ViewUtil.notifyChildrenChangeColor(this, disableColor);
            
        } else {
            
            divider.setBackgroundColor(dividerColor);
            arrow.setColorFilter(arrowColor);
            ViewUtil.notifyChildrenChangeColor(this, hintColor);
        }
    }
    
    /**
     * Notifies the state listener before animating; the arrow turns to 180 degrees when open and 0
     * when closed, and its tint changes only when the rotation ends.
     */
    private void updateArrowState(boolean isOpened) {
        
        if (onDropDownStateChangeListener != null) {
            onDropDownStateChangeListener.onStateChanged(isOpened);
        }
        
        if (isOpened) {
            
            ViewPropertyAnimator viewPropertyAnimator = arrow.animate()
                    .rotation(180)
                    .setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION);
            viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    arrow.setColorFilter(focusColor);
                }
            });
            viewPropertyAnimator.start();
            
        } else {
            
            ViewPropertyAnimator viewPropertyAnimator = arrow.animate()
                    .rotation(0)
                    .setDuration(Animations.LIST_ARROW_ROTATION_ANIMATION_DURATION);
            viewPropertyAnimator.setListener(new AnimatorListenerAdapter() {
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    arrow.setColorFilter(arrowColor);
                }
            });
            viewPropertyAnimator.start();
        }
    }
    
    /**
     * Builds move data from the big hint to the small label and swaps their alphas so the small
     * label starts visible; recreate forces a rebuild even if data already exists.
     */
    private void prepareMoveDataIfNeeded(boolean recreate) {
        
        if (moveData == null || recreate) {
            
            SharedTextView sharedHint = new SharedTextView(hintBig, Color.WHITE);
            
            moveData = new TextViewMoveData(sharedHint, hintCollapsed);
            
            hintBig.setAlpha(0f);
            hintCollapsed.setAlpha(1f);
            
            moveData.prepareView();
        }
    }
    
    /**
     * Shows the title on the small label and animates the hint into it, aiming at the disabled
     * color when the view is disabled; isCollapsed is set at once, so calls during the animation
     * do nothing.
     */
    private void animateToCollapsedState() {
        
        if (!isCollapsed) {
            
            hintCollapsed.setText(title);
            
            prepareMoveDataIfNeeded(false);
            moveData.setTargetColor(isEnabled() ? hintColor : disableColor);
            Animator animator = moveData.getAnimator(Animations.DROP_DOWN_HINT_ANIMATION_DURATION);
            animator.addListener(new AnimatorListenerAdapter() {
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    
                    // After the move, fixes the final colors and clears the transforms left by the
                    // animation.
                    if (hintColor != Color.WHITE) {
                        hintBig.setTextColor(isEnabled() ? hintColor : disableColor);
                        hintCollapsed.setTextColor(isEnabled() ? hintColor : disableColor);
                    }
                    
                    resetTextView(hintCollapsed);
                    resetTextView(hintBig);
                }
            });
            animator.start();
            
            isCollapsed = true;
        }
    }
    
    /**
     * Instant version of the collapse: swaps the label alphas without animating or changing text.
     */
    private void collapse() {
        
        if (!isCollapsed) {
            
            hintCollapsed.setAlpha(1f);
            hintBig.setAlpha(0f);
            
            isCollapsed = true;
        }
    }
    
    /**
     * Rebuilds the move data each time and plays it backwards; with a selection it starts from the
     * focus color and ends in focus colors, otherwise it ends in the hint color.
     */
    private void animateToExpandedState() {
        
        if (isCollapsed) {
            
            hintCollapsed.setText(hint);
            
            prepareMoveDataIfNeeded(true);
            
            boolean hasSelection = hasSelection();
            
            if (hasSelection) {
                moveData.setStartColor(focusColor);
            }
            
            Animator backwardAnimator = moveData.getBackwardAnimator(Animations.DROP_DOWN_HINT_ANIMATION_DURATION);
            backwardAnimator.addListener(new AnimatorListenerAdapter() {
                
                @Override
                public void onAnimationEnd(Animator animation) {
                    hintBig.setTextColor(hasSelection ? focusColor : hintColor);
                    hintCollapsed.setTextColor(hasSelection ? focusColor : hintColor);
                }
            });
            
            backwardAnimator.start();
            
            isCollapsed = false;
        }
    }
    
    /**
     * Saves the inner selected index, or -1, and every checked list position below the wrapper
     * count. For example checked {0: true, 2: false, 3: true} with count 5 saves [0, 3]. The
     * popup's showing flag is saved before the popup is dismissed.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        
        Bundle bundle = new Bundle();
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState());
        bundle.putInt(SELECTED_INDEX, wrapperAdapter == null ? -1 : wrapperAdapter.getSelectedIndex());
        
        if (wrapperAdapter != null) {
            
            SparseBooleanArray checked = getCheckedItemPositions();
            ArrayList<Integer> selectedIndexes = new ArrayList<>();
            
            for (int i = 0; i < wrapperAdapter.getCount(); i++) {
                
                if (checked != null && checked.get(i)) {
                    selectedIndexes.add(i);
                }
            }
            
            int[] indexesArray = new int[selectedIndexes.size()];
            
            for (int i = 0; i < selectedIndexes.size(); i++) {
                indexesArray[i] = selectedIndexes.get(i);
            }
            
            bundle.putIntArray(SELECTED_INDEXES, indexesArray);
        }
        
        // The popup is closed on save so its window does not outlive the host window; restore
        // reopens it.
        bundle.putBoolean(IS_POPUP_SHOWING, popupWindow != null && popupWindow.isShowing());
        if (popupWindow != null && popupWindow.isShowing()) {
            
            dismissDropDown();
        }
        
        return bundle;
    }
    
    /**
     * Single modes preselect the saved index and multiple mode re-checks the saved rows before
     * preselecting them; both need an adapter already set, otherwise the index calls return early.
     * No-choice mode restores nothing, and a non-Bundle state goes straight to super.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        
        if (state instanceof Bundle) {
            
            Bundle bundle = (Bundle) state;
            int selectedIndex = bundle.getInt(SELECTED_INDEX, -1);
            int[] selectedIndexes = bundle.getIntArray(SELECTED_INDEXES);
            
            switch (choiceMode) {
                case CHOICE_MODE_SINGLE:
                case CHOICE_MODE_SINGLE_WITH_DESELECTION:
                    if (selectedIndex >= 0) {
                        setPreSelectedIndex(selectedIndex);
                    }
                    break;
                case CHOICE_MODE_MULTIPLE:
                    if (selectedIndexes != null) {
                        
                        for (int index : selectedIndexes) {
                            listView.setItemChecked(index, true);
                        }
                        
                        setPreSelectedIndexes(listView.getCheckedItemPositions());
                    }
                    break;
            }
            
            showDropdownIfPopupShowing(bundle);
            
            state = bundle.getParcelable(INSTANCE_STATE);
        }
        
        super.onRestoreInstanceState(state);
    }
    
    /**
     * Reopens the popup through post, so showDropDown runs after the current restore work.
     */
    public void showDropdownIfPopupShowing(Bundle bundle) {
        
        if (bundle.getBoolean(IS_POPUP_SHOWING) && popupWindow != null) {
            post(this::showDropDown);
        }
    }
    
    private int getDimen(int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }
    
    /**
     * Converts dp to pixels rounding to nearest, for example 1dp at density 2.75 gives 2.75 + 0.5
     * = 3.25, which becomes 3.
     */
    private int px(float pixels) {
        return (int) (pxF(pixels) + 0.5f);
    }
    
    private float pxF(float pixels) {
        return pixels * getContext().getResources().getDisplayMetrics().density;
    }
    
    public interface OnDropDownStateChangeListener {
        
        void onStateChanged(boolean isOpened);
    }
    
    /**
     * Every callback throws IllegalStateException, so a subclass must override each callback its
     * choice mode calls; single-with-deselection mode, for example, calls both onSingleSelected
     * and onDeselected.
     */
    public static class OnItemSelectedListenerAdapter implements OnItemSelectedListener {
        
        @Override
        public void onSingleSelected(int position, View selectedView) {
            throw new IllegalStateException("Dropdown does not support single item selection.");
        }
        
        @Override
        public void onDeselected(int position) {
            throw new IllegalStateException("Dropdown does not support deselection.");
        }
        
        @Override
        public void onMultipleSelected(SparseBooleanArray checkedItemPositions) {
            throw new IllegalStateException("Dropdown does not support multiple item selection.");
        }
    }
    
    /**
     * Wraps the caller's adapter: each list row is a checkable or plain container holding the
     * caller's item view, and the selected index is kept in inner-adapter positions, with
     * removeSelected hiding that item by shifting later positions up by one.
     */
    private class DropDownAdapter extends BaseAdapter {
        
        private final BaseAdapter adapter;
        private final boolean removeSelected;
        private final int choiceMode;
        private int selectedIndex = -1;
        
        DropDownAdapter(BaseAdapter adapter, int choiceMode, boolean removeSelected) {
            
            if (adapter == null) {
                throw new IllegalArgumentException("Cannot set null adapter");
            }
            
            this.removeSelected = removeSelected;
            this.choiceMode = choiceMode;
            this.adapter = adapter;
        }
        
        /**
         * Drops the count by one while removeSelected has a selection; for example 5 inner items
         * with index 2 selected give 4 rows.
         */
        @Override
        public int getCount() {
            
            if (removeSelected) {
                return selectedIndex >= 0 ? adapter.getCount() - 1 : adapter.getCount();
            } else {
                return adapter.getCount();
            }
        }
        
        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }
        
        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }
        
        /**
         * Turns the list position into an inner position, reuses the container and passes its
         * current child to the inner adapter for recycling. The item background is cleared so the
         * container's shows, and the checked state goes to the children, the container and a
         * Checkable item before the item replaces the container's child.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            int wrapperPosition = getWrappedPosition(position);
            
            if (convertView == null) {
                
                convertView = inflateContainer();
                
                // Matches the content frame's arrow margin so row text lines up with the selected
                // value.
                if (iconAlwaysVisible) {
                    convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(),
                            getDimen(R.dimen.drop_down_arrow_icon_size), convertView.getPaddingBottom());
                }
                
            }
            
            ViewGroup contentContainer = convertView.findViewById(R.id.contentContainer);
            
            View contentView = adapter.getView(wrapperPosition, contentContainer.getChildAt(0), parent);
            contentView.setBackgroundColor(Res.getColor(R.color.transparent));
            
            boolean isSelected;
            
            switch (this.choiceMode) {
                
                case CHOICE_MODE_SINGLE:
                case CHOICE_MODE_SINGLE_WITH_DESELECTION:
                    
                    // Single modes compare against the stored index; the other modes read the
                    // ListView's checked array.
                    isSelected = this.selectedIndex == position;
                    
                    break;
                
                case CHOICE_MODE_MULTIPLE:
                case CHOICE_MODE_NONE:
                default:
                    
                    SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
                    isSelected = checkedItemPositions != null && checkedItemPositions.get(position);
                    
                    break;
                
            }
            
            ViewUtil.notifyChildrenCheckState(contentContainer, isSelected);
            
            if (convertView instanceof Checkable) {
                ((Checkable) convertView).setChecked(isSelected);
            }
            
            if (contentView instanceof Checkable) {
                ((Checkable) contentView).setChecked(isSelected);
            }
            
            convertView.refreshDrawableState();
            contentView.refreshDrawableState();
            
            contentContainer.removeAllViews();
            contentContainer.addView(contentView);
            
            return convertView;
            
        }
        
        /**
         * Single, single-with-deselection and multiple modes get the checkable container;
         * no-choice mode gets the plain one. Both inflate with a null root.
         */
        private View inflateContainer() {
            
            View convertView;
            
            if (this.choiceMode == CHOICE_MODE_SINGLE ||
                    this.choiceMode == CHOICE_MODE_SINGLE_WITH_DESELECTION ||
                    this.choiceMode == CHOICE_MODE_MULTIPLE) {
                
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.drop_down_checkable, null);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.drop_down_uncheckable, null);
            }
            
            return convertView;
        }
        
        // Skips the selected item when it is removed from the list
        private int getWrappedPosition(int position) {
            
            // For example with removeSelected and index 2 selected, list positions 0 and 1 stay
            // the same, 2 becomes 3 and 3 becomes 4.
            return removeSelected && selectedIndex >= 0 && position >= selectedIndex ? position + 1 : position;
        }
        
        int getSelectedIndex() {
            return selectedIndex;
        }
        
        void clearSelection() {
            
            selectedIndex = -1;
        }
        
        /**
         * Shifts a list position past the hidden item the same way as getWrappedPosition, stores
         * the result and returns a new inner view for it.
         */
        View selectItem(int selectedIndex) {
            
            int wrappedPosition = selectedIndex;
            if (removeSelected && this.selectedIndex >= 0 && selectedIndex >= this.selectedIndex) {
                
                wrappedPosition++;
            }
            
            this.selectedIndex = wrappedPosition;
            
            return getView(wrappedPosition);
        }
        
        /**
         * Reads the inner adapter directly with no shifting and no convertView, so each call
         * returns a view not tied to any list row.
         */
        View getView(int position) {
            return adapter.getView(position, null, null);
        }
    }
}
