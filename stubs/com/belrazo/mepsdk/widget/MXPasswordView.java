/*
 * Stand-in for the SDK's new-password field (vendor widget, can't be had): a password field over
 * the org's password rules (PasswordRuleAdapter), telling its listener whether the typed password
 * meets them.
 */
package com.belrazo.mepsdk.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belrazo.binder.ui.vo.PasswordRuleVo;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public class MXPasswordView extends LinearLayout {
    public interface OnPasswordVerifyListener {
        void onVerifyFailed();

        void onVerifySuccess();
    }

    private final EditText field;
    private final PasswordRuleAdapter adapter;
    private OnPasswordVerifyListener listener;

    public MXPasswordView(Context context) { this(context, null); }

    public MXPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(field);
        ListView rules = new ListView(context);
        adapter = new PasswordRuleAdapter(context);
        rules.setAdapter(adapter);
        addView(rules);
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) {}

            @Override public void onTextChanged(CharSequence s, int a, int b, int c) {}

            @Override
            public void afterTextChanged(Editable s) {
                verify();
            }
        });
    }

    private void verify() {
        boolean ok = field.length() > 0 && adapter.updatePassword(field.getText().toString());
        if (listener != null) {
            if (ok) listener.onVerifySuccess(); else listener.onVerifyFailed();
        }
    }

    public void setHintText(String hint) { field.setHint(hint); }

    public void setOnPasswordVerifyListener(OnPasswordVerifyListener l) { listener = l; }

    public String getPassword() { return field.getText().toString(); }

    public EditText getEditText() { return field; }

    /** The org's rules as the core answers them: counts per kind and the special characters. */
    public void setPasswordRuleVos(JsonResponseData rule) {
        List<PasswordRuleVo> list = new ArrayList<>();
        if (rule != null) {
            for (String kind : new String[]{"character", "lowercase", "uppercase", "digit"}) {
                if (rule.intValueWithKey(kind) > 0) list.add(new PasswordRuleVo(kind, rule.intValueWithKey(kind)));
            }
            String special = rule.stringValueWithKey("special_characters");
            if (rule.intValueWithKey("special") > 0 && special != null && !special.isEmpty()) {
                list.add(new PasswordRuleVo("special", rule.intValueWithKey("special"), special));
            }
        }
        adapter.setPasswordRuleVos(list);
        adapter.notifyDataSetChanged();
        verify();
    }
}
