package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.Me;

/**
 * The signed-in user's own profile.
 */
public interface MyProfileInteractor {
    Me getCurrentUser();

    String getOrgId();
}
