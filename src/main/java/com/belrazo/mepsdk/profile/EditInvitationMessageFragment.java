/*
 * Fragment with a toolbar and one text box for editing a message that a presenter loads and saves.
 * The presenter is created in onCreate, attached in onViewCreated, and released in onDestroyView
 * and onDestroy. showMessage records the loaded text as a baseline, and each edit is compared with
 * it to turn the toolbar save item on or off. Saving hands the trimmed text to the presenter and
 * closes the activity.
 */
package com.belrazo.mepsdk.profile;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.mepsdk.R;

public class EditInvitationMessageFragment extends MXFragment implements EditInvitationMessageView {
    private EditInvitationMessagePresenter presenter;

    private EditText messageInput;
    private MenuItem saveItem;
    private String message;
    /**
     * Multiplying by black zeroes the icon's color channels and then adds grey, so a disabled icon
     * draws in solid grey whatever its own color.
     */
    private ColorFilter greyFilter = new LightingColorFilter(Color.BLACK, ContextCompat.getColor(ApplicationDelegate.getContext(), R.color.mxGrey08));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EditInvitationMessagePresenterImpl();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_editor_toolbar, menu);
        saveItem = menu.findItem(R.id.editor_toolbar_save);
        // Relies on messageInput having been assigned in onViewCreated. The false flag picks the
        // init branch.
        updateHintAndSave(messageInput.getText().toString(), false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mep_fragment_edit_invitation_message, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cleanup();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }

        if (itemId == R.id.editor_toolbar_save) {
            // The text is trimmed before saving. The activity is finished right after, without
            // waiting on the presenter.
            presenter.saveMessage(messageInput.getText().toString().trim());
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        TextView hint = (TextView) view.findViewById(R.id.edit_invitation_msg_hint);
        hint.setText(R.string.This_message_is_automatically_sent_to_new_clients_when_you_invite_them);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.edit_invitation_msg_toolbar);
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        setHasOptionsMenu(true);

        messageInput = (EditText) view.findViewById(R.id.edit_invitation_msg_content);
        // Fires on every change, including the setText in showMessage, so the save item keeps
        // tracking whether the text differs from the baseline.
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateHintAndSave(s.toString(), true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        presenter.onViewCreate(this);
    }

    /*===================================================================================
     * Implementation of {@link EditInvitationMessageView}.
     *===================================================================================*/
    @Override
    public void showMessage(String message) {
        // The baseline must be stored before setText, because setText triggers the watcher. The
        // watcher then sees text equal to the baseline and disables save. In the reverse order,
        // loading a message would enable save with nothing edited.
        this.message = message;
        messageInput.setText(message);
    }

    /*===================================================================================
     * End of implementation of {@link EditInvitationMessageView}.
     *===================================================================================*/

    private void updateHintAndSave(String message, boolean isInputHintState) {
        // Empty or whitespace-only text, such as three spaces, focuses the box and shows the
        // placeholder hint. A null message counts as non-empty and clears the hint.
        if (message != null ? TextUtils.isEmpty(message.trim()) : false) {
            if (!messageInput.hasFocus()) {
                messageInput.requestFocus();
            }
            messageInput.setHint(R.string.Welcome_Thank_you_for_accepting_my_invitation);
        } else {
            messageInput.setHint("");
        }
        if (isInputHintState) {
            // condition of text changed
            boolean result = !TextUtils.equals(this.message, message);
            setSaveEnabled(result);
        } else {
            // condition of init
            if (TextUtils.isEmpty(this.message) || TextUtils.equals(this.message, message)) {
                setSaveEnabled(false);
            }
        }
    }

    private void setSaveEnabled(boolean enabled) {
        // saveItem is null until the menu exists, and text changes can come first; those calls are
        // skipped. The enabled and icon states go together, so the icon is branded only while the
        // item can be tapped.
        if (saveItem != null) {
            saveItem.setEnabled(enabled);
            saveItem.getIcon().setColorFilter(enabled ? OrgBranding.getInstance().getBrandingColorFilter() : greyFilter);
        }
    }
}
