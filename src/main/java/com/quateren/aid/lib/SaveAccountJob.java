package com.quateren.aid.lib;

final class SaveAccountJob extends Job {
    private final API api;
    private final Account account;

    SaveAccountJob(API api, Account account) {
        this.api = api;
        this.account = account;
    }

    @Override
    public final Object execute() throws Exception {
        API.getAccountManager(api).saveAccount(account);
        return null;
    }
}
