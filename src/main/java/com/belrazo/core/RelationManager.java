package com.belrazo.core;

import com.belrazo.binder.model.entity.BinderMember;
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

    /** The member of a relation conversation who is the client (a user outside the org), or null. */
    public static BinderMember findClientMember(UserBinder binder) {
        BinderObject binderObject = binder.getBinderObject();
        for (BinderMember member : binderObject.getMembers()) {
            if (member.isExternalUser()) {
                return member;
            }
        }
        return null;
    }

    /** The relation conversation whose members include the relation's user, or null. */
    public UserBinder findConversation(UserRelation relation) {
        String userId = relation.getUserId();
        for (UserBinder binder : binderCache.getBinders()) {
            for (BinderMember member : binder.getBinderObject().getMembers()) {
                if (userId.equals(member.getId())) {
                    return binder;
                }
            }
        }
        return null;
    }

    void release() {
        binderCache.clear();
    }
}
