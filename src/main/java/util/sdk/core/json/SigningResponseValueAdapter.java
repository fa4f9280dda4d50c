package util.sdk.core.json;

import com.welrotec.idp.mobile.oob.message.OobTransactionSigningResponse.OobTransactionSigningResponseValue;

import java.lang.reflect.Type;

import util.a.y.dh.j;
import util.a.y.dh.m;
import util.a.y.dh.o;
import util.a.y.dh.p;
import util.a.y.dh.q;
import util.a.y.dh.s;
import util.a.y.dh.t;

/**
 * Reads and writes the user's answer of a transaction signing response by its name.
 */
public class SigningResponseValueAdapter implements m, t {

    @Override
    public Object ˎ(o json, Type type, j context) throws q {
        try {
            return OobTransactionSigningResponseValue.valueOf(json.ˊ());
        } catch (IllegalArgumentException e) {
            throw new q(e);
        }
    }

    @Override
    public o ˏ(Object src, Type type, s context) {
        return new p(((OobTransactionSigningResponseValue) src).name());
    }
}
