/*
 * Holds one account decoded from a Base64 wallet: the constructor decodes it, takes the first
 * config entry's attributes and copies the id and named attributes into public fields.
 * getBase64Aid writes those fields back into the attributes and re-encodes the whole wallet, so
 * edits to the fields persist only through it. The generic attribute methods refuse the names
 * checkAttribute lists, leaving those to the fields. allowHost decides whether a hostname may use
 * the account, from the crossdomain list or from ns.
 */
package com.quateren.aid.lib;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import unnamed.AccountRecord;
import unnamed.Asn1Codec;
import unnamed.Asn1Sequence;
import unnamed.AttributeSet2;
import unnamed.ConfigEntry;
import unnamed.CryptoFactory;
import unnamed.KeyInfo2;
import unnamed.LockRequest;
import unnamed.TagCoder;
import unnamed.Tokenizer;
import unnamed.WalletDecoder;

public class Account {
    public static final String A_CREATION = "Creation";
    private static final String A_CROSS_DOMAIN = "crossdomain";
    private static final String A_DOMAIN = "domain";
    public static final String A_LASTUSED = "Last";
    private static final String A_LOGOURL = "logourl";
    private static final String A_NAME = "name";
    private static final String A_ORG = "Org";
    private static final String A_PROVURL = "provurl";
    public static final String A_USES = "Uses";
    public String accountId;
    private AttributeSet2 attributes;
    private ConfigEntry configEntry;
    public long creationTime;
    public String logoUrl;
    public long lastUsed;
    public String name;
    public String ns;
    public String org;
    public String provisioningURL;
    protected String storeId;
    public int uses;
    protected LockRequest wallet;
    protected String version;

    /**
     * Only this constructor stamps creationTime and lastUsed with the current time; the decoding
     * one leaves them and uses at 0.
     */
    private Account() {
        org = null;
        accountId = null;
        provisioningURL = null;
        logoUrl = null;
        ns = null;
        name = null;
        creationTime = lastUsed = new Date().getTime();
        uses = 0;
    }

    protected Account(String base64Aid) throws AIDException {
        // Only the first config entry is used; its attribute set is shared, so setAttribute
        // changes what getBase64Aid later encodes.
        wallet = WalletDecoder.decode(CryptoFactory.base64().decode(base64Aid));
        configEntry = (ConfigEntry) wallet.entries.elementAt(0);
        attributes = configEntry.attributes;
        accountId = wallet.id;
        ns = attributes.get(A_DOMAIN);
        org = attributes.get(A_ORG);
        name = attributes.get(A_NAME);
        logoUrl = attributes.get(A_LOGOURL);
        provisioningURL = attributes.get(A_PROVURL);
    }

    /**
     * Raises code 38 for null and for each of the eight built-in names; "crossdomain" is not among
     * them, so the generic accessors may read and write it.
     */
    private static void checkAttribute(String attributeName) throws AIDException {
        if (attributeName == null ||
                attributeName.equals(A_DOMAIN) ||
                attributeName.equals(A_LOGOURL) ||
                attributeName.equals(A_NAME) ||
                attributeName.equals(A_ORG) ||
                attributeName.equals(A_PROVURL) ||
                attributeName.equals(A_CREATION) ||
                attributeName.equals(A_LASTUSED) ||
                attributeName.equals(A_USES)) {
            throw Err.create(38);
        }
    }

    /**
     * Adds the lower-cased host to the comma-separated crossdomain list unless it is already
     * there: with "a.com" stored, adding "B.com" gives "a.com,b.com", and adding "a.com" changes
     * nothing.
     */
    protected void addDomain(String hostname) throws AIDException {
        hostname = hostname.toLowerCase();
        String existingDomains = getAttribute(A_CROSS_DOMAIN);
        if (existingDomains == null) {
            setAttribute(A_CROSS_DOMAIN, hostname);
        } else {
            Tokenizer st = new Tokenizer(existingDomains, ",");

            while (true) {
                String currentDomain = st.nextToken();
                if (currentDomain == null) break;
                if (currentDomain.equals(hostname)) {
                    return;
                }
            }
            setAttribute(A_CROSS_DOMAIN, new StringBuffer().append(existingDomains).append(",").append(hostname).toString());
        }
    }

