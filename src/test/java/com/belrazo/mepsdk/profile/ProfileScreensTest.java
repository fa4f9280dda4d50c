package com.belrazo.mepsdk.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.common.FragmentHostActivity;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.mepsdk.R;
import com.belrazo.mepsdk.profile.editor.EditProfileFragment;
import com.belrazo.mepsdk.profile.password.ChangePasswordActivity;
import com.belrazo.mepsdk.widget.MXPasswordView;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Editing the profile and changing the password against the stand-in core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileScreensTest {
    private LocalBinderServer server;
    private String userId;

    @Before
    public void setUp() throws Exception {
        LocalBinderServer.reset();
        server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme Bank"));
        server.setPasswordRule(new JSONObject().put("character", 8).put("digit", 1));
        userId = server.addUser("ann@acme.test", "+12025550123", "Old-pass1", "Ann", "Lee");
        new LoginInteractorImpl().loginWithEmail("ann@acme.test", "Old-pass1", null);
    }

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release();
    }

    private static boolean logsIn(String password) {
        final boolean[] ok = {false};
        new LoginInteractorImpl().loginWithEmail("ann@acme.test", password, new Interactor.Callback<Void>() {
            public void onCompleted(Void v) { ok[0] = true; }
            public void onError(int code, String msg) { }
        });
        ShadowLooper.idleMainLooper();
        return ok[0];
    }

    @Test
    public void changePasswordVerifiesTheOldOneAndChecksTheRules() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.verifyPasswordEditText)).setText("wrong");
        activity.findViewById(R.id.verifyPasswordButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.verifyPasswordTextLayout)).getError());

        ((EditText) activity.findViewById(R.id.verifyPasswordEditText)).setText("Old-pass1");
        activity.findViewById(R.id.verifyPasswordButton).performClick();
        ShadowLooper.idleMainLooper();
        MXPasswordView passwordView = activity.findViewById(R.id.password_view);
        passwordView.getEditText().setText("short1");
        assertFalse(activity.findViewById(R.id.changePasswordButton).isEnabled());
        passwordView.getEditText().setText("New-pass22");
        assertTrue(activity.findViewById(R.id.changePasswordButton).isEnabled());
        activity.findViewById(R.id.changePasswordButton).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("Old-pass1") || item.msg.contains("New-pass22"));
        }
        assertTrue(logsIn("New-pass22"));
    }

    @Test
    public void forgotPasswordSendsACodeAndSetsANewPassword() {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.verifyForgotPassword).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_forgot_password_continue).performClick();
        ShadowLooper.idleMainLooper();

        String code = server.lastCode("ann@acme.test");
        com.belrazo.mepsdk.widget.MXVerifyCodeView codeView = activity.findViewById(R.id.verify_code_view);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) codeView.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        ((EditText) activity.findViewById(R.id.edit_set_new_password)).setText("Reset-pass3");
        activity.findViewById(R.id.btn_set_new_password_change).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertTrue(logsIn("Reset-pass3"));
    }

    @Test
    public void invitationMessageIsShownEditedAndSaved() {
        server.setUserProperty(userId, "invitation_message", "Hello");
        FragmentHostActivity profile = Robolectric.buildActivity(FragmentHostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                        .putExtra("fragment", MyProfileFragment.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.profile_invitation_msg_group).performClick();
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class,
                Shadows.shadowOf(profile).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        EditText content = host.findViewById(R.id.edit_invitation_msg_content);
        assertEquals("Hello", content.getText().toString());

        content.setText("Welcome to Acme ");
        android.view.MenuItem save = Shadows.shadowOf(host).getOptionsMenu().findItem(R.id.editor_toolbar_save);
        assertTrue(save.isEnabled());
        host.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, save);
        assertEquals("Welcome to Acme", server.getUserProperty(userId, "invitation_message"));
    }

    @Test
    public void invitationMessageThatFailsToSaveIsReported() {
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                        .putExtra("fragment", EditInvitationMessageFragment.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) host.findViewById(R.id.edit_invitation_msg_content)).setText("Welcome");
        LocalBinderServer.reset(); // the server no longer knows the user
        host.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL,
                Shadows.shadowOf(host).getOptionsMenu().findItem(R.id.editor_toolbar_save));
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.Something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileDetailsStillShowTheUserAfterRecreation() {
        String bob = server.addUser("bob@acme.test", null, "pw", "Bob", "Ray");
        ActivityController<ProfileDetailsActivity> controller = Robolectric.buildActivity(ProfileDetailsActivity.class,
                ProfileDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), new UserObject("", bob))).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        ViewGroup root = (ViewGroup) controller.get().getSupportFragmentManager()
                .findFragmentByTag("ProfileDetailsFragment").requireView();
        assertEquals("Bob Ray", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void editProfileSavesAChangedNameAndPhone() {
        ProfileDetailsActivity activity = Robolectric.buildActivity(ProfileDetailsActivity.class,
                ProfileDetailsActivity.getStartIntentForExternal(Robolectric.buildActivity(android.app.Activity.class).get(),
                        com.belrazo.binder.model.interactor.MyProfileInteractorImpl.getInstance().getCurrentUser()))
                .setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ext_profile_edit).performClick();
        ShadowLooper.idleMainLooper();
        EditProfileFragment edit = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("EditProfileFragment");
        ((EditText) edit.requireView().findViewById(R.id.edit_profile_first_name)).setText("Anna");
        ((EditText) edit.requireView().findViewById(R.id.edit_profile_phone)).setText("+1 202-555-0199");
        edit.requireView().findViewById(R.id.btn_right_custom).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Anna", server.getUserProperty(userId, "first_name"));
        assertEquals("+1 202-555-0199", server.getUserProperty(userId, "phone_number"));
    }
}
