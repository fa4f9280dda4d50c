package com.quateren.aid.lib;

/**
 * Loads one account by id; an id the store doesn't hold gives null.
 */
final class GetAccountJob extends Job {
    private final API api;
    private final String accountId;

    GetAccountJob(API api, String accountId) {
        this.api = api;
        this.accountId = accountId;
    }

    @Override
    public final Object execute() throws Exception {
        if (!API.isValidString(accountId)) {
            throw Err.create(33);
        }
        return API.getAccountManager(api).getAccount(accountId);
    }
}
