/*
 * Links 14 layouts to their binding classes for the data binding library. A layout resource id is
 * first reduced through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 14. getDataBinder
 * then checks the root view's tag against that layout's "layout/<name>_0" string before building
 * the matching binding class. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString turns BR ids into property names; both read nested tables built on first
 * use. collectDependencies names the base adapters library's mapper as this one's only dependency.
 */
package com.nornezo.am.dorrolor.components;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nornezo.am.dorrolor.components.databinding.ButtonRegularBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.ExpandableChildListItemBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.ExpandableListItemBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.ExpandableParentListItemBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.ExpandableSimpleListItemBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.FragmentBottomSheetDialogWithHeaderBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.FragmentDataTileReloadBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.FragmentPhoenixAlertDialogBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.FragmentStandardBottomSheetDialogBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.PhAccountListItemBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.PhContactListItemBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.PhFormFieldSelectorBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.PhoenixListItemBindingImpl;
import com.nornezo.am.dorrolor.components.databinding.PickerWheelItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in places that must agree: its LAYOUT_ constant and lookup entry, its case
 * and tag string in getDataBinder, and its tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean an unknown layout.
     */
    private static final int LAYOUT_BUTTONREGULAR = 1;
    private static final int LAYOUT_EXPANDABLECHILDLISTITEM = 2;
    private static final int LAYOUT_EXPANDABLELISTITEM = 3;
    private static final int LAYOUT_EXPANDABLEPARENTLISTITEM = 4;
    private static final int LAYOUT_EXPANDABLESIMPLELISTITEM = 5;
    private static final int LAYOUT_FRAGMENTBOTTOMSHEETDIALOGWITHHEADER = 6;
    private static final int LAYOUT_FRAGMENTDATATILERELOAD = 7;
    private static final int LAYOUT_FRAGMENTPHOENIXALERTDIALOG = 8;
    private static final int LAYOUT_FRAGMENTSTANDARDBOTTOMSHEETDIALOG = 9;
    private static final int LAYOUT_PHACCOUNTLISTITEM = 10;
    private static final int LAYOUT_PHCONTACTLISTITEM = 11;
    private static final int LAYOUT_PHFORMFIELDSELECTOR = 12;
    private static final int LAYOUT_PHOENIXLISTITEM = 13;
    /**
     * The switch in getDataBinder uses the literals 1 to 14 rather than these names. Renumbering a
     * constant means changing its case to match.
     */
    private static final int LAYOUT_PICKERWHEELITEM = 14;

    /**
     * Maps an R.layout resource id to its local number.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        // A capacity of 14 fits every entry, so the array does not grow while it is filled.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_regular, LAYOUT_BUTTONREGULAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_child_list_item, LAYOUT_EXPANDABLECHILDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_list_item, LAYOUT_EXPANDABLELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_parent_list_item, LAYOUT_EXPANDABLEPARENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_simple_list_item, LAYOUT_EXPANDABLESIMPLELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_sheet_dialog_with_header, LAYOUT_FRAGMENTBOTTOMSHEETDIALOGWITHHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_tile_reload, LAYOUT_FRAGMENTDATATILERELOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phoenix_alert_dialog, LAYOUT_FRAGMENTPHOENIXALERTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_standard_bottom_sheet_dialog, LAYOUT_FRAGMENTSTANDARDBOTTOMSHEETDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ph_account_list_item, LAYOUT_PHACCOUNTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ph_contact_list_item, LAYOUT_PHCONTACTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ph_form_field_selector, LAYOUT_PHFORMFIELDSELECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phoenix_list_item, LAYOUT_PHOENIXLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picker_wheel_item, LAYOUT_PICKERWHEELITEM);
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
        // For example, R.layout.picker_wheel_item gives 14, while any id not put above gives 0.
        final int localizedLayoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A layout missing from the table falls through to the null return, which tells the caller
        // that this mapper has no binding for it.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root of a bound layout carries a tag that names its layout. Without one, no
            // binding class can be checked, and that is raised as an error rather than returned as
            // null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts one exact tag. A view whose tag names a different layout throws
            // IllegalArgumentException instead of getting a binding of the wrong class.
            switch (localizedLayoutId) {
                case 1: {
                    // For example, layoutId R.layout.button_regular maps to 1, and a root tagged
                    // "layout/button_regular_0" becomes a ButtonRegularBindingImpl.
                    if ("layout/button_regular_0".equals(tag)) {
                        return new ButtonRegularBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for button_regular is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/expandable_child_list_item_0".equals(tag)) {
                        return new ExpandableChildListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for expandable_child_list_item is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/expandable_list_item_0".equals(tag)) {
                        return new ExpandableListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for expandable_list_item is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/expandable_parent_list_item_0".equals(tag)) {
                        return new ExpandableParentListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for expandable_parent_list_item is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/expandable_simple_list_item_0".equals(tag)) {
                        return new ExpandableSimpleListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for expandable_simple_list_item is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/fragment_bottom_sheet_dialog_with_header_0".equals(tag)) {
                        return new FragmentBottomSheetDialogWithHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bottom_sheet_dialog_with_header is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fragment_data_tile_reload_0".equals(tag)) {
                        return new FragmentDataTileReloadBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_data_tile_reload is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/fragment_phoenix_alert_dialog_0".equals(tag)) {
                        return new FragmentPhoenixAlertDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_phoenix_alert_dialog is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_standard_bottom_sheet_dialog_0".equals(tag)) {
                        return new FragmentStandardBottomSheetDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_standard_bottom_sheet_dialog is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/ph_account_list_item_0".equals(tag)) {
                        return new PhAccountListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ph_account_list_item is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/ph_contact_list_item_0".equals(tag)) {
                        return new PhContactListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ph_contact_list_item is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/ph_form_field_selector_0".equals(tag)) {
                        return new PhFormFieldSelectorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ph_form_field_selector is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/phoenix_list_item_0".equals(tag)) {
                        return new PhoenixListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for phoenix_list_item is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/picker_wheel_item_0".equals(tag)) {
                        return new PickerWheelItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for picker_wheel_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every known
        // number from 1 to 14 either returns or throws above.
        return null;
    }

    /**
     * Overload for a layout whose root is several views. It never returns a binding. It returns
     * null when there are no views, when the layout is unknown or when the first view has a tag,
     * and throws RuntimeException when a known layout's first view has none.
     */
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View[] views, final int layoutId) {
        // The array is checked before views[0] is read, so a null or empty array cannot cause an
        // index error.
        if (views == null || views.length == 0) {
            return null;
        }
        final int localizedLayoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverses the tag check in getDataBinder by turning a "layout/<name>_0" tag into its R.layout
     * id.
     */
    @Override
    public int getLayoutId(final String tag) {
        // Null and unknown tags both give 0.
        if (tag == null) {
            return 0;
        }
        // The first call initializes InnerLayoutIdLookup and builds its map. The unboxing below
        // runs only for a non-null value.
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return (tmpVal == null) ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(final int localId) {
        // For example, BR.item (75) gives "item", while BR.account (1), absent from the table,
        // gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new list on each call, holding one new mapper from the base adapters library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup
    {
        /**
         * Holds 24 names, each under its BR id, so convertBrIdToString gives the name BR gives
         * that id. The nested class is initialized only when sKeys is
         * first read, so the table is built on first lookup rather than when DataBinderMapperImpl
         * loads.
         */
        static final SparseArray<String> sKeys;

        static {
            (sKeys = new SparseArray<String>(24)).put(BR._all, "_all");
            // The first put is chained onto the assignment above, so sKeys is already set when
            // these lines read it through the class name.
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.alertParams, "alertParams");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.currentState, "currentState");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.data, "data");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.hasTitle, "hasTitle");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.isExclusionsApplied, "isExclusionsApplied");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.isVisible, "isVisible");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.item, "item");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.itemData, "itemData");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.itemText, "itemText");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.listItem, "listItem");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.listener, "listener");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.model, "model");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.pickerWheelItems, "pickerWheelItems");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.position, "position");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.prop, "prop");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.regularButtonEnabled, "regularButtonEnabled");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.regularButtonLoading, "regularButtonLoading");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.regularButtonText, "regularButtonText");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.selected, "selected");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.selectedItemByName, "selectedItemByName");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.selectedItemByPosition, "selectedItemByPosition");
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.status, "status");
            // Only these 24 BR ids have names here. The other 152 of BR's 176 ids return null from
            // convertBrIdToString.
            DataBinderMapperImpl.InnerBrLookup.sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Built only when getLayoutId first reads sKeys, since a nested class is initialized on first
     * use.
     */
    private static class InnerLayoutIdLookup
    {
        /**
         * Keys are the same tag strings that getDataBinder compares against, and values are
         * R.layout ids. For example, "layout/phoenix_list_item_0" gives
         * R.layout.phoenix_list_item, which INTERNAL_LAYOUT_ID_LOOKUP turns into 13.
         */
        static final HashMap<String, Integer> sKeys;

        static {
            (sKeys = new HashMap<String, Integer>(14)).put("layout/button_regular_0", R.layout.button_regular);
            InnerLayoutIdLookup.sKeys.put("layout/expandable_child_list_item_0", R.layout.expandable_child_list_item);
            InnerLayoutIdLookup.sKeys.put("layout/expandable_list_item_0", R.layout.expandable_list_item);
            InnerLayoutIdLookup.sKeys.put("layout/expandable_parent_list_item_0", R.layout.expandable_parent_list_item);
            InnerLayoutIdLookup.sKeys.put("layout/expandable_simple_list_item_0", R.layout.expandable_simple_list_item);
            InnerLayoutIdLookup.sKeys.put("layout/fragment_bottom_sheet_dialog_with_header_0", R.layout.fragment_bottom_sheet_dialog_with_header);
            InnerLayoutIdLookup.sKeys.put("layout/fragment_data_tile_reload_0", R.layout.fragment_data_tile_reload);
            InnerLayoutIdLookup.sKeys.put("layout/fragment_phoenix_alert_dialog_0", R.layout.fragment_phoenix_alert_dialog);
            InnerLayoutIdLookup.sKeys.put("layout/fragment_standard_bottom_sheet_dialog_0", R.layout.fragment_standard_bottom_sheet_dialog);
            InnerLayoutIdLookup.sKeys.put("layout/ph_account_list_item_0", R.layout.ph_account_list_item);
            InnerLayoutIdLookup.sKeys.put("layout/ph_contact_list_item_0", R.layout.ph_contact_list_item);
            InnerLayoutIdLookup.sKeys.put("layout/ph_form_field_selector_0", R.layout.ph_form_field_selector);
            InnerLayoutIdLookup.sKeys.put("layout/phoenix_list_item_0", R.layout.phoenix_list_item);
            // There are 14 entries, one per LAYOUT_ constant. A layout added elsewhere but not
            // here gets 0 from getLayoutId.
            InnerLayoutIdLookup.sKeys.put("layout/picker_wheel_item_0", R.layout.picker_wheel_item);
        }
    }
}
