package com.ng42.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ng42.Res;
import com.ng42.lifecycle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A DropDown built from XML attributes selects in single, deselect and multiple modes and
 * keeps its selection (and its open popup) across recreation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DropDownTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Res.init(activity.getApplication()); // as the app does at start
    }

    private DropDown dropDown(String choiceMode) {
        DropDown dropDown = new DropDown(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.choiceMode, choiceMode)
                .addAttribute(R.attr.hint, "Pick one")
                .addAttribute(R.attr.dropdownIcon, "@android:drawable/arrow_down_float")
                .build());
        dropDown.setId(42);
        dropDown.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        dropDown.setOnItemSelectedListener(new DropDown.OnItemSelectedListener() {
            @Override public void onSingleSelected(int position, View selectedView) { events.add("single " + position); }
            @Override public void onDeselected(int position) { events.add("deselected " + position); }
            @Override public void onMultipleSelected(SparseBooleanArray checked) { events.add("multiple " + checked); }
        });
        activity.setContentView(dropDown);
        shadowOf(Looper.getMainLooper()).idle();
        return dropDown;
    }

    /** The text the field shows for its selection. */
    private static String shown(DropDown dropDown) {
        View view = ((ViewGroup) dropDown.findViewById(R.id.content)).getChildAt(0);
        if (view instanceof ScrollView) view = ((ScrollView) view).getChildAt(0);
        return ((TextView) view).getText().toString();
    }

    @Test
    public void selectsInEachMode() {
        DropDown single = dropDown("single");
        single.setSelectedIndex(1);
        single.setSelectedIndex(1);
        assertEquals(1, single.getSelectedIndex());
        assertEquals("b", shown(single));

        DropDown deselect = dropDown("singleWithDeselection");
        deselect.setSelectedIndex(2);
        deselect.setSelectedIndex(2);
        assertFalse(deselect.isSelected());

        DropDown multiple = dropDown("multiple");
        SparseBooleanArray checked = new SparseBooleanArray();
        checked.put(0, true);
        checked.put(2, true);
        multiple.setPreSelectedIndexes(checked);
        assertEquals("a , c", shown(multiple));

        assertEquals("[single 1, single 2, deselected 2, multiple {0=true, 2=true}]", events.toString());
    }

    @Test
    public void keepsSelectionAndOpenPopupAcrossRecreation() {
        SparseArray<Parcelable> state = new SparseArray<>();
        DropDown before = dropDown("single");
        before.setSelectedIndex(2);
        before.toggleDropDown();
        assertTrue(before.isShowing());
        before.saveHierarchyState(state);

        DropDown after = dropDown("single");
        after.restoreHierarchyState(state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, after.getSelectedIndex());
        assertEquals("c", shown(after));
        assertTrue(after.isShowing());

        DropDown multiple = dropDown("multiple");
        SparseBooleanArray checked = new SparseBooleanArray();
        checked.put(1, true);
        multiple.setPreSelectedIndexes(checked);
        multiple.saveHierarchyState(state);
        DropDown restored = dropDown("multiple");
        restored.restoreHierarchyState(state);
        assertTrue(restored.getCheckedItemPositions().get(1));
        assertEquals("b", shown(restored));
    }
}
