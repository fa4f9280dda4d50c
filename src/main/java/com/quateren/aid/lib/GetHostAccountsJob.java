package com.quateren.aid.lib;

/**
 * The accounts that allow the host (see Account.allowHost).
 */
final class GetHostAccountsJob extends Job {
    private final API api;
    private final String host;

    GetHostAccountsJob(API api, String host) {
        this.api = api;
        this.host = host;
    }

    @Override
    public final Object execute() throws Exception {
        if (!API.isValidString(host)) {
            throw Err.create(33);
        }
        return new AccountFilterTask(api, host, null, null).perform();
    }
}
