package util.lib.core.securelog;

import com.thalesgroup.welrotec.securelog.SecureLog;
import com.thalesgroup.welrotec.securelog.SecureLogConfig;

/**
 * The SDK's secure log, made by SecureLogFactory from its settings.
 */
public class CipherFactory implements SecureLog {

    private final SecureLogConfig config;

    public CipherFactory(SecureLogConfig config) {
        this.config = config;
    }
}
