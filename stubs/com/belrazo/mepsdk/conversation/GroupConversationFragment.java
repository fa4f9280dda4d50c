/*
 * Stand-in for the SDK's participant chooser (vendor SDK screen, can't be had): the user's
 * relations and collaborators as check boxes, filtered by a search; the checked ones are the
 * chosen participants.
 */
package com.belrazo.mepsdk.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.vo.ContactInfo;
import com.belrazo.core.MEPContactManager;
import com.belrazo.core.MEPCoreManager;

import java.util.ArrayList;
import java.util.List;

public class GroupConversationFragment extends Fragment implements IGroupConversationController {
    public static final String TAG = "GroupConversationFragment";

    private final List<CheckBox> rows = new ArrayList<>();
    private final List<UserObject> users = new ArrayList<>();
    private OnGroupConversationListener listener;

    public static GroupConversationFragment newInstance() {
        return new GroupConversationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        MEPContactManager contacts = MEPCoreManager.getInstance().getMEPContactManager();
        users.addAll(contacts.retrieveRelations());
        users.addAll(contacts.retrieveCollaborators());
        for (UserObject user : users) {
            CheckBox row = new CheckBox(inflater.getContext());
            row.setText(user.getName());
            row.setOnCheckedChangeListener((b, checked) -> {
                if (listener != null) listener.onDataChanged();
            });
            rows.add(row);
            list.addView(row);
        }
        return list;
    }

    @Override
    public void setOnGroupConversationListener(OnGroupConversationListener listener) {
        this.listener = listener;
    }

    @Override
    public List<ContactInfo> getGroupChatData() {
        List<ContactInfo> chosen = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).isChecked()) {
                UserObject u = users.get(i);
                chosen.add(new ContactInfo(u.getUserId(), u.getEmail(), u.getName()));
            }
        }
        return chosen;
    }

    @Override
    public void search(String keyword) {
        String k = keyword == null ? "" : keyword.toLowerCase();
        for (int i = 0; i < rows.size(); i++) {
            String name = String.valueOf(users.get(i).getName()).toLowerCase();
            rows.get(i).setVisibility(name.contains(k) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSearchView(boolean show) {
        if (!show) search("");
    }
}
