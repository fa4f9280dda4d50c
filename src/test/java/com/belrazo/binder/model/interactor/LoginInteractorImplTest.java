package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;

import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.SsoOption;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.isdk.core.LocalBinderServer;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** LoginInteractorImpl against the stand-in binder core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginInteractorImplTest {
    /** Records what a callback received. */
    static final class Result<T> implements Interactor.Callback<T> {
        boolean completed;
        T value;
        int errorCode;

        @Override
        public void onCompleted(T result) {
            completed = true;
            value = result;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }
    }

    private LocalBinderServer server;
    private LoginInteractorImpl login;

    @After
    public void tearDown() {
        MEPCoreManager.getInstance().release(); // the signed-in session's lists go, as on logout
    }

    @Before
    public void setUp() throws Exception {
        LocalBinderServer.reset();
        server = LocalBinderServer.get();
        server.putGroup("O1", "acme.test", new JSONObject().put("id", "O1").put("name", "Acme"));
        login = new LoginInteractorImpl();
    }

    @Test
    public void registersThenLogsInAndRejectsAWrongPassword() {
        Result<Void> registered = new Result<>();
        login.register("ann@acme.test", "Ann", "Lee", "Secret1!", "UTC", registered);
        idleMainLooper();
        assertTrue(registered.completed);

        Result<Void> wrong = new Result<>();
        login.loginWithEmail("ann@acme.test", "nope", wrong);
        idleMainLooper();
        assertFalse(wrong.completed);
        assertEquals(LocalBinderServer.ERR_AUTH, wrong.errorCode);
        assertFalse(login.isLoggedIn());

        Result<Void> ok = new Result<>();
        login.loginWithEmail("ann@acme.test", "Secret1!", ok);
        idleMainLooper();
        assertTrue(ok.completed);
        assertTrue(login.isLoggedIn());
    }

    @Test
    public void verifiesEmailAndSmsCodesAndResetsThePassword() {
        String userId = server.addUser("bo@acme.test", "+15550100", "Old1!", "Bo", "Ray");

        login.sendLocalSmsCode("+15550100", null, 1, new Result<>());
        Result<BizGroupMember> wrongCode = new Result<>();
        login.verifyLocalSmsCode("+15550100", "000000x", wrongCode);
        idleMainLooper();
        assertEquals(LocalBinderServer.ERR_FORBIDDEN, wrongCode.errorCode);
        Result<BizGroupMember> sms = new Result<>();
        login.verifyLocalSmsCode("+15550100", server.lastCode("+15550100"), sms);
        idleMainLooper();
        assertEquals(userId, sms.value.getId());
        assertEquals("O1", sms.value.getObjectId());

        login.sendLocalEmailCode("bo@acme.test", null, 2, new Result<>());
        String code = server.lastCode("bo@acme.test");
        Result<BizGroupMember> email = new Result<>();
        login.verifyLocalEmailCode("bo@acme.test", code, email);
        idleMainLooper();
        assertEquals("Bo Ray", email.value.getName());

        Result<Void> reset = new Result<>();
        login.resetPassword("bo@acme.test", false, code, "New2!", reset);
        idleMainLooper();
        assertTrue(reset.completed);
        Result<Void> oldLogin = new Result<>();
        login.loginWithLocal("bo@acme.test", "Old1!", null, oldLogin);
        idleMainLooper();
        assertFalse(oldLogin.completed);
        Result<Void> newLogin = new Result<>();
        login.loginWithLocal("bo@acme.test", "New2!", null, newLogin);
        idleMainLooper();
        assertTrue(newLogin.completed);
    }

    @Test
    public void readsPasswordRuleAndSsoOptions() throws Exception {
        server.setPasswordRule(new JSONObject().put("character", 8).put("digit", 1));
        server.addIdp("", "skipped", "ROLE_TYPE_NORMAL");
        server.addIdp("Corp", "idp-1", "ROLE_TYPE_NORMAL");
        server.addIdp("Local", "idp-2", "ROLE_TYPE_LOCAL", "ROLE_TYPE_NORMAL");

        Result<JsonResponseData> rule = new Result<>();
        login.getPasswordRule(rule);
        idleMainLooper();
        assertEquals(8, rule.value.intValueWithKey("character"));

        Result<SsoOption> sso = new Result<>();
        login.retrieveSsoOptions(sso);
        idleMainLooper();
        assertEquals("idp-1", sso.value.internalIdpId);
        assertEquals("Local", sso.value.clientIdpName);

        LocalBinderServer.reset();
        Result<SsoOption> none = new Result<>();
        login.retrieveSsoOptions(none);
        idleMainLooper();
        assertNotNull(none.value);
        assertNull(none.value.clientIdpId);
    }
}
