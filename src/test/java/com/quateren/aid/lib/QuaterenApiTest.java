package com.quateren.aid.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quateren.aid.lib.store.DbStore;
import com.quateren.aid.lib.store.Store;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The AID library's jobs through API, on the SQLite store. Accounts are provisioned from wallets
 * built here as a server would: a PKCS#8 RSA key encrypted under PIN "1234".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuaterenApiTest {
    private static KeyPair keys;
    private static final String SIGN_CHALLENGE = Base64.getEncoder()
            .encodeToString(new byte[] {(byte) 0xfb, (byte) 0xef, (byte) 0xbe, 1, 2, 3}).replace('+', '_');
    private API api;

    @Before
    public void setUp() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        api = new API();
        api.setStore(new DbStore(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void provisionAccount_readsWalletAndAddsAForeignHost() throws Exception {
        Account account = api.provisionAccount(wallet("U1", "Org1", "ex.com"), "Login.Other.com");
        assertEquals("U1", account.accountId);
        assertEquals("Org1", account.org);
        assertEquals("ex.com", account.ns);
        assertEquals("login.other.com", account.getAttribute("crossdomain"));
        assertTrue(account.creationTime > 0);
        assertNull(api.provisionAccount(wallet("U1", "Org1", "ex.com"), "a.ex.com").getAttribute("crossdomain"));
    }

    @Test
    public void saveAccount_persistsInTheDatabase() throws Exception {
        api.saveAccount(provision("U1", "Org1", "ex.com"));
        API other = new API();
        other.setStore(new DbStore(RuntimeEnvironment.getApplication()));
        assertEquals("U1", other.getAccount("u1org1ex.com").accountId);
    }

    @Test
    public void getAccount_byIdInAnyCase_nullWhenUnknown() throws Exception {
        api.saveAccount(provision("U1", "Org1", "ex.com"));
        assertEquals("Org1", api.getAccount("U1ORG1EX.COM").org);
        assertNull(api.getAccount("nobody"));
    }

    @Test
    public void getAllAccounts_returnsEverySavedAccount() throws Exception {
        api.saveAccount(provision("U1", "Org1", "ex.com"));
        api.saveAccount(provision("U2", "Org1", "ex.com"));
        assertEquals(2, api.getAllAccounts().length);
    }

    @Test
    public void filter_byHostAndByIdAndOrgIgnoringCase() throws Exception {
        api.saveAccount(provision("U1", "Org1", "ex.com"));
        api.saveAccount(provision("U2", "Org2", "ex.com"));
        api.saveAccount(provision("U1", "Org2", "other.net"));
        assertEquals(2, api.getAllAccounts("sub.ex.com").length);
        assertEquals(2, api.getAllAccounts(null, "u1", null).length);
        Account[] found = api.getAllAccounts("ex.com", "u1", "ORG1");
        assertEquals(1, found.length);
        assertEquals("Org1", found[0].org);
        assertEquals(0, api.getAllAccounts("ex.com", "u1", "Org2").length);
    }

    @Test
    public void deleteAccount_removesIt() throws Exception {
        api.saveAccount(provision("U1", "Org1", "ex.com"));
        api.deleteAccount("u1org1ex.com");
        assertNull(api.getAccount("u1org1ex.com"));
        assertEquals(0, api.getAllAccounts().length);
    }

    @Test
    public void signWithAccount_verifiesWithTheAccountKeyAndCountsTheUse() throws Exception {
        api.saveAccount(provision("U1", "Org1", "ex.com"));
        verify(api.signWithAccount(SIGN_CHALLENGE, "u1org1ex.com", "1234"));
        assertEquals(1, api.getAccount("u1org1ex.com").uses);
    }

    @Test
    public void signWithQuaterenID_verifiesWithTheAccountKey() throws Exception {
        String id = AidParser.format(provision("U1", "Org1", "ex.com"));
        verify(api.signWithQuaterenID(SIGN_CHALLENGE, id, "1234".toCharArray()));
    }

    @Test
    public void aidParser_readsWhatFormatWrites_andOlderVersions() throws Exception {
        Account account = provision("U1", "Org1", "ex.com");
        account.uses = 3;
        account.setAttribute("color", "blue ü&=");
        Account parsed = AidParser.parse(AidParser.format(account));
        assertEquals(account.getBase64Aid(), parsed.getBase64Aid());
        assertEquals(3, parsed.uses);
        assertEquals(account.creationTime, parsed.creationTime);
        assertEquals("blue ü&=", parsed.getAttribute("color"));

        String v10 = "aid=" + URLEncoder.encode(account.getBase64Aid(), "UTF-8") + "&org=Org9";
        assertEquals("Org9", AidParser.parse(v10).org);
        assertNull(AidParser.parse("version=2.0&aid=x"));
    }

    @Test
    public void resetPin_twice_signsWithTheNewPinOnly() throws Exception {
        api.saveAccount(provision("U1", "Org1", "ex.com"));
        api.resetPin("u1org1ex.com", "1234".toCharArray(), "5678".toCharArray());
        api.resetPin("u1org1ex.com", "5678".toCharArray(), "9999".toCharArray());
        verify(api.signWithAccount(SIGN_CHALLENGE, "u1org1ex.com", "9999"));
        assertCode(35, () -> api.signWithAccount(SIGN_CHALLENGE, "u1org1ex.com", "1234"));
    }

    @Test
    public void errorCodes_ofArguments() throws Exception {
        Account account = provision("U1", "Org1", "ex.com");
        api.saveAccount(account);
        assertCode(33, () -> api.getAccount(" "));
        assertCode(34, () -> api.signWithAccount(SIGN_CHALLENGE, "nobody", "1234"));
        assertCode(34, () -> api.deleteAccount("nobody"));
        assertCode(35, () -> api.signWithAccount(SIGN_CHALLENGE, "u1org1ex.com", " "));
        assertCode(35, () -> api.signWithAccount(SIGN_CHALLENGE, "u1org1ex.com", "0000"));
        assertCode(38, () -> account.setAttribute("Org", "x"));
        assertCode(1, () -> api.provisionAccount("bm90IGEgd2FsbGV0", "ex.com"));
    }

    @Test
    public void errorCodes_ofStoreAndDeviceLock() throws Exception {
        Account account = provision("U1", "Org1", "ex.com");
        api.saveAccount(account);
        api.setDeviceLock(() -> null);
        assertCode(41, () -> api.resetPin("u1org1ex.com", "1234".toCharArray(), "5678".toCharArray()));
        api.setStore(new Store() {
            public Account load(String id) { throw new IllegalStateException(); }
            public void save(Account a) { throw new IllegalStateException(); }
            public Account[] loadAll() { throw new IllegalStateException(); }
            public void remove(String id) { throw new IllegalStateException(); }
        });
        assertCode(11, () -> api.saveAccount(provision("U2", "Org1", "ex.com")));
        assertCode(12, () -> api.getAllAccounts());
        assertCode(13, () -> API.getAccountManager(api).deleteAccount("u1org1ex.com"));
    }

    private Account provision(String id, String org, String domain) throws Exception {
        return api.provisionAccount(wallet(id, org, domain), domain);
    }

    private static void assertCode(int code, ThrowingRunnable call) {
        assertEquals(code, assertThrows(AIDException.class, call).getCode());
    }

    /** The response: SEQUENCE { 0, public key info, SEQUENCE { challenge, algorithm, signature } }. */
    private static void verify(String response) throws Exception {
        ASN1Sequence all = ASN1Sequence.getInstance(Base64.getDecoder().decode(response.replace('_', '+')));
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(all.getObjectAt(1).toASN1Primitive().getEncoded()));
        assertArrayEquals(keys.getPublic().getEncoded(), key.getEncoded());
        ASN1Sequence signed = ASN1Sequence.getInstance(all.getObjectAt(2));
        byte[] data = signed.getObjectAt(0).toASN1Primitive().getEncoded();
        assertArrayEquals(Base64.getDecoder().decode(SIGN_CHALLENGE.replace('_', '+')),
                ASN1OctetString.getInstance(data).getOctets());
        Signature sha1 = Signature.getInstance("SHA1withRSA");
        sha1.initVerify(key);
        sha1.update(data);
        assertTrue(sha1.verify(DERBitString.getInstance(signed.getObjectAt(2)).getBytes()));
    }

    /** A provisioning challenge: the wallet in Base64 with '_' for '+'. */
    private static String wallet(String id, String org, String domain) throws Exception {
        byte[] salt = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec("1234".toCharArray(), salt, 100, 256)).getEncoded();
        Cipher aes = Cipher.getInstance("AES/CTR/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(derived, 0, 16, "AES"), new IvParameterSpec(derived, 16, 16));
        byte[] encryptedKey = aes.doFinal(keys.getPrivate().getEncoded());
        ASN1Encodable keyInfo = seq(new DEROctetString(new byte[] {9}), seq(new DEROctetString(salt),
                new ASN1Integer(100), new DERUTF8String("AES/CTR/NoPadding"), new ASN1Integer(128), new ASN1Integer(0)));
        ASN1Encodable attributes = seq(attr("domain", domain), attr("Org", org), attr("name", "Alice"));
        ASN1Encodable entry = seq(new ASN1Integer(1), new DERUTF8String("main"),
                new DERTaggedObject(true, 0, seq(keyInfo, new DEROctetString(encryptedKey))),
                new DERTaggedObject(false, 1, SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded())),
                new DERTaggedObject(true, 3, attributes));
        byte[] der = seq(new ASN1Integer(1), new DERUTF8String(id), seq(entry), seq()).getEncoded();
        return Base64.getEncoder().encodeToString(der).replace('+', '_');
    }

    private static ASN1Encodable attr(String name, String value) throws Exception {
        return seq(new DERUTF8String(name), new DEROctetString(value.getBytes("UTF-8")));
    }

    private static DERSequence seq(ASN1Encodable... elements) {
        return new DERSequence(elements);
    }
}
