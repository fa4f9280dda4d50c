/*
 * Stand-in for the chat SDK's interactor factory (vendor SDK, can't be had): hands out the
 * project's interactors.
 */
package com.belrazo.sdk.common.impl;

import com.belrazo.binder.model.interactor.LoginInteractor;
import com.belrazo.binder.model.interactor.LoginInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;

public final class InteractorFactory {
    private static final InteractorFactory INSTANCE = new InteractorFactory();

    public static InteractorFactory getInstance() {
        return INSTANCE;
    }

    public LoginInteractor makeLoginInteractor() {
        return new LoginInteractorImpl();
    }

    public UserBindersInteractor makeUserBindersInteractor() {
        return new UserBindersInteractorImpl();
    }
}
