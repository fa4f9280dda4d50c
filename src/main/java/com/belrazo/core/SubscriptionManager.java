package com.belrazo.core;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.UserBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversations the user subscribes to (subscription binders of the timeline, property
 * "is_subscription") and their feeds. Binder listeners hear the timeline's subscription binders;
 * feed listeners hear feeds as they arrive.
 */
public final class SubscriptionManager {

    public interface OnSubscriptionListener {
        void onSubscriptionFeedsCreated(List<BinderFeed> feeds);

        void onSubscriptionFeedsUpdated(List<BinderFeed> feeds);

        void onSubscriptionFeedsDeleted(List<BinderFeed> feeds);
    }

    private final TimelineBinderFetcher timeline;
    private final CopyOnWriteArrayList<MXObjectsListener<UserBinder>> binderListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<OnSubscriptionListener> feedListeners = new CopyOnWriteArrayList<>();

    private final com.belrazo.binder.model.interactor.UserBindersInteractor.OnUserBinderCallback callback =
            new com.belrazo.binder.model.interactor.UserBindersInteractor.OnUserBinderCallback() {
                @Override
                public void onUserBindersCreated(List<UserBinder> binders) {
                    List<UserBinder> subs = subscriptions(binders);
                    if (!subs.isEmpty()) for (MXObjectsListener<UserBinder> l : binderListeners) l.onCreated(subs);
                }

                @Override
                public void onUserBindersUpdated(List<UserBinder> binders) {
                    List<UserBinder> subs = subscriptions(binders);
                    if (!subs.isEmpty()) for (MXObjectsListener<UserBinder> l : binderListeners) l.onUpdated(subs);
                }

                @Override
                public void onUserBindersDeleted(List<UserBinder> binders) {
                    for (MXObjectsListener<UserBinder> l : binderListeners) l.onDeleted(binders);
                }
            };

    SubscriptionManager(TimelineBinderFetcher timeline) {
        this.timeline = timeline;
    }

    public Collection<UserBinder> getSubscriptions() {
        return subscriptions(timeline.getBinders());
    }

    public void subscribe(MXObjectsListener<UserBinder> listener) {
        if (binderListeners.addIfAbsent(listener) && binderListeners.size() == 1) {
            timeline.addListener(callback);
        }
    }

    public void unsubscribe(MXObjectsListener<UserBinder> listener) {
        binderListeners.remove(listener);
        if (binderListeners.isEmpty()) {
            timeline.removeListener(callback);
        }
    }

    public void addSubscriptionListener(OnSubscriptionListener listener) {
        feedListeners.addIfAbsent(listener);
    }

    public void removeSubscriptionListener(OnSubscriptionListener listener) {
        feedListeners.remove(listener);
    }

    private static List<UserBinder> subscriptions(Collection<UserBinder> binders) {
        List<UserBinder> result = new ArrayList<>();
        for (UserBinder b : binders) {
            if (b.isSubscription()) {
                result.add(b);
            }
        }
        return result;
    }
}
