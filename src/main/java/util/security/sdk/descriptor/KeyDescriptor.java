package util.security.sdk.descriptor;

/** A key described by its salt, password derivation function and value. */
public interface KeyDescriptor {
}
