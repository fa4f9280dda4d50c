/*
 * Fronts account storage and challenge signing: each public operation logs a line, then hands a
 * Job subclass to runJob, which lets AIDException through and passes any other exception to
 * Err.wrap with code 1. The job classes reach back through the package-level static helpers for
 * the two managers, input checks, Base64, PIN encoding and signWithWallet. Each API instance owns
 * one AccountStoreManager and one DeviceLockManager, and setStore and setDeviceLock change what
 * those managers use for every later call on that instance.
 */
package com.quateren.aid.lib;

import com.quateren.aid.lib.store.DeviceLock;
import com.quateren.aid.lib.store.DeviceLockManager;
import com.quateren.aid.lib.store.Store;

import java.io.UnsupportedEncodingException;

import unnamed.AccountRecord;
import unnamed.AlgorithmBits;
import unnamed.AlgorithmId;
import unnamed.AlgorithmIdCoder;
import unnamed.Asn1Codec;
import unnamed.Asn1Sequence;
import unnamed.Base64Codec;
import unnamed.CharsetProvider;
import unnamed.ConfigEntry;
import unnamed.CryptoFactory;
import unnamed.DebugLog;
import unnamed.DeviceMsg;
import unnamed.DigestEngine;
import unnamed.KeyParser;
import unnamed.KeySigner;
import unnamed.LockRequest;
import unnamed.ProtectedData;
import unnamed.SignedDeviceMsg;

public class API {
    private AccountStoreManager accountManager;
    private DeviceLockManager lockManager;

    public API() {
        log("Constructing...");
        accountManager = new AccountStoreManager();
        lockManager = new DeviceLockManager();
    }

    // Package-level access to private members for the job classes
    static boolean isValidString(String s) {
        return validStr(s);
    }

    static String switchBase64(String s) {
        return switchb64(s);
    }

    static DeviceLockManager getLockManager(API api) {
        return api.lockManager;
    }

    static AccountStoreManager getAccountManager(API api) {
        return api.accountManager;
    }

    static String upperCase(String s) {
        return upCase(s);
    }

    static boolean isValidArray(char[] chars) {
        return validArr(chars);
    }

    /**
     * Gives jobs access to the private signWithWallet; the caller's pin array is zeroed whether
     * signing returns or throws.
     */
    static String signWalletFor(API api, String challenge, LockRequest request, char[] pin) throws AIDException {
        return api.signWithWallet(challenge, request, pin);
    }

    static Base64Codec getBase64Codec() {
        return base64Codec();
    }

    /**
     * Encodes the PIN characters as UTF-8 bytes; if the charset is unavailable the failure is
     * raised as error code 45.
     */
    static byte[] encodePin(char[] chars) throws AIDException {
        return toBytes(chars);
    }

    private static Base64Codec base64Codec() {
        return CryptoFactory.base64();
    }

    private static void log(String message) {
        DebugLog.print(new StringBuffer("Lib - ").append(message).toString());
    }

    public void resetPin(String accountId, char[] oldPin, char[] newPin) throws AIDException {
        log(new StringBuffer("Resetting pin for...").append(accountId).toString());
        runJob(new ResetPinJob(this, accountId, oldPin, newPin));
    }

    /**
     * An AIDException is rethrown as is so its code reaches the caller; every other exception,
     * runtime ones included, becomes code 1 with the cause wrapped.
     */
    private Object runJob(Job job) throws AIDException {
        try {
            return job.execute();
        } catch (AIDException e) {
            throw e;
        } catch (Exception e) {
            throw Err.wrap(1, e);
        }
    }

