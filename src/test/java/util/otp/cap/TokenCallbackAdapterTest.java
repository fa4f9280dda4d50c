package util.otp.cap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.Token;
import com.welrotec.idp.mobile.otp.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * CAP token creation: the adapter makes the token through the provider and hands each result to
 * the callback on the main thread, after logging it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenCallbackAdapterTest {

    @Test
    public void createsThroughTheProviderAndReportsOnTheMainThread() throws Exception {
        final Object[] seen = new Object[3];
        TokenManager.TokenCreationCallback callback = new TokenManager.TokenCreationCallback() {
            @Override
            public void onSuccess(Token token, Map<String, String> extensions) {
                seen[0] = token;
                seen[1] = extensions;
            }

            @Override
            public void onError(IdpException exception) {
                seen[2] = exception;
            }
        };
        CapTokenProvider provider = new CapTokenProvider();
        TokenCallbackAdapter adapter = new TokenCallbackAdapter(provider, 1, "cap-1", callback);

        Token token = adapter.createToken("cap-1", new byte[]{1, 2, 3});
        assertSame(provider.getToken("cap-1"), token);

        Map<String, String> extensions = new HashMap<>();
        adapter.onSuccess(token, extensions);
        assertNull(seen[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(token, seen[0]);
        assertSame(extensions, seen[1]);

        IdpException failure = new IdpException(7, "no data");
        adapter.onError(failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(failure, seen[2]);
    }
}