    protected boolean allowHost(String hostname) throws AIDException {
        boolean pass = false;
        System.out.println(new StringBuffer("doing Domain check for: ").append(getId()).append(" with host ").append(hostname).toString());
        String domainList = getAttribute(A_CROSS_DOMAIN);
        hostname = hostname.toLowerCase();
        if (domainList != null) {
            System.out.println(new StringBuffer(" crossdomain list : ").append(domainList).toString());
            Tokenizer st = new Tokenizer(domainList, ",");
            String entry = null;
            boolean match = false;
            for (entry = st.nextToken(); entry != null; entry = st.nextToken()) {
                entry = entry.toLowerCase();
                if (entry.startsWith(".")) {
                    match = hostname.endsWith(entry) || hostname.equals(entry.substring(1));
                } else {
                    match = hostname.equals(entry);
                }
                if (match) {
                    pass = true;
                    break;
                }
            }
        } else {
            System.out.println(new StringBuffer(" no crossdomain specified reverting to ns: ").append(ns).toString());
            String lowerNs = ns.toLowerCase();
            if (hostname.equals(lowerNs) || hostname.endsWith(new StringBuffer(".").append(lowerNs).toString())) {
                pass = true;
            }
        }

        System.out.println(new StringBuffer(" result: ").append(pass).toString());

        return pass;
    }

    public String getAttribute(String name) throws AIDException {
        checkAttribute(name);
        return attributes.get(name);
    }

    protected byte[] getAttributeBytes(String name) throws AIDException {
        checkAttribute(name);
        return attributes.getBytes(name);
    }

    protected Enumeration getAttributeNames() {
        return attributes.names();
    }

    /**
     * Layout: wallet version and id, then per entry a SEQUENCE of version, name, [0] key record
     * (identifier, then salt, iterations, cipher, key length and flags, then the encrypted key),
     * the pre-encoded info and [3] attributes, and last the wallet's own attributes.
     */
    public String getBase64Aid() throws AIDException {
        wallet.id = accountId;
        attributes.put("domain", ns);
        attributes.put("Org", org);
        attributes.put("name", name);
        attributes.put("logourl", logoUrl);
        attributes.put("provurl", provisioningURL);
        LockRequest request = wallet;
        byte[] encoded;
        Asn1Sequence allData = new Asn1Sequence();
        allData.add(Asn1Codec.integer(request.version));
        allData.add(Asn1Codec.string(request.id));
        Vector configs = request.entries;
        Asn1Sequence configVector = new Asn1Sequence();
        for (int i = 0; i < configs.size(); i++) {
            ConfigEntry config = (ConfigEntry) configs.elementAt(i);
            Asn1Sequence entry = new Asn1Sequence();
            entry.add(Asn1Codec.integer(config.version));
            entry.add(Asn1Codec.string(config.name));
            AccountRecord record = config.record;
            Asn1Sequence recordSeq = new Asn1Sequence();
            KeyInfo2 keyInfo = record.keyInfo;
            Asn1Sequence keyInfoSeq = new Asn1Sequence();
            keyInfoSeq.add(Asn1Codec.octetString(keyInfo.identifier));
            Asn1Sequence keyInfoVals = new Asn1Sequence();
            keyInfoVals.add(Asn1Codec.octetString(keyInfo.salt));
            keyInfoVals.add(Asn1Codec.integer(keyInfo.iterations));
            keyInfoVals.add(Asn1Codec.string(keyInfo.cipher));
            keyInfoVals.add(Asn1Codec.integer(keyInfo.keyLength));
            keyInfoVals.add(Asn1Codec.integer(keyInfo.flags));
            keyInfoSeq.add(keyInfoVals);
            recordSeq.add(keyInfoSeq);
            recordSeq.add(Asn1Codec.octetString(record.encryptedKey));
            entry.add(Asn1Codec.tagged(0, recordSeq));
            entry.add(Asn1Codec.preEncoded(config.encodedInfo));
            entry.add(Asn1Codec.tagged(3, TagCoder.encode(config.attributes)));
            configVector.add(entry);
        }
        allData.add(configVector);
        allData.add(TagCoder.encode(request.attributes));
        encoded = Asn1Codec.encode(allData);
        return CryptoFactory.base64().encode(encoded);
    }

    /**
     * Nulls become empty and the result is lower-cased: id "A1", org "Acme", ns "x.com" gives
     * "a1acmex.com", which AccountStoreManager uses as the store key.
     */
    public String getId() {
        String aid = accountId;
        String oid = org;
        String nsid = ns;
        if (aid == null) {
            aid = "";
        }
        if (oid == null) {
            oid = "";
        }
        if (nsid == null) {
            nsid = "";
        }
        return new StringBuffer().append(aid).append(oid).append(nsid).toString().toLowerCase();
    }

    public void setAttribute(String name, String value) throws AIDException {
        checkAttribute(name);
        attributes.put(name, value);
    }

    protected void setAttribute(String name, byte[] value) throws AIDException {
        checkAttribute(name);
        attributes.putBytes(name, value);
    }
}