    /**
     * Signs a Base64 challenge with the key in the request's first config entry: the stored key is
     * unlocked with the PIN, the challenge is DER-wrapped, hashed with SHA-1 and signed, and the
     * result is packed into a nested ASN.1 response returned as Base64 with '+' written as '_'.
     */
    private String signWithWallet(String challenge, LockRequest request, char[] pin) throws AIDException {
        String result;
        log("Signing challenge with wallet...");
        try {
            // The challenge arrives with '_' in place of '+', so it is mapped back before
            // decoding.
            String normalizedChallenge = switchb64(challenge);
            byte[] challengeBytes = base64Codec().decode(normalizedChallenge);
            byte[] pinBytes = toBytes(pin);
            ConfigEntry entry = (ConfigEntry) request.entries.elementAt(0);
            AccountRecord record = entry.record;
            // The PIN is applied to a copy, so record.encryptedKey itself stays as stored.
            byte[] decryptedKey = new byte[record.encryptedKey.length];
            System.arraycopy(record.encryptedKey, 0, decryptedKey, 0, record.encryptedKey.length);
            record.keyInfo.applyPin(decryptedKey, pinBytes);

            KeySigner keyHandler = KeyParser.parse(decryptedKey);

            DeviceMsg deviceMessage = new DeviceMsg();
            deviceMessage.challenge = challengeBytes;
            // This DER OCTET STRING is both what gets hashed and, unchanged, the data field of the
            // signed message below.
            byte[] derChallenge = Asn1Codec.encode(Asn1Codec.octetString(deviceMessage.challenge));
            byte[] rawHash;
            DigestEngine hashEngine = CryptoFactory.digest(CryptoFactory.SHA1);
            hashEngine.update(derChallenge);
            rawHash = hashEngine.digest();
            AlgorithmId algId = new AlgorithmId();
            // The well-known object identifier for SHA-1, naming the digest just computed.
            algId.oid = "1.3.14.3.2.26";
            algId.parameters = null;
            AlgorithmBits algBits = new AlgorithmBits();
            algBits.algorithm = algId;
            algBits.digest = rawHash;
            // The algorithm identifier and digest form a SEQUENCE, and it is this encoded
            // structure, not the raw hash, that the key signs.
            Asn1Sequence digestSequence = new Asn1Sequence();
            digestSequence.add(AlgorithmIdCoder.encode(algBits.algorithm));
            digestSequence.add(Asn1Codec.octetString(algBits.digest));
            byte[] finalHash = Asn1Codec.encode(digestSequence);
            byte[] signatureBytes = keyHandler.sign(finalHash);

            // The signed message is a SEQUENCE of the already encoded challenge, the signer's
            // algorithm identifier and the signature as a BIT STRING.
            AlgorithmId signAlgId = new AlgorithmId();
            signAlgId.oid = keyHandler.algorithmOid();
            SignedDeviceMsg signedMsg = new SignedDeviceMsg();
            signedMsg.data = derChallenge;
            signedMsg.algorithm = signAlgId;
            signedMsg.signature = signatureBytes;
            Asn1Sequence signedSequence = new Asn1Sequence();
            signedSequence.add(Asn1Codec.preEncoded(signedMsg.data));
            signedSequence.add(AlgorithmIdCoder.encode(signedMsg.algorithm));
            signedSequence.add(Asn1Codec.bitString(signedMsg.signature));
            byte[] signedData = Asn1Codec.encode(signedSequence);

            ProtectedData protectedData = new ProtectedData();
            protectedData.version = 0;
            // encodedInfo is copied because its first byte is overwritten below, and the entry's
            // own bytes must stay as stored.
            protectedData.encodedInfo = new byte[entry.encodedInfo.length];
            System.arraycopy(entry.encodedInfo, 0, protectedData.encodedInfo, 0, entry.encodedInfo.length);
            protectedData.signedData = signedData;
            // The response is a SEQUENCE of INTEGER 0, the entry's info and the signed message.
            Asn1Sequence protectedSequence = new Asn1Sequence();
            protectedSequence.add(Asn1Codec.integer(0));
            // 0x30: ASN.1 SEQUENCE tag
            protectedData.encodedInfo[0] = 48;
            protectedSequence.add(Asn1Codec.preEncoded(protectedData.encodedInfo));
            protectedSequence.add(Asn1Codec.preEncoded(protectedData.signedData));
            byte[] responseBytes = Asn1Codec.encode(protectedSequence);
            // Turns '+' into '_', the reverse of switchb64, so "a+b" goes out as "a_b".
            result = base64Codec().encode(responseBytes).replace('+', '_');
        } finally {
            // Runs in finally so the PIN characters are cleared even when decoding, unlocking or
            // signing throws.
            for (int i = 0; i < pin.length; i++) {
                pin[i] = 0;
            }
        }
        return result;
    }

