package util.token.callbacks;

import com.welrotec.idp.mobile.core.IdpException;

//This Runnable, when run, notifies the callback of an Error
class ErrorNotifier implements Runnable {
    final TokenCreationAdapter adapter;
    final IdpException error;

    ErrorNotifier(TokenCreationAdapter adapter, IdpException error) {
        this.adapter = adapter;
        this.error = error;
    }

    /**
     * Meant to be posted to a Handler, so onError runs on the thread that executes it.
     */
    @Override
    public void run() {
        adapter.callback.onError(error);
    }
}
