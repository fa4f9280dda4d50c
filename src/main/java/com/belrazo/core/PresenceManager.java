package com.belrazo.core;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.PresenceInteractor;
import com.belrazo.binder.model.interactor.PresenceInteractorImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Users' presence for the session: queries read it from the core and every query's results go to
 * the subscribed listeners as one batch.
 */
public final class PresenceManager {

    public interface Listener {
        void onPresentitiesUpdated(Collection<PresenceInteractor.PresenceData> presences);
    }

    private final PresenceInteractor interactor;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    PresenceManager(PresenceInteractor interactor) {
        this.interactor = interactor;
    }

    PresenceManager() {
        this(new PresenceInteractorImpl());
    }

    public void subscribe(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unsubscribe(Listener listener) {
        listeners.remove(listener);
    }

    /** One user's presence. */
    public void query(UserObject user, final Interactor.Callback<PresenceInteractor.PresenceData> callback) {
        interactor.getPresence(user.getUserId(), new Interactor.Callback<PresenceInteractor.PresenceData>() {
            @Override
            public void onCompleted(PresenceInteractor.PresenceData presence) {
                notifyListeners(Collections.singletonList(presence));
                if (callback != null) callback.onCompleted(presence);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (callback != null) callback.onError(errorCode, message);
            }
        });
    }

    /** The presence of several users; once all have answered, the listeners get them together. */
    public void query(List<UserObject> users, final Interactor.Callback<Void> callback) {
        final List<PresenceInteractor.PresenceData> presences = new ArrayList<>();
        final int[] error = {0};
        final String[] errorMessage = {null};
        final int[] waiting = {users.size()};
        final Runnable done = () -> {
            if (!presences.isEmpty()) {
                notifyListeners(presences);
            }
            if (callback != null) {
                if (presences.isEmpty() && errorMessage[0] != null) {
                    callback.onError(error[0], errorMessage[0]);
                } else {
                    callback.onCompleted(null);
                }
            }
        };
        for (UserObject user : users) {
            interactor.getPresence(user.getUserId(), new Interactor.Callback<PresenceInteractor.PresenceData>() {
                @Override
                public void onCompleted(PresenceInteractor.PresenceData presence) {
                    presences.add(presence);
                    if (--waiting[0] == 0) done.run();
                }

                @Override
                public void onError(int errorCode, String message) {
                    error[0] = errorCode;
                    errorMessage[0] = message;
                    if (--waiting[0] == 0) done.run();
                }
            });
        }
        if (users.isEmpty()) {
            done.run();
        }
    }

    private void notifyListeners(Collection<PresenceInteractor.PresenceData> presences) {
        for (Listener l : listeners) {
            l.onPresentitiesUpdated(presences);
        }
    }
}
