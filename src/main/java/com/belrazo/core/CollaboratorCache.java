package com.belrazo.core;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserRelation;
import com.belrazo.isdk.MxBinderSdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The current user's collaborators: the users of their contact list (ContactCache) who are not
 * among their relations.
 */
final class CollaboratorCache {
    private final ContactCache contactCache;
    private final RelationCache relationCache;
    private final Map<MXObjectsListener<UserObject>, MXObjectsListener<UserContact>> listeners = new HashMap<>();

    CollaboratorCache(MxBinderSdk sdk, RelationCache relationCache) {
        this.contactCache = new ContactCache(sdk);
        this.relationCache = relationCache;
    }

    List<UserObject> getCollaborators() {
        List<UserObject> result = new ArrayList<>();
        for (UserContact contact : contactCache.retrieve()) {
            if (!isRelation(contact)) {
                result.add(contact);
            }
        }
        return result;
    }

    boolean isCollaborator(UserObject user) {
        if (user == null) {
            return false;
        }
        for (UserObject collaborator : getCollaborators()) {
            if (collaborator.getUserId().equals(user.getUserId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isRelation(UserObject user) {
        for (UserRelation relation : relationCache.retrieve()) {
            if (relation.getUserId().equals(user.getUserId())) {
                return true;
            }
        }
        return false;
    }

    void subscribe(final MXObjectsListener<UserObject> listener) {
        MXObjectsListener<UserContact> adapter = new MXObjectsListener<UserContact>() {
            @Override
            public void onCreated(Collection<UserContact> objects) {
                List<UserObject> created = collaboratorsOf(objects);
                if (!created.isEmpty()) listener.onCreated(created);
            }

            @Override
            public void onUpdated(Collection<UserContact> objects) {
                List<UserObject> updated = collaboratorsOf(objects);
                if (!updated.isEmpty()) listener.onUpdated(updated);
            }

            @Override
            public void onDeleted(Collection<UserContact> objects) {
                listener.onDeleted(new ArrayList<UserObject>(objects));
            }
        };
        listeners.put(listener, adapter);
        contactCache.subscribe(adapter);
    }

    void unsubscribe(MXObjectsListener<UserObject> listener) {
        MXObjectsListener<UserContact> adapter = listeners.remove(listener);
        if (adapter != null) {
            contactCache.unsubscribe(adapter);
        }
    }

    private List<UserObject> collaboratorsOf(Collection<UserContact> contacts) {
        List<UserObject> result = new ArrayList<>();
        for (UserContact contact : contacts) {
            if (!isRelation(contact)) {
                result.add(contact);
            }
        }
        return result;
    }

    void release() {
        listeners.clear();
        contactCache.cleanup();
    }
}
