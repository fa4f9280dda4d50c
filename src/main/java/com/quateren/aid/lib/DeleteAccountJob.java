package com.quateren.aid.lib;

/**
 * Removes a stored account: a missing id gives 33, an account not in the store 34.
 */
final class DeleteAccountJob extends Job {
    private final API api;
    private final String accountId;

    DeleteAccountJob(API api, String accountId) {
        this.api = api;
        this.accountId = accountId;
    }

    @Override
    public final Object execute() throws Exception {
        if (!API.isValidString(accountId)) {
            throw Err.create(33);
        }
        AccountStoreManager manager = API.getAccountManager(api);
        if (manager.getAccount(accountId) == null) {
            throw Err.create(34);
        }
        manager.deleteAccount(accountId);
        return null;
    }
}