    /**
     * Example: "ab_c" becomes "ab+c" before Base64 decoding.
     */
    private static String switchb64(String challenge) {
        return challenge.replace('_', '+');
    }

    private static byte[] toBytes(char[] chars) throws AIDException {
        try {
            return CharsetProvider.forName("UTF-8").encode(chars);
        } catch (UnsupportedEncodingException uee) {
            throw Err.wrap(45, uee);
        }
    }

    private static String upCase(String s) {
        return s == null ? null : s.toUpperCase();
    }

    private static boolean validArr(char[] chars) {
        // Both null and a zero-length array count as invalid.
        return chars != null && chars.length != 0;
    }

    private static boolean validStr(String s) {
        // Whitespace counts as empty, so " " is as invalid as null.
        return s != null && s.trim().length() != 0;
    }

    public void deleteAccount(String accountId) throws AIDException {
        log(new StringBuffer("Deleting account...").append(accountId).toString());
        runJob(new DeleteAccountJob(this, accountId));
    }

    public Account getAccount(String accountId) throws AIDException {
        log(new StringBuffer("Getting account...").append(accountId).toString());
        return (Account) runJob(new GetAccountJob(this, accountId));
    }

    public Account[] getAllAccounts() throws AIDException {
        log("Getting all accounts...");
        return (Account[]) runJob(new GetAllAccountsJob(this));
    }

    public Account[] getAllAccounts(String host) throws AIDException {
        log(new StringBuffer("Getting all accounts for hostname...").append(host).toString());
        return (Account[]) runJob(new GetHostAccountsJob(this, host));
    }

    public Account[] getAllAccounts(String hostname, String id, String org) throws AIDException {
        log(new StringBuffer("Getting all accounts for ").append(hostname).append(":").append(id).append(":").append(org).toString());
        // The task takes org before id, the reverse of this method's parameter order.
        return (Account[]) runJob(new AccountFilterTask(this, hostname, org, id));
    }

    public String getVersion() {
        return "2.2.0";
    }

    public Account provisionAccount(String challenge, String hostname) throws AIDException {
        log(new StringBuffer("Provisioning Account...").append(hostname).toString());
        return (Account) runJob(new ProvisionAccountJob(this, hostname, challenge));
    }

    public void saveAccount(Account account) throws AIDException {
        log(new StringBuffer("Saving account...").append(account.getId()).toString());
        runJob(new SaveAccountJob(this, account));
    }

    public void setDeviceLock(DeviceLock deviceLock) {
        log("Setting device lock...");
        lockManager.setDeviceLock(deviceLock);
    }

    public void setStore(Store store) {
        log("Setting store...");
        accountManager.setStore(store);
    }

    public String signWithAccount(String challenge, String accountId, String pin) throws AIDException {
        // A null or blank PIN is rejected with code 35 before any char array is made.
        if (!validStr(pin)) throw Err.create(35);
        return signWithAccount(challenge, accountId, pin.toCharArray());
    }

    public String signWithAccount(String challenge, String accountId, char[] pin) throws AIDException {
        log("Signing challenge with account...");
        return (String) runJob(new SignWithAccountJob(this, accountId, challenge, pin));
    }

    public String signWithQuaterenID(String challenge, String password, char[] pin) throws AIDException {
        log("Signing challenge with QuaterenID...");
        return (String) runJob(new SignWithQuaterenIdJob(this, password, pin, challenge));
    }
}
