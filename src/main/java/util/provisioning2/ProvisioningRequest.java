package util.provisioning2;

import android.os.Handler;
import android.util.Pair;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.provisioning.DskppProvisioningCallback;

import java.net.URL;
import java.util.List;

/**
 * What a DSKPP provisioning with PINs is asked to do: the server, the user's registration secrets
 * or seed, the identifiers the protocol sends, the PIN options, and the callback (run on the
 * handler's thread when there is one) that is told its events.
 */
public interface ProvisioningRequest {

    /** The time the protocol may take. */
    interface TimeoutConfig {
        /** Milliseconds. */
        int getTimeout();
    }

    SecureString getSeed();

    SecureString getFirstSecret();

    SecureString getSecondSecret();

    URL getUrl();

    String getSessionId();

    SecureString getDeviceId();

    SecureString getAppId();

    TimeoutConfig getTimeoutConfig();

    String getLocale();

    String getMode();

    boolean isServerPinEnabled();

    boolean isLocalPinEnabled();

    String getRequestId();

    String getLabel();

    String getChannel();

    SecureString getClientId();

    SecureString getSessionToken();

    Handler getHandler();

    DskppProvisioningCallback getCallback();

    List<Pair<String, SecureString>> getAttributes();

    List<SecureString> getPinList();

    int getProtocolVersion();
}
