package com.belrazo.mepsdk.inbox;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.UserBinder;

/**
 * The inbox's entry screen; what it hears from the pending conversations list.
 */
public class InboxEntryFragment extends Fragment {

    /** Actions of the pending conversations list. */
    public interface PendingActionListener {
        /** The list now shows count conversations; noMatch when a search found none. */
        void onPendingChanged(int count, boolean noMatch);

        /** The user asked to send the conversation's invitation again. */
        void resend(UserBinder binder);
    }
}
