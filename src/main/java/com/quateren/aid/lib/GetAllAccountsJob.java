package com.quateren.aid.lib;

final class GetAllAccountsJob extends Job {
    private final API api;

    GetAllAccountsJob(API api) {
        this.api = api;
    }

    @Override
    public final Object execute() throws Exception {
        return API.getAccountManager(api).getAllAccounts();
    }
}
