package util.provisioning2;

import util.secret.SecureBytes;

/**
 * The secrets an offline provisioning derives the token from, and its protocol version.
 */
public interface KeySource {
    SecureBytes getPrimary();

    SecureBytes getSecondary();

    SecureBytes getOptional();

    int getCount();
}
