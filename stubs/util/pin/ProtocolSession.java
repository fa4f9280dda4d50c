package util.pin;

import android.util.Pair;

import com.welrotec.idp.mobile.core.net.DskppTlsConfiguration;
import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.List;

/**
 * Stand-in for util.pin.ProtocolSession, the SDK's DSKPP protocol engine (it runs the key
 * provisioning exchange with the DSKPP server and then holds the provisioned key and its
 * information). The engine and a DSKPP server can't be had: execute() reports 15, the result the
 * provisioner reads as a failed connection, and the session holds no key.
 */
public class ProtocolSession {

    public int execute(PinFlow state, List<Pair<String, SecureString>> attributes, List<SecureString> serverPins,
            PinPolicyListener listener, DskppTlsConfiguration tlsConfiguration) {
        return 15;
    }

    public SecureString getSecureKeyId() {
        return null;
    }

    public String getSerialNumber() {
        return null;
    }

    public String getApplicationId() {
        return null;
    }

    public String getAlias() {
        return null;
    }

    public String getLabel2() {
        return null;
    }

    public String getKeyName() {
        return null;
    }

    public String getKeyAlias() {
        return null;
    }

    public byte[] getKeyBytes() {
        return null;
    }
}
