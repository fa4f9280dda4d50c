package com.welrotec.idp.mobile.otp.gpfds;

import com.welrotec.idp.mobile.authentication.AuthInput;
import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.DsTransactionData;
import com.welrotec.idp.mobile.otp.dsformatting.Template;

/**
 * Computes codes and dynamic signatures of a GPF DS token.
 */
public interface GpfDsDevice {
    SecureString getCode(AuthInput authInput) throws IdpException;

    SecureString getDynamicSignature(AuthInput authInput, SecureString code, Template.DomainType domainType,
            DsTransactionData transactionData) throws IdpException;
}
