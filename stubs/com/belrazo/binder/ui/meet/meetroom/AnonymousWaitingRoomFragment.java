/*
 * Stand-in for the vendor UI's meet waiting room screen (vendor library, can't be had): an empty
 * screen holding the meet it was opened for.
 */
package com.belrazo.binder.ui.meet.meetroom;

import androidx.fragment.app.Fragment;

public class AnonymousWaitingRoomFragment extends Fragment {
}
