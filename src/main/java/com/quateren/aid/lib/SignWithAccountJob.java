package com.quateren.aid.lib;

import java.util.Date;

/**
 * Signs the challenge with a stored account's key and records the use (Uses, Last) in the store.
 * Checks run in this order: missing id or challenge (33), empty pin (35), unknown account (34).
 */
final class SignWithAccountJob extends Job {
    private final API api;
    private final String accountId;
    private final String challenge;
    private final char[] pin;

    SignWithAccountJob(API api, String accountId, String challenge, char[] pin) {
        this.api = api;
        this.accountId = accountId;
        this.challenge = challenge;
        this.pin = pin;
    }

    @Override
    public final Object execute() throws Exception {
        if (!API.isValidString(accountId) || !API.isValidString(challenge)) {
            throw Err.create(33);
        }
        if (!API.isValidArray(pin)) {
            throw Err.create(35);
        }
        Account account = api.getAccount(accountId);
        if (account == null) {
            throw Err.create(34);
        }
        String response = API.signWalletFor(api, challenge, account.wallet, pin);
        account.uses++;
        account.lastUsed = new Date().getTime();
        api.saveAccount(account);
        return response;
    }
}
