/*
 * Stand-in for com.google.android.gms.fido.fido2.Fido2ApiClient (play-services-fido 20.1.0), whose
 * work is done by the Google Play Services FIDO2 service and its UI, which Robolectric doesn't have
 * (the served client's tasks never complete there). javac writes this class over the one unpacked
 * from the AAR; the rest of play-services-fido is the served library.
 *
 * A plain software authenticator, as the service would act with a platform authenticator and the
 * user confirming at once: getRegisterPendingIntent creates an ES256 (P-256) credential for the
 * options' rp id and challenge ("none" attestation); getSignPendingIntent signs the challenge with a
 * credential of the allow list created here before. The PendingIntent's intent is the result the
 * service's activity would return: FIDO2_KEY_RESPONSE_EXTRA or FIDO2_KEY_ERROR_EXTRA. Credentials
 * live in memory for the process.
 */
package com.google.android.gms.fido.fido2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.StandInResponses;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class Fido2ApiClient {

    private static final int COSE_ES256 = -7;
    private static final Map<String, Credential> CREDENTIALS = new ConcurrentHashMap<>();
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private final Context context;

    public Fido2ApiClient(Activity activity) {
        this.context = activity;
    }

    public Task<PendingIntent> getRegisterPendingIntent(PublicKeyCredentialCreationOptions options) {
        Intent result = new Intent();
        try {
            boolean es256 = false;
            for (PublicKeyCredentialParameters p : options.getParameters()) {
                es256 |= p.getAlgorithmIdAsInteger() == COSE_ES256;
            }
            if (!es256) {
                result.putExtra(Fido.FIDO2_KEY_ERROR_EXTRA, StandInResponses.error(ErrorCode.NOT_SUPPORTED_ERR, "No supported algorithm"));
                return Tasks.forResult(pendingIntent(result));
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            byte[] credentialId = new byte[32];
            new SecureRandom().nextBytes(credentialId);
            Credential credential = new Credential(options.getRp().getId(), generator.generateKeyPair(), options.getUser().getId());
            CREDENTIALS.put(b64(credentialId), credential);

            byte[] clientData = clientData("webauthn.create", options.getChallenge());
            ByteArrayOutputStream authData = new ByteArrayOutputStream();
            authData.write(sha256(credential.rpId.getBytes(StandardCharsets.UTF_8)));
            authData.write(0x45); // user present, user verified, attested credential data
            authData.write(ByteBuffer.allocate(4).putInt(credential.counter).array());
            authData.write(new byte[16]); // AAGUID
            authData.write(credentialId.length >> 8);
            authData.write(credentialId.length);
            authData.write(credentialId);
            authData.write(coseKey((ECPublicKey) credential.keys.getPublic()));

            Cbor attestation = new Cbor().map(3)
                    .text("fmt").text("none")
                    .text("attStmt").map(0)
                    .text("authData").bytes(authData.toByteArray());
            result.putExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA, StandInResponses.attestation(credentialId, clientData, attestation.toByteArray()));
        } catch (Exception e) {
            result.putExtra(Fido.FIDO2_KEY_ERROR_EXTRA, StandInResponses.error(ErrorCode.UNKNOWN_ERR, String.valueOf(e)));
        }
        return Tasks.forResult(pendingIntent(result));
    }

    public Task<PendingIntent> getSignPendingIntent(PublicKeyCredentialRequestOptions options) {
        Intent result = new Intent();
        try {
            byte[] credentialId = null;
            Credential credential = null;
            if (options.getAllowList() != null) {
                for (PublicKeyCredentialDescriptor descriptor : options.getAllowList()) {
                    Credential c = CREDENTIALS.get(b64(descriptor.getId()));
                    if (c != null && c.rpId.equals(options.getRpId())) {
                        credentialId = descriptor.getId();
                        credential = c;
                        break;
                    }
                }
            }
            if (credential == null) {
                result.putExtra(Fido.FIDO2_KEY_ERROR_EXTRA, StandInResponses.error(ErrorCode.NOT_ALLOWED_ERR, "No credential for this request"));
                return Tasks.forResult(pendingIntent(result));
            }
            byte[] clientData = clientData("webauthn.get", options.getChallenge());
            ByteBuffer authData = ByteBuffer.allocate(37);
            authData.put(sha256(credential.rpId.getBytes(StandardCharsets.UTF_8)));
            authData.put((byte) 0x05); // user present, user verified
            authData.putInt(++credential.counter);

            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(credential.keys.getPrivate());
            signature.update(authData.array());
            signature.update(sha256(clientData));
            result.putExtra(Fido.FIDO2_KEY_RESPONSE_EXTRA, StandInResponses.assertion(credentialId, clientData,
                    authData.array(), signature.sign(), credential.userId));
        } catch (Exception e) {
            result.putExtra(Fido.FIDO2_KEY_ERROR_EXTRA, StandInResponses.error(ErrorCode.UNKNOWN_ERR, String.valueOf(e)));
        }
        return Tasks.forResult(pendingIntent(result));
    }

    private PendingIntent pendingIntent(Intent result) {
        return PendingIntent.getActivity(context, REQUESTS.incrementAndGet(), result, PendingIntent.FLAG_IMMUTABLE);
    }

    private byte[] clientData(String type, byte[] challenge) throws Exception {
        // The service sets the origin from the app's signing certificate; Robolectric has none, so
        // the package name is hashed instead.
        return new JSONObject()
                .put("type", type)
                .put("challenge", b64(challenge))
                .put("origin", "android:apk-key-hash:" + b64(sha256(context.getPackageName().getBytes(StandardCharsets.UTF_8))))
                .toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] coseKey(ECPublicKey key) {
        return new Cbor().map(5)
                .integer(1).integer(2)              // kty: EC2
                .integer(3).integer(COSE_ES256)     // alg
                .integer(-1).integer(1)             // crv: P-256
                .integer(-2).bytes(coordinate(key.getW().getAffineX()))
                .integer(-3).bytes(coordinate(key.getW().getAffineY()))
                .toByteArray();
    }

    private static byte[] coordinate(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - n, out, 32 - n, n);
        return out;
    }

    private static byte[] sha256(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    private static String b64(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static final class Credential {
        final String rpId;
        final KeyPair keys;
        final byte[] userId;
        int counter;

        Credential(String rpId, KeyPair keys, byte[] userId) {
            this.rpId = rpId;
            this.keys = keys;
            this.userId = userId;
        }
    }

    /** The few CBOR items an attestation object and a COSE key need. */
    private static final class Cbor {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private Cbor head(int major, long value) {
            if (value < 24) {
                out.write(major << 5 | (int) value);
            } else if (value < 256) {
                out.write(major << 5 | 24);
                out.write((int) value);
            } else {
                out.write(major << 5 | 25);
                out.write((int) (value >> 8));
                out.write((int) value);
            }
            return this;
        }

        Cbor integer(long value) {
            return value >= 0 ? head(0, value) : head(1, -1 - value);
        }

        Cbor bytes(byte[] value) {
            head(2, value.length);
            out.write(value, 0, value.length);
            return this;
        }

        Cbor text(String value) {
            byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
            head(3, utf8.length);
            out.write(utf8, 0, utf8.length);
            return this;
        }

        Cbor map(int entries) {
            return head(5, entries);
        }

        byte[] toByteArray() {
            return out.toByteArray();
        }
    }
}
