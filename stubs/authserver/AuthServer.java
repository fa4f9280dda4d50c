/*
 * Stand-in for the authentication server that com.elberen.layer7authentication calls (a sign-in
 * service we don't have). A small HTTPS server on this machine; its address is a setting (the
 * constructor's "127.0.0.1:port", port 0 = any free port) that the code is given as its host.
 *
 * It answers the eight endpoints the code calls and checks what it can:
 *  GET  /auth/v1/BrandingSettings              fieldsToBeEncryptedInAuthFlow (a setting)
 *  GET  /oauth2/v1/jwks                        its RSA certificate in keys[0].x5c[0]
 *  POST /auth/v1/NonceGenerator                RSA-OAEP(SHA-256) client nonce in, AES-256-CBC
 *                                              server nonce out (key = client nonce, IV = its first 16 chars)
 *  POST /auth/v1/authenticate                  authContext must name an issued nonceId when encryption is on
 *  POST /factor/v1/FIDORegChallengeGenerator   creation options for the user
 *  POST /factor/v1/FIDORegChallengeVerifier    challenge, rp id hash, credential id; keeps the public key
 *  POST /factor/v1/FIDOAuthChallengeGenerator  assertion options with the user's credentials
 *  POST /factor/v1/FIDOAuthChallengeVerifier   challenge (or challenge~transactionData), counter, signature
 * A path may carry a tenant prefix. A failed check answers 400 {"errorMessage": ...}.
 *
 * start() also makes this JVM's HttpsURLConnection trust the server's self-signed certificate,
 * as a device would once it is installed.
 */
package authserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class AuthServer {

    private final String address;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> serverNonces = new ConcurrentHashMap<>();
    private final Map<String, Challenge> challenges = new ConcurrentHashMap<>();
    private final Map<String, Credential> credentials = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> lastBodies = new ConcurrentHashMap<>();
    private volatile String fieldsToBeEncrypted = "password";
    private KeyPair keys;
    private X509Certificate certificate;
    private HttpsServer server;

    public AuthServer(String address) {
        this.address = address;
    }

    /** Value of fieldsToBeEncryptedInAuthFlow in the branding settings ("password" turns encryption on). */
    public void setFieldsToBeEncrypted(String fields) {
        this.fieldsToBeEncrypted = fields;
    }

    public AuthServer start() throws Exception {
        String[] hostPort = address.split(":");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        X500Name name = new X500Name("CN=" + hostPort[0]);
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - 60_000), new Date(now + 86_400_000L), name, keys.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false,
                new GeneralNames(new GeneralName(GeneralName.iPAddress, hostPort[0])));
        certificate = new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));

        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", keys.getPrivate(), new char[0], new X509Certificate[]{certificate});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, new char[0]);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, random);

        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("server", certificate);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), random);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give the code as its host, "127.0.0.1:port". */
    public String host() {
        return server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** The last JSON body received at a path (e.g. "/auth/v1/authenticate"), or null. */
    public JSONObject lastBody(String path) {
        return lastBodies.get(path);
    }

    /**
     * Opens a value the app encrypted with the JWKS key (AuthCore.encryptData): the plain text
     * must be "serverNonce~value" with a server nonce this server issued. Returns the value.
     */
    public String openEncrypted(String cipherText) throws Exception {
        String plain = new String(rsaOaep(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        int tilde = plain.indexOf('~');
        if (tilde < 0 || !serverNonces.containsValue(plain.substring(0, tilde))) {
            throw new IllegalArgumentException("Not prefixed by an issued server nonce");
        }
        return plain.substring(tilde + 1);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JSONObject reply;
        try {
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            byte[] raw = exchange.getRequestBody().readAllBytes();
            JSONObject body = raw.length == 0 ? new JSONObject() : new JSONObject(new String(raw, StandardCharsets.UTF_8));
            String endpoint = endpointOf(path);
            String method = endpoint.endsWith("BrandingSettings") || endpoint.endsWith("jwks") ? "GET" : "POST";
            check(method.equals(exchange.getRequestMethod()), "Method not allowed");
            lastBodies.put(endpoint, body);
            reply = answer(endpoint, headers, body);
        } catch (Exception e) {
            status = 400;
            reply = new JSONObject();
            try {
                reply.put("errorMessage", String.valueOf(e.getMessage()));
            } catch (JSONException ignored) {
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String endpointOf(String path) {
        for (String e : new String[]{"/auth/v1/BrandingSettings", "/oauth2/v1/jwks", "/auth/v1/NonceGenerator",
                "/auth/v1/authenticate", "/factor/v1/FIDORegChallengeGenerator", "/factor/v1/FIDORegChallengeVerifier",
                "/factor/v1/FIDOAuthChallengeGenerator", "/factor/v1/FIDOAuthChallengeVerifier"}) {
            if (path.endsWith(e)) return e;
        }
        throw new IllegalArgumentException("Unknown endpoint " + path);
    }

    private JSONObject answer(String endpoint, Map<String, String> headers, JSONObject body) throws Exception {
        switch (endpoint) {
            case "/auth/v1/BrandingSettings":
                return new JSONObject().put("fieldsToBeEncryptedInAuthFlow", fieldsToBeEncrypted);
            case "/oauth2/v1/jwks":
                return new JSONObject().put("keys", new JSONArray().put(new JSONObject().put("kty", "RSA").put("use", "enc")
                        .put("x5c", new JSONArray().put(Base64.getEncoder().encodeToString(certificate.getEncoded())))));
            case "/auth/v1/NonceGenerator":
                return nonce(body);
            case "/auth/v1/authenticate":
                return authenticate(body);
            case "/factor/v1/FIDORegChallengeGenerator":
                return registrationChallenge(headers, body);
            case "/factor/v1/FIDORegChallengeVerifier":
                return verifyRegistration(headers, body);
            case "/factor/v1/FIDOAuthChallengeGenerator":
                checkBearer(headers);
                return authChallenge(body.getString("userName"), body.getString("documentDomain"));
            default:
                checkBearer(headers);
                check(headers.containsKey("remember-this-device"), "remember-this-device header missing");
                return verifyAuthentication(headers.get("x-flow-state"), body);
        }
    }

    private JSONObject nonce(JSONObject body) throws Exception {
        String clientNonce = new String(rsaOaep(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(body.getString("clientNonce"))), StandardCharsets.UTF_8);
        check(clientNonce.matches("[A-Za-z0-9]{32}"), "clientNonce must be 32 letters or digits");
        String serverNonce = randomText(32);
        String id = UUID.randomUUID().toString();
        serverNonces.put(id, serverNonce);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(clientNonce.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(clientNonce.substring(0, 16).getBytes(StandardCharsets.US_ASCII)));
        return new JSONObject().put("id", id).put("serverNonce",
                Base64.getEncoder().encodeToString(aes.doFinal(serverNonce.getBytes(StandardCharsets.UTF_8))));
    }

    private JSONObject authenticate(JSONObject body) throws Exception {
        String nonceId = null;
        JSONArray context = body.optJSONArray("authContext");
        for (int i = 0; context != null && i < context.length(); i++) {
            if ("nonceId".equals(context.getJSONObject(i).optString("key"))) nonceId = context.getJSONObject(i).optString("value");
        }
        check(nonceId == null || serverNonces.containsKey(nonceId), "Unknown nonceId");
        check(nonceId != null || !"password".equalsIgnoreCase(fieldsToBeEncrypted), "Encryption is on: nonceId missing");
        return new JSONObject().put("flowState", UUID.randomUUID().toString()).put("nonceId", nonceId == null ? JSONObject.NULL : nonceId);
    }

    private JSONObject registrationChallenge(Map<String, String> headers, JSONObject body) throws Exception {
        checkBearer(headers);
        for (String field : new String[]{"userName", "displayName", "deviceName", "documentDomain", "fidoCredType"}) {
            check(body.optString(field).length() > 0, field + " missing");
        }
        String userName = body.getString("userName");
        String rpId = body.getString("documentDomain");
        String userId = userIds.computeIfAbsent(userName, u -> b64url(randomBytes(16)));
        String flowState = UUID.randomUUID().toString();
        Challenge challenge = new Challenge(b64url(randomBytes(32)), userName, rpId, body.getString("fidoCredType"));
        challenges.put(flowState, challenge);
        return new JSONObject().put("flowState", flowState).put("data", new JSONObject()
                .put("challenge", challenge.value)
                .put("rp", new JSONObject().put("id", rpId).put("name", rpId))
                .put("user", new JSONObject().put("id", userId).put("name", userName).put("displayName", body.getString("displayName")))
                .put("pubKeyCredParams", new JSONArray().put(new JSONObject().put("type", "public-key").put("alg", -7)))
                .put("authenticatorSelection", new JSONObject().put("authenticatorAttachment", "platform"))
                .put("attestation", "none"));
    }

    private JSONObject verifyRegistration(Map<String, String> headers, JSONObject body) throws Exception {
        checkBearer(headers);
        Challenge challenge = challenges.remove(String.valueOf(headers.get("x-flow-state")));
        check(challenge != null, "Unknown X-Flow-State");
        check(body.getString("id").equals(body.getString("rawId")) && "public-key".equals(body.getString("type")), "id, rawId or type wrong");
        check(challenge.credType.equals(body.optString("fidoCredType")), "fidoCredType differs");
        JSONObject response = body.getJSONObject("response");
        JSONObject clientData = new JSONObject(new String(b64urlDecode(response.getString("clientDataJSON")), StandardCharsets.UTF_8));
        check("webauthn.create".equals(clientData.getString("type")), "clientData type");
        check(challenge.value.equals(clientData.getString("challenge")), "Challenge differs");
        check(challenge.rpId.equals(clientData.optString("documentDomain")), "documentDomain differs");

        Map<?, ?> attestation = (Map<?, ?>) new Cbor(b64urlDecode(response.getString("attestationObject"))).read();
        ByteBuffer authData = ByteBuffer.wrap((byte[]) attestation.get("authData"));
        checkRpIdHash(authData, challenge.rpId);
        check((authData.get() & 0x41) == 0x41, "User not present or no attested credential");
        long counter = authData.getInt() & 0xffffffffL;
        authData.position(authData.position() + 16);
        byte[] credentialId = new byte[authData.getShort() & 0xffff];
        authData.get(credentialId);
        check(Arrays.equals(credentialId, b64urlDecode(body.getString("id"))), "Credential id differs");
        Map<?, ?> cose = (Map<?, ?>) new Cbor(Arrays.copyOfRange(authData.array(), authData.position(), authData.limit())).read();
        check(Long.valueOf(-7).equals(cose.get(3L)), "Only ES256 keys");
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(
                new ECPoint(new BigInteger(1, (byte[]) cose.get(-2L)), new BigInteger(1, (byte[]) cose.get(-3L))),
                parameters.getParameterSpec(ECParameterSpec.class)));
        credentials.put(body.getString("id"), new Credential(challenge.userName, publicKey, counter));
        return new JSONObject().put("status", "REGISTERED").put("userName", challenge.userName).put("credentialId", body.getString("id"));
    }

    /** Assertion options for a user's credentials: the FIDOAuthChallengeGenerator answer. */
    public JSONObject authChallenge(String userName, String rpId) throws Exception {
        JSONArray allow = new JSONArray();
        for (Map.Entry<String, Credential> c : credentials.entrySet()) {
            if (c.getValue().userName.equals(userName)) {
                allow.put(new JSONObject().put("type", "public-key").put("id", c.getKey()).put("transports", new JSONArray().put("internal")));
            }
        }
        check(allow.length() > 0, "No FIDO credential for " + userName);
        String flowState = UUID.randomUUID().toString();
        Challenge challenge = new Challenge(b64url(randomBytes(32)), userName, rpId, null);
        challenges.put(flowState, challenge);
        return new JSONObject().put("flowState", flowState).put("data", new JSONObject()
                .put("challenge", challenge.value).put("rpId", rpId).put("allowCredentials", allow));
    }

    /**
     * Checks an assertion (FIDOAuthChallengeVerifier) against the challenge issued under flowState;
     * with transactionData the signed challenge is challenge~transactionData.
     */
    public JSONObject verifyAuthentication(String flowState, JSONObject body) throws Exception {
        Challenge challenge = challenges.remove(String.valueOf(flowState));
        check(challenge != null, "Unknown X-Flow-State");
        check(body.getString("id").equals(body.getString("rawId")) && "public-key".equals(body.getString("type")), "id, rawId or type wrong");
        Credential credential = credentials.get(body.getString("id"));
        check(credential != null && credential.userName.equals(challenge.userName), "Unknown credential");
        JSONObject response = body.getJSONObject("response");
        byte[] clientDataJSON = b64urlDecode(response.getString("clientDataJSON"));
        JSONObject clientData = new JSONObject(new String(clientDataJSON, StandardCharsets.UTF_8));
        String expected = !body.has("transactionData") ? challenge.value
                : b64url((challenge.value + "~" + body.getString("transactionData")).getBytes(StandardCharsets.UTF_8));
        check("webauthn.get".equals(clientData.getString("type")), "clientData type");
        check(expected.equals(clientData.getString("challenge")), "Challenge differs");
        byte[] authenticatorData = b64urlDecode(response.getString("authenticatorData"));
        ByteBuffer authData = ByteBuffer.wrap(authenticatorData);
        checkRpIdHash(authData, challenge.rpId);
        check((authData.get() & 0x01) == 0x01, "User not present");
        long counter = authData.getInt() & 0xffffffffL;
        check(counter > credential.counter, "Signature counter did not increase");
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initVerify(credential.publicKey);
        signature.update(authenticatorData);
        signature.update(MessageDigest.getInstance("SHA-256").digest(clientDataJSON));
        check(signature.verify(b64urlDecode(response.getString("signature"))), "Bad signature");
        credential.counter = counter;
        JSONObject result = new JSONObject().put("status", "AUTHENTICATED").put("userName", challenge.userName);
        return body.has("transactionData") ? result.put("transactionData", body.getString("transactionData")) : result;
    }

    private static void checkRpIdHash(ByteBuffer authData, String rpId) throws Exception {
        byte[] hash = new byte[32];
        authData.get(hash);
        check(Arrays.equals(hash, MessageDigest.getInstance("SHA-256").digest(rpId.getBytes(StandardCharsets.UTF_8))), "rp id hash differs from " + rpId);
    }

    private static void checkBearer(Map<String, String> headers) {
        check(String.valueOf(headers.get("authorization")).startsWith("Bearer "), "Authorization header missing");
    }

    private static void check(boolean ok, String message) {
        if (!ok) throw new IllegalArgumentException(message);
    }

    private Cipher rsaOaep(int mode) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPPadding");
        OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);
        rsa.init(mode, mode == Cipher.DECRYPT_MODE ? keys.getPrivate() : keys.getPublic(), spec);
        return rsa;
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private String randomText(int n) {
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(letters.charAt(random.nextInt(letters.length())));
        return sb.toString();
    }

    private static String b64url(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    private static byte[] b64urlDecode(String text) {
        return Base64.getUrlDecoder().decode(text);
    }

    private static final class Challenge {
        final String value, userName, rpId, credType;

        Challenge(String value, String userName, String rpId, String credType) {
            this.value = value;
            this.userName = userName;
            this.rpId = rpId;
            this.credType = credType;
        }
    }

    private static final class Credential {
        final String userName;
        final PublicKey publicKey;
        volatile long counter;

        Credential(String userName, PublicKey publicKey, long counter) {
            this.userName = userName;
            this.publicKey = publicKey;
            this.counter = counter;
        }
    }

    /** Reads the CBOR items of an attestation object and a COSE key. */
    private static final class Cbor {
        private final DataInputStream in;

        Cbor(byte[] data) {
            in = new DataInputStream(new ByteArrayInputStream(data));
        }

        Object read() throws IOException {
            int initial = in.readUnsignedByte();
            int major = initial >> 5, info = initial & 0x1f;
            long value = info < 24 ? info : info == 24 ? in.readUnsignedByte() : info == 25 ? in.readUnsignedShort()
                    : info == 26 ? in.readInt() & 0xffffffffL : in.readLong();
            switch (major) {
                case 0: return value;
                case 1: return -1 - value;
                case 2: { byte[] b = new byte[(int) value]; in.readFully(b); return b; }
                case 3: { byte[] b = new byte[(int) value]; in.readFully(b); return new String(b, StandardCharsets.UTF_8); }
                case 4: { List<Object> list = new ArrayList<>(); for (long i = 0; i < value; i++) list.add(read()); return list; }
                case 5: { Map<Object, Object> map = new HashMap<>(); for (long i = 0; i < value; i++) map.put(read(), read()); return map; }
                default: throw new IOException("Unsupported CBOR item " + major);
            }
        }
    }
}
