package util.secure.sdk.config;

/**
 * The configuration a PIN crypto engine is set up with.
 */
public class AuthConfig {
}
