/*
 * Mirrors TimelineBinderFetcher's binders but keeps only those that
 * RelationManager.isMyRelationConversation accepts, and passes changes on to its own listeners.
 * The constructor seeds the set from the timeline's current binders and then registers an internal
 * callback with the timeline. Each created or updated batch is tested again, so a binder can enter
 * or leave the relation set. A deleted batch drops only what is cached. clear detaches from the
 * timeline and empties both the listener set and the cache, so no further events are passed on.
 */
package com.belrazo.core;

import androidx.collection.ArraySet;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.UserBindersInteractor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

final class RelationBinderCache {
    private static final String TAG = "RelationBinderCache";

    private final TimelineBinderFetcher timeline;

    /**
     * Outside listeners. The ArraySet ignores duplicates, and addListener never adds null.
     */
    private final Set<UserBindersInteractor.OnUserBinderCallback> callbacks = new ArraySet<>(4);
    /**
     * Relation binders currently known. Each entry passed isMyRelationConversation when it was
     * added.
     */
    private final Set<UserBinder> binders;
    private final UserBindersInteractor.OnUserBinderCallback callback = new UserBindersInteractor.OnUserBinderCallback() {

        // Created and updated batches are treated the same, since any change can move a binder
        // into or out of the relation set. A cached binder that no longer passes the check is
        // removed and reported deleted. An uncached one that passes is added and reported created.
        // A cached one that still passes is reported updated. An uncached one that fails is
        // ignored.
        private void dispatchChanges(List<UserBinder> changed) {
            List<UserBinder> created = new ArrayList<>(4);
            List<UserBinder> updated = new ArrayList<>(4);
            List<UserBinder> deleted = new ArrayList<>(4);
            for (UserBinder binder : changed) {
                boolean isRelationBinder = RelationManager.isMyRelationConversation(binder);

                boolean cached = binders.contains(binder);
                if (isRelationBinder) {
                    if (cached) {
                        updated.add(binder);
                    } else {
                        binders.add(binder);
                        created.add(binder);
                    }
                } else {
                    if (cached) {
                        binders.remove(binder);
                        deleted.add(binder);
                    }
                }

            }

            // Listeners are copied first, so adding or removing one inside a callback does not
            // change this round. Batches go out in the order deleted, updated, created, and an
            // empty batch is not sent.
            List<UserBindersInteractor.OnUserBinderCallback> copy = new ArrayList<>(callbacks);
            if (!deleted.isEmpty()) {
                for (UserBindersInteractor.OnUserBinderCallback c : copy) {
                    c.onUserBindersDeleted(deleted);
                }
                Log.d(TAG, "subscribe update, deleted={}", deleted.toArray());
            }
            if (!updated.isEmpty()) {
                for (UserBindersInteractor.OnUserBinderCallback c : copy) {
                    c.onUserBindersUpdated(updated);
                }
                Log.d(TAG, "subscribe update, updated={}", updated.toArray());
            }
            if (!created.isEmpty()) {
                for (UserBindersInteractor.OnUserBinderCallback c : copy) {
                    c.onUserBindersCreated(created);
                }
                Log.d(TAG, "subscribe update, created={}", created.toArray());
            }
        }

        @Override
        public void onUserBindersCreated(List<UserBinder> binders) {
            dispatchChanges(binders);
        }

        @Override
        public void onUserBindersDeleted(List<UserBinder> binders) {
            // Deleted binders are not tested again. Only those already cached are removed and
            // forwarded, so deletions of non-relation binders never reach listeners.
            List<UserBinder> deleted = new ArrayList<>(4);

            for (UserBinder binder : binders) {
                boolean cached = RelationBinderCache.this.binders.contains(binder);
                if (cached) {
                    RelationBinderCache.this.binders.remove(binder);
                    deleted.add(binder);
                }
            }

            if (!deleted.isEmpty()) {
                List<UserBindersInteractor.OnUserBinderCallback> copy = new ArrayList<>(callbacks);
                for (UserBindersInteractor.OnUserBinderCallback c : copy) {
                    c.onUserBindersDeleted(deleted);
                }
                Log.d(TAG, "subscribe update, deleted={}", deleted.toArray());
            }
        }

        @Override
        public void onUserBindersUpdated(List<UserBinder> binders) {
            dispatchChanges(binders);
        }
    };

    RelationBinderCache(TimelineBinderFetcher timeline) {
        this.timeline = timeline;
        // The set is seeded from the timeline before the callback is registered.
        // timeline.addListener starts the timeline subscription when it has no other listener yet.
        Collection<UserBinder> relationBinders = filterRelationBinders(timeline.getBinders());
        // Capacity hint: with 3 relation binders the set starts with room for 7.
        this.binders = new ArraySet<>(1 + 2 * relationBinders.size());

        this.binders.addAll(relationBinders);

        this.timeline.addListener(callback);
    }

    /**
     * Null is ignored, and adding the same listener again has no effect.
     */
    void addListener(UserBindersInteractor.OnUserBinderCallback l) {
        if (l != null) {
            callbacks.add(l);
        }
    }

    void removeListener(UserBindersInteractor.OnUserBinderCallback l) {
        if (l != null) {
            callbacks.remove(l);
        }
    }

    void clear() {
        this.timeline.removeListener(callback);
        this.callbacks.clear();
        this.binders.clear();
    }

    /**
     * Returns a copy, so callers cannot change the cache through it.
     */
    Collection<UserBinder> getBinders() {
        return new ArrayList<>(binders);
    }

    private Collection<UserBinder> filterRelationBinders(Collection<UserBinder> datas) {
        Collection<UserBinder> relationBinders = new ArrayList<>(datas.size());
        for (UserBinder binder : datas) {
            boolean isRelationBinder = RelationManager.isMyRelationConversation(binder);
            if (isRelationBinder) {
                relationBinders.add(binder);
            }
        }
        return relationBinders;
    }
}
