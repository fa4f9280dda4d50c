/*
 * Stand-in for the SDK's shared conversations screen (vendor SDK, can't be had): an empty list.
 */
package com.belrazo.mepsdk.profile.presence;

import com.belrazo.binder.ui.base.MXFragment;

public class SharedConversationsFragment extends MXFragment {
    public interface ActionListener {
        void onBackClicked();
    }

    private ActionListener actionListener;

    public void setActionListener(ActionListener listener) { actionListener = listener; }
}
