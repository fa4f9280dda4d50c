/*
 * Holds the name step of duplication. It prefills an editable name from the source binder's
 * display title through the Copy_of string, with the cursor at the end. Each edit reports to the
 * listener whether the trimmed text is non-empty, and getProjectName returns the raw text.
 */
package com.belrazo.mepsdk.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.LazyFragment;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.vo.ContactInfo;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.conversation.ICreateProjectController;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class DuplicateConversationFragment extends LazyFragment implements ICreateProjectController {

    public final static String TAG = DuplicateConversationFragment.class.getName();
    public static final String ARG_LIST = "arg_list";
    private ICreateProjectController.OnCreateProjectListener projectListener;
    private EditText topicEditText;
    private UserBinder binder;

    /**
     * The cast needs an ArrayList; any other List type throws ClassCastException.
     */
    public static Fragment newInstance(List<ContactInfo> contacts) {
        Fragment instance = new DuplicateConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ARG_LIST, (ArrayList) contacts);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setOnCreateProjectListener(OnCreateProjectListener listener) {
        this.projectListener = listener;
    }

    @Override
    public String getProjectName() {
        // Returns untrimmed text and is only valid after onCreateViewLazy has set topicEditText.
        return topicEditText.getText().toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Uses the same "user_binder" key the activity reads, since the activity passes its
            // own extras as arguments.
            Object obj = Parcels.unwrap(getArguments().getParcelable("user_binder"));
            if (obj instanceof UserBinderVO) {
                binder = ((UserBinderVO) obj).toUserBinder();
            }
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle arge) {
        // The view is built lazily, so topicEditText is null until this runs.
        super.setContentView(R.layout.fragment_duplicate_conversation);
        TextInputLayout inputTopic = (TextInputLayout) findViewById(R.id.input_topic);
        topicEditText = (EditText) findViewById(R.id.et_topic);
        topicEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (projectListener != null) {
                    // setText below also triggers this, so a prefilled name enables Next if the
                    // listener is already set.
                    projectListener.onDataChanged(s.toString().trim().length() > 0);
                }
            }
        });
        if (binder != null) {
            String title = BinderUtil.getDisplayTitle(binder);
            String projectName = getString(R.string.Copy_of, title);
            topicEditText.setText(projectName);
            // Puts the cursor after the prefilled name so typing appends to it.
            topicEditText.setSelection(projectName.length());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
