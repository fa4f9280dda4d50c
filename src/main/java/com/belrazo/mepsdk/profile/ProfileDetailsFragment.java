package com.belrazo.mepsdk.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.util.UserPhoneNumberUtil;
import com.belrazo.mepsdk.R;

/**
 * Another user's profile (or the user's own, when not shown as external): name, title, email and
 * phone, with edit and shared conversations actions.
 */
public class ProfileDetailsFragment extends MXFragment {

    public interface ActionListener {
        void onBackClicked();

        void onEditClicked();

        void onSharedConversationsClicked();
    }

    private ActionListener actionListener;
    private UserObject user;
    private boolean hideChatMeet;
    private boolean hideEditButton;

    public static ProfileDetailsFragment newInstance(UserObject user, boolean hideChatMeet, boolean hideEditButton) {
        ProfileDetailsFragment fragment = new ProfileDetailsFragment();
        fragment.user = user;
        Bundle args = new Bundle();
        args.putBoolean("hide_chat_meet", hideChatMeet);
        args.putBoolean("hide_edit_button", hideEditButton);
        args.putString("user_object_id", user.getObjectId());
        args.putString("user_id", user.getId());
        fragment.setArguments(args);
        return fragment;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            hideChatMeet = args.getBoolean("hide_chat_meet");
            hideEditButton = args.getBoolean("hide_edit_button");
            if (user == null) {
                // recreated by the system: the user is rebuilt from its ids
                user = new UserObject(args.getString("user_object_id"), args.getString("user_id"));
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (user != null) {
            addText(root, user.getName());
            addText(root, user.getJobTitle());
            addText(root, user.getDisplayEmail());
            addText(root, UserPhoneNumberUtil.formatInternational(user.getDisplayPhoneNum()));
        }
        if (!hideEditButton && user != null && user.isMyself()) {
            Button edit = new Button(inflater.getContext());
            edit.setText(R.string.Edit_Profile);
            edit.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onEditClicked();
            });
            root.addView(edit);
        }
        if (!hideChatMeet && user != null && !user.isMyself()) {
            Button shared = new Button(inflater.getContext());
            shared.setText(R.string.Shared_Conversations);
            shared.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onSharedConversationsClicked();
            });
            root.addView(shared);
        }
        return root;
    }

    private static void addText(LinearLayout root, String text) {
        if (text != null && !text.isEmpty()) {
            TextView view = new TextView(root.getContext());
            view.setText(text);
            root.addView(view);
        }
    }
}
