package com.belrazo.binder.model.interactor;

/**
 * The org's web app configuration.
 */
public interface AppConfigInteractor {
    /** The id of the org's web app ("" when none). */
    String getWebAppId();

    /** Whether the web app is an M0 app (its links take the M0 form). */
    void isM0App(String appId, Interactor.Callback<Boolean> callback);
}
