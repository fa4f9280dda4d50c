package com.belrazo.binder.model.interactor;

/**
 * Base of the interactors: the outcome of a request arrives later on a Callback.
 */
public interface Interactor {

    interface Callback<T> {
        void onCompleted(T result);

        void onError(int errorCode, String message);
    }
}
