package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1TaggedObject;

/**
 * Reads the wallet layout that Account.getBase64Aid writes. Each entry's key also goes into the
 * request's keys, sharing the record's key array and the entry's attributes.
 */
public final class WalletDecoder {
    private WalletDecoder() {
    }

    public static LockRequest decode(byte[] der) {
        try {
            ASN1Sequence all = ASN1Sequence.getInstance(der);
            LockRequest request = new LockRequest();
            request.version = intAt(all, 0);
            request.id = stringAt(all, 1);
            ASN1Sequence configs = ASN1Sequence.getInstance(all.getObjectAt(2));
            for (int i = 0; i < configs.size(); i++) {
                ASN1Sequence entry = ASN1Sequence.getInstance(configs.getObjectAt(i));
                ConfigEntry config = new ConfigEntry();
                config.version = intAt(entry, 0);
                config.name = stringAt(entry, 1);
                ASN1Sequence recordSeq = ASN1Sequence.getInstance(
                        ASN1TaggedObject.getInstance(entry.getObjectAt(2)).getExplicitBaseObject());
                ASN1Sequence keyInfoSeq = ASN1Sequence.getInstance(recordSeq.getObjectAt(0));
                ASN1Sequence keyInfoVals = ASN1Sequence.getInstance(keyInfoSeq.getObjectAt(1));
                KeyInfo2 keyInfo = new KeyInfo2();
                keyInfo.identifier = octetsAt(keyInfoSeq, 0);
                keyInfo.salt = octetsAt(keyInfoVals, 0);
                keyInfo.iterations = intAt(keyInfoVals, 1);
                keyInfo.cipher = stringAt(keyInfoVals, 2);
                keyInfo.keyLength = intAt(keyInfoVals, 3);
                keyInfo.flags = intAt(keyInfoVals, 4);
                config.record = new AccountRecord();
                config.record.keyInfo = keyInfo;
                config.record.encryptedKey = octetsAt(recordSeq, 1);
                config.encodedInfo = entry.getObjectAt(3).toASN1Primitive().getEncoded(ASN1Encoding.DER);
                config.attributes = TagCoder.decode(
                        ASN1TaggedObject.getInstance(entry.getObjectAt(4)).getExplicitBaseObject());
                request.entries.addElement(config);

                KeyEntry key = new KeyEntry();
                key.attributes = config.attributes;
                key.keyData = new KeyData();
                key.keyData.bytes = config.record.encryptedKey;
                request.keys.addElement(key);
            }
            request.attributes = TagCoder.decode(all.getObjectAt(3));
            return request;
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("not a wallet: " + e.getMessage(), e);
        }
    }

    private static int intAt(ASN1Sequence seq, int i) {
        return ASN1Integer.getInstance(seq.getObjectAt(i)).intValueExact();
    }

    private static String stringAt(ASN1Sequence seq, int i) {
        ASN1Encodable e = seq.getObjectAt(i);
        return ((ASN1String) e).getString();
    }

    private static byte[] octetsAt(ASN1Sequence seq, int i) {
        return ASN1OctetString.getInstance(seq.getObjectAt(i)).getOctets();
    }
}
