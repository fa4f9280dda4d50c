package com.quateren.aid.lib;

/**
 * Signs the challenge with a QuaterenID: an AID as AidParser reads it (what AidParser.format
 * writes), carried by the caller instead of the store.
 */
final class SignWithQuaterenIdJob extends Job {
    private final API api;
    private final String quaterenId;
    private final char[] pin;
    private final String challenge;

    SignWithQuaterenIdJob(API api, String quaterenId, char[] pin, String challenge) {
        this.api = api;
        this.quaterenId = quaterenId;
        this.pin = pin;
        this.challenge = challenge;
    }

    @Override
    public final Object execute() throws Exception {
        if (!API.isValidString(quaterenId) || !API.isValidString(challenge)) {
            throw Err.create(33);
        }
        if (!API.isValidArray(pin)) {
            throw Err.create(35);
        }
        Account account = AidParser.parse(quaterenId);
        if (account == null) {
            throw Err.create(33);
        }
        return API.signWalletFor(api, challenge, account.wallet, pin);
    }
}
