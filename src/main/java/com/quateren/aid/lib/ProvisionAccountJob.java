package com.quateren.aid.lib;

import java.util.Date;

/**
 * Builds an account from a provisioning challenge: the wallet in Base64 with '_' for '+'. The
 * provisioning host is added to the account's domains when the account would not allow it yet.
 * The account is returned unsaved.
 */
final class ProvisionAccountJob extends Job {
    private final API api;
    private final String host;
    private final String challenge;

    ProvisionAccountJob(API api, String host, String challenge) {
        this.api = api;
        this.host = host;
        this.challenge = challenge;
    }

    @Override
    public final Object execute() throws Exception {
        if (!API.isValidString(host) || !API.isValidString(challenge)) {
            throw Err.create(33);
        }
        Account account = new Account(API.switchBase64(challenge));
        if (account.ns == null || !account.allowHost(host)) {
            account.addDomain(host);
        }
        account.creationTime = account.lastUsed = new Date().getTime();
        return account;
    }
}
