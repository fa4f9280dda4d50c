package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.isdk.MxBinderSdk;

public class MyProfileInteractorImpl implements MyProfileInteractor {
    private static MyProfileInteractorImpl instance;

    private final MxBinderSdk binderSdk;

    MyProfileInteractorImpl(MxBinderSdk binderSdk) {
        this.binderSdk = binderSdk;
    }

    public static synchronized MyProfileInteractorImpl getInstance() {
        if (instance == null) {
            instance = new MyProfileInteractorImpl(SdkFactory.getBinderSdk());
        }
        return instance;
    }

    @Override
    public Me getCurrentUser() {
        return new Me(binderSdk, binderSdk.getUserId());
    }

    /** The org of the signed-in user ("" when none). */
    @Override
    public String getOrgId() {
        return getCurrentUser().getOrgId();
    }
}
