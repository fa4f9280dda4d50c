package util.core.crypto.codec;

import java.util.HashMap;
import java.util.Map;

import util.crypto2.Algorithm;
import util.crypto2.CipherBase;

/**
 * The settings of a secure store session: its password (the key bytes), its algorithm and its
 * named parameters (key providers). Built by {@link CipherBase#wrap(byte[])}.
 */
public final class CredentialsImpl extends CipherBase {

    private final byte[] password;
    private final Algorithm algorithm;
    private final Map<String, Object> parameters;

    private CredentialsImpl(BuilderImpl builder) {
        this.password = builder.password;
        this.algorithm = builder.algorithm;
        this.parameters = new HashMap<>(builder.parameters);
    }

    public byte[] getPassword() {
        return password;
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public static final class BuilderImpl implements CipherBase.Builder {
        private final byte[] password;
        private Algorithm algorithm = Algorithm.DEFAULT;
        private final Map<String, Object> parameters = new HashMap<>();

        public BuilderImpl(byte[] password) {
            this.password = password;
        }

        @Override
        public CipherBase.Builder put(String name, Object value) {
            parameters.put(name, value);
            return this;
        }

        @Override
        public CipherBase.Builder append(Algorithm algorithm) {
            this.algorithm = algorithm;
            return this;
        }

        @Override
        public CipherBase build() {
            return new CredentialsImpl(this);
        }
    }
}
