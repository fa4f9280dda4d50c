/*
 * Stand-in for androidx.databinding.library.baseAdapters.BR (data-binding adapters, not served by
 * the registry). The build gives every module's BR the app's ids, so each name here carries the
 * value of com.nornezo.am.dorrolor.components.BR.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = com.nornezo.am.dorrolor.components.BR._all;
    public static final int data = com.nornezo.am.dorrolor.components.BR.data;
    public static final int item = com.nornezo.am.dorrolor.components.BR.item;
    public static final int itemData = com.nornezo.am.dorrolor.components.BR.itemData;
    public static final int position = com.nornezo.am.dorrolor.components.BR.position;
    public static final int viewModel = com.nornezo.am.dorrolor.components.BR.viewModel;
}
