package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserRelation;
import com.belrazo.isdk.MxBinderSdk;

/**
 * The signed-in user's relations.
 */
public interface UserRelationInteractor {
    void init(MxBinderSdk sdk, Object options);

    /** Makes the owner of a QR token a relation of the signed-in user. */
    void createRelationWithQRToken(String qrToken, Interactor.Callback<UserRelation> callback);
}
