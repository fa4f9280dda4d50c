/*
 * Keeps the current user's relations as UserRelation entries in the BinderListManager list, under
 * the user's id and the "relations" name. Parsing follows the same rules as ContactCache, except
 * that the request is left unchanged. parseRetrieveResponse builds entries from a full listing.
 * parseSubscribeResponse applies ADD, UPDATE and DELETE items to mObjects and reports each entry
 * it touches in at most one of the created, updated or deleted collections.
 */
package com.belrazo.core;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserRelation;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;

final class RelationCache extends BinderListManager<UserRelation> {
    private static final String TAG = "RelationCache";

    RelationCache(MxBinderSdk mxBinderSdk) {
        super(mxBinderSdk, mxBinderSdk.getUserId(), "relations");
    }

    @Override
    protected Collection<UserRelation> parseRetrieveResponse(Collection<JsonResponseData> responseDatas) {
        // Items with an empty id are logged and dropped. Each kept entry pairs the owner id with
        // the item id.
        Collection<UserRelation> result = new ArrayList<>(responseDatas.size());
        for (JsonResponseData resp : responseDatas) {
            String contactId = resp.stringValueWithKey("id");
            if (TextUtils.isEmpty(contactId)) {
                Log.w(TAG, "parse retrieve response error: empty id.");
            } else {
                result.add(new UserRelation(mObjectId, contactId));
            }
        }
        return result;
    }

    @Override
    protected void parseSubscribeResponse(Collection<JsonResponseData> responseDatas, Collection<UserRelation> createds, Collection<UserRelation> updateds, Collection<UserRelation> deleteds) {
        for (JsonResponseData resp : responseDatas) {
            String contactId = resp.stringValueWithKey("id");
            if (TextUtils.isEmpty(contactId)) {
                Log.w(TAG, "parse subscribe response error: empty id.");
            } else {
                // Holds the first entry in mObjects with the same id, or null if there is none.
                UserRelation cachedRelation = null;
                for (UserRelation relation : mObjects) {
                    if (contactId.equals(relation.getId())) {
                        cachedRelation = relation;
                        break;
                    }
                }
                String operation = resp.stringValueWithKey("operation");
                // A known id is only reported as updated. An unknown one is appended to mObjects
                // and reported as created. DELETE removes and reports only a cached entry, and any
                // other operation is ignored.
                if ("ADD".equals(operation) || "UPDATE".equals(operation)) {
                    if (cachedRelation != null) {
                        updateds.add(cachedRelation);
                    } else {
                        UserRelation relation = new UserRelation(mObjectId, contactId);
                        mObjects.add(relation);

                        createds.add(relation);
                    }
                } else {
                    if ("DELETE".equals(operation) && cachedRelation != null) {
                        mObjects.remove(cachedRelation);
                        deleteds.add(cachedRelation);
                    }
                }
            }
        }
    }

}
