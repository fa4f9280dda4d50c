package com.belrazo.binder.ui.branding.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.vo.PasswordRuleVo;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.widget.MXVerifyCodeView;
import com.belrazo.mepsdk.widget.PasswordRuleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Branding widgets, the verify-code view and the password rule adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrandingWidgetsTest {
    private static final int ORG = 0xFFAA3377;
    private Context activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        OrgBranding.getInstance().setBrandingColor(ORG);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        activity = new ContextThemeWrapper(host, com.google.android.material.R.style.Theme_MaterialComponents_Light);
        root = new LinearLayout(activity);
        host.setContentView(root);
    }

    private <T extends View> T attach(T view) {
        root.addView(view);
        return view;
    }

    private static int enabledColor(ColorStateList list) {
        return list.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
    }

    @Test
    public void widgetsTakeTheOrgColour() {
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        BrandingRadioButton radio = attach(new BrandingRadioButton(activity, attrs));
        radio.setChecked(true);
        assertEquals(ORG, enabledColor(radio.getButtonTintList()));

        BrandingMaterialCheckBox check = attach(new BrandingMaterialCheckBox(activity, attrs));
        assertEquals(ORG, enabledColor(check.getSupportButtonTintList()));
        BrandingMaterialRadioButton materialRadio = attach(new BrandingMaterialRadioButton(activity, attrs));
        assertEquals(ORG, enabledColor(materialRadio.getSupportButtonTintList()));
        BrandingMaterialSwitch sw = attach(new BrandingMaterialSwitch(activity, attrs));
        assertEquals(ORG, enabledColor(sw.getThumbTintList()));

        BrandingButton button = attach(new BrandingButton(activity, attrs));
        assertEquals(ORG, button.getCurrentTextColor());
        BrandingStateButton state = attach(new BrandingStateButton(activity, attrs));
        state.setBrandingFgStyle();
        assertEquals(ORG, state.getCurrentTextColor());
        BrandingButtonWithBorder border = attach(new BrandingButtonWithBorder(activity, attrs));
        assertTrue(border.getBackground() instanceof StateListDrawable);

        TransactionButton transaction = attach(new TransactionButton(activity, attrs));
        transaction.setUIStyle("branding");
        assertEquals(OrgBranding.getInstance().getBrandingForegroundColor(), transaction.getCurrentTextColor());

        SelectCheckBox select = attach(new SelectCheckBox(activity, attrs));
        select.setChecked(true);
        assertTrue(select.getButtonDrawable() instanceof StateListDrawable);
    }

    @Test
    public void verifyCodeViewCollectsTypedDigits() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.vcv_et_number, "6").build();
        MXVerifyCodeView view = attach(new MXVerifyCodeView(activity, attrs));
        assertEquals(6, view.getChildCount());
        final String[] code = {null};
        view.setOnCodeChangeListener((oldCode, newCode) -> code[0] = newCode);
        for (int i = 0; i < 6; i++) {
            ((EditText) view.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        assertEquals("123456", code[0]);
        view.cleanText();
        assertEquals("", code[0]);
    }

    @Test
    public void passwordRuleAdapterTicksRulesAsThePasswordIsTyped() {
        PasswordRuleAdapter adapter = new PasswordRuleAdapter(activity);
        adapter.setPasswordRuleVos(Arrays.asList(new PasswordRuleVo("character", 8),
                new PasswordRuleVo("digit", 1), new PasswordRuleVo("special", 1, "!#")));
        assertFalse(adapter.updatePassword("abc1"));
        assertTrue(adapter.getPasswordRuleVos().get(1).isMatched());
        assertFalse(adapter.getPasswordRuleVos().get(0).isMatched());
        TextView text = adapter.getView(1, null, root).findViewById(R.id.password_rule_text);
        assertEquals("At least 1 number", text.getText().toString());
        assertTrue(adapter.updatePassword("abcdefg1!"));
    }

    @Test
    public void passwordRulesCountCharactersAnywhereAndTakeSpecialsLiterally() {
        PasswordRuleAdapter adapter = new PasswordRuleAdapter(activity);
        adapter.setPasswordRuleVos(Arrays.asList(new PasswordRuleVo("lowercase", 2),
                new PasswordRuleVo("digit", 2), new PasswordRuleVo("special", 1, "!-#")));
        assertTrue(adapter.updatePassword("a1b2-"));
        assertFalse(adapter.updatePassword("a1b2\""));
    }
}
