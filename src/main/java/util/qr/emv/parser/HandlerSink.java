package util.qr.emv.parser;

import com.welrotec.idp.mobile.qr.emv.EmvTransactionInfo;

/**
 * Takes what the handlers of one decode write, and gives the transaction info it makes up.
 */
public interface HandlerSink {
    EmvTransactionInfo getInfo();
}
