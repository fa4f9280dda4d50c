/*
 * Single entry point for contact lists: paged retrieval and server search go to ContactSearcher,
 * collaborators come from CollaboratorCache, relations come from RelationCache, and conversation
 * checks use RelationManager's static helpers. The constructor builds RelationCache first and
 * hands it to the other three, and release tears the pieces down with RelationCache last. Local
 * searches and the sorted lists are filtered and ordered here, using matchesKeyword and
 * nameComparator.
 */
package com.belrazo.core;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BizGroupMember;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserRelation;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.util.CollectionUtil;
import com.belrazo.isdk.MxBinderSdk;

import ext.org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MEPContactManager {
    /**
     * Result of a paged contact load: one page of contacts, whether more pages exist, and a
     * timestamp, or else an error code and message.
     */
    public interface PagingCallback {
        void onSuccess(final List<UserObject> contacts, final boolean hasMore, final long timestamp);

        void onFailure(final int errorCode, final String message);
    }

    private final RelationManager relationManager;
    private final RelationCache relationCache;
    private final CollaboratorCache collaboratorCache;
    private final ContactSearcher contacts;

    /**
     * relationCache must exist before the others, because each of them is constructed with it.
     */
    MEPContactManager(final MxBinderSdk sdk, final TimelineBinderFetcher binderFetcher) {
        this.relationCache = new RelationCache(sdk);
        this.collaboratorCache = new CollaboratorCache(sdk, relationCache);
        this.relationManager = new RelationManager(binderFetcher, relationCache);
        this.contacts = new ContactSearcher(sdk, relationCache);
    }

    /**
     * RelationCache is cleaned up after the three objects that were built on it.
     */
    void release() {
        contacts.release();

        relationManager.release();
        collaboratorCache.release();
        relationCache.cleanup();
    }

    RelationManager getRelationManager() {
        return this.relationManager;
    }

    public boolean isCollaborator(final UserObject user) {
        return collaboratorCache.isCollaborator(user);
    }

    public boolean isMyRelationConversation(final UserBinder binder) {
        return RelationManager.isMyRelationConversation(binder);
    }

    public void retrieve(final boolean noCache, final long timestamp, final PagingCallback callback) {
        contacts.retrieve(noCache, timestamp, callback);
    }

    public void retrieveCache(final boolean isSorted, final PagingCallback callback) {
        contacts.retrieveCache(isSorted, callback);
    }

    /**
     * Sorts the list from the cache in place by nameComparator before returning it.
     */
    public List<UserObject> retrieveCollaborators() {
        final List<UserObject> collaborators = collaboratorCache.getCollaborators();
        Collections.sort(collaborators, nameComparator);
        return collaborators;
    }

    /**
     * Same as retrieveUnSortedRelations but ordered by display name; the retrieved list is sorted
     * in place.
     */
    public List<UserRelation> retrieveRelations() {
        final List<UserRelation> relations = relationCache.retrieve();
        Collections.sort(relations, nameComparator);
        return relations;
    }

    public List<UserRelation> retrieveUnSortedRelations() {
        return relationCache.retrieve();
    }

    public void search(final String query, final boolean noCache, final long timestamp, final PagingCallback callback) {
        contacts.search(query, noCache, timestamp, callback);
    }

    /**
     * Disabled collaborators are dropped even if they match. The rest are kept when any of nine
     * profile fields contains keyword, ignoring case, and the matches are then sorted by display
     * name.
     */
    public List<UserObject> searchCollaborators(final String keyword) {
        final List<UserObject> collaborators = collaboratorCache.getCollaborators();
        final List<UserObject> matches = new ArrayList<>(collaborators.size());
        for (final UserObject collaborator : collaborators) {
            if (collaborator.isDisabled()) {
                continue;
            }
            if (matchesKeyword(keyword, collaborator)) {
                matches.add(collaborator);
            }
        }

        Collections.sort(matches, nameComparator);

        return matches;
    }

    /**
     * Same filtering as searchCollaborators, applied to relations; UserRelation must be a
     * UserObject, since it is passed to matchesKeyword and nameComparator.
     */
    public List<UserRelation> searchRelations(final String keyword) {
        final List<UserRelation> relations = relationCache.retrieve();
        final List<UserRelation> matches = new ArrayList<>(relations.size());
        for (final UserRelation relation : relations) {
            if (relation.isDisabled()) {
                continue;
            }
            if (matchesKeyword(keyword, relation)) {
                matches.add(relation);
            }
        }

        Collections.sort(matches, nameComparator);

        return matches;
    }

    public void subscribeCollaborators(MXObjectsListener<UserObject> listener) {
        collaboratorCache.subscribe(listener);
    }

    public void subscribeRelations(MXObjectsListener<UserRelation> listener) {
        relationCache.subscribe(listener);
    }

    public void unsubscribeCollaborators(MXObjectsListener<UserObject> listener) {
        collaboratorCache.unsubscribe(listener);
    }

    public void unsubscribeRelations(MXObjectsListener<UserRelation> listener) {
        relationCache.unsubscribe(listener);
    }

    public boolean isMyRelationConversation(final BinderObject binderObject) {
        return RelationManager.isMyRelationConversation(binderObject);
    }

    public void retrieve(final boolean noCache, final long timestamp, final int maxNumOfContacts, final PagingCallback callback) {
        contacts.retrieve(noCache, timestamp, maxNumOfContacts, callback);
    }

    /**
     * Single-query form of the list search: completes with the first match, or with null when
     * nothing is found; errors pass through unchanged.
     */
    public void search(final String query, final Interactor.Callback<BizGroupMember> callback) {
        search(Collections.singletonList(query), new Interactor.Callback<List<BizGroupMember>>() {
            @Override
            public void onCompleted(List<BizGroupMember> contacts) {
                if (CollectionUtil.isEmpty(contacts)) {
                    callback.onCompleted(null);
                } else {
                    callback.onCompleted(contacts.get(0));
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                callback.onError(errCode, errMsg);
            }
        });
    }

    public void search(final List<String> emails, final Interactor.Callback<List<BizGroupMember>> callback) {
        contacts.search(emails, callback);
    }

    /**
     * Checks name, first and last name, display id, email, job title and the three phone fields in
     * turn, stopping at the first hit. containsIgnoreCase returns false when either string is
     * null, so missing fields never match and a null keyword matches nothing, while an empty
     * keyword matches any user with a non-null field. Example: keyword "555" matches the phone
     * number "+1 555 0100".
     */
    private static boolean matchesKeyword(String keyword, final UserObject userObject) {
        final String name = userObject.getName();
        if (StringUtils.containsIgnoreCase(name, keyword)) {
            return true;
        }
        final String firstName = userObject.getFirstName();
        if (StringUtils.containsIgnoreCase(firstName, keyword)) {
            return true;
        }
        final String lastName = userObject.getLastName();
        if (StringUtils.containsIgnoreCase(lastName, keyword)) {
            return true;
        }
        final String displayId = userObject.getDisplayId();
        if (StringUtils.containsIgnoreCase(displayId, keyword)) {
            return true;
        }
        final String email = userObject.getEmail();
        if (StringUtils.containsIgnoreCase(email, keyword)) {
            return true;
        }
        final String jobTitle = userObject.getJobTitle();
        if (StringUtils.containsIgnoreCase(jobTitle, keyword)) {
            return true;
        }
        final String phoneNum = userObject.getPhoneNum();
        if (StringUtils.containsIgnoreCase(phoneNum, keyword)) {
            return true;
        }
        final String extNum = userObject.getExtPhoneNum();
        if (StringUtils.containsIgnoreCase(extNum, keyword)) {
            return true;
        }
        final String workPhoneNum = userObject.getWorkPhoneNum();
        if (StringUtils.containsIgnoreCase(workPhoneNum, keyword)) {
            return true;
        }
        return false;
    }

    /**
     * Orders users by a derived display name, ignoring case.
     */
    private final Comparator<UserObject> nameComparator = new Comparator<UserObject>() {
        @Override
        public int compare(final UserObject lhs, final UserObject rhs) {
            return displayName(lhs).compareToIgnoreCase(displayName(rhs));
        }

        // Uses "first last", or just the first name when the last name is empty. Without a first
        // name it falls back to the raw name, then the email, and finally "". Example: first "Ana"
        // and last "Lee" give "Ana Lee", and a user with none of these fields gets "", which sorts
        // before every non-empty name.
        private String displayName(final UserObject userObject) {
            final String firstName = userObject.getFirstName();
            if (!TextUtils.isEmpty(firstName)) {
                final String lastName = userObject.getLastName();
                return TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
            }
            final String rawName = userObject.getRawName();
            if (!TextUtils.isEmpty(rawName)) {
                return rawName;
            }
            final String email = userObject.getEmail();
            return TextUtils.isEmpty(email) ? "" : email;
        }
    };
}
