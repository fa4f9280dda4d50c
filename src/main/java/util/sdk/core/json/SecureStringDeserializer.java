package util.sdk.core.json;

import java.lang.reflect.Type;

import util.a.y.dh.j;
import util.a.y.dh.m;
import util.a.y.dh.o;
import util.a.y.dh.q;
import util.secret.SecureFactory;

/**
 * A JSON deserializer used for SecureString objects.
 */
public class SecureStringDeserializer implements m {

    @Override
    public Object ˎ(o json, Type type, j context) throws q {
        return new SecureFactory().fromString(json.ˊ());
    }
}
