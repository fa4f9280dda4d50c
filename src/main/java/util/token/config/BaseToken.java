package util.token.config;

import util.a.y.fingerprint.Handle;
import util.a.y.fingerprint.Token2;

/**
 * A stored token: its name, its stored record and its settings handle.
 */
public abstract class BaseToken {
    protected String tokenName;
    protected Token2 metadata;
    protected Handle details;
}
