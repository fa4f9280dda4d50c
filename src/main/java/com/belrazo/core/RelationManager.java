package com.belrazo.core;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserRelation;

import java.util.List;

/**
 * The conversations between the current user and their relations (from the timeline, through
 * RelationBinderCache).
 */
public final class RelationManager {
    private final RelationBinderCache binderCache;
    private final RelationCache relationCache;

    RelationManager(TimelineBinderFetcher binderFetcher, RelationCache relationCache) {
        this.binderCache = new RelationBinderCache(binderFetcher);
        this.relationCache = relationCache;
    }

    static boolean isMyRelationConversation(UserBinder binder) {
        return binder != null && binder.isRelation();
    }

    static boolean isMyRelationConversation(BinderObject binder) {
        return binder != null && binder.isRelation();
    }

    /** The relation conversation whose members include the relation's user, or null. */
    public UserBinder findConversation(UserRelation relation) {
        String userId = relation.getUserId();
        for (UserBinder binder : binderCache.getBinders()) {
            List<String> members = binder.getBinderObject().getMembers();
            if (members != null && members.contains(userId)) {
                return binder;
            }
        }
        return null;
    }

    void release() {
        binderCache.clear();
    }
}
