/*
 * Keeps the current user's contacts as UserContact entries in the BinderListManager list, keyed by
 * the user's id and the "contacts" name. The base class builds the request through initRequest
 * here and hands back response items. parseRetrieveResponse turns a full listing into entries.
 * parseSubscribeResponse applies ADD, UPDATE and DELETE items to the shared mObjects list and
 * sorts each entry it touches into the created, updated or deleted collection for the caller.
 */
package com.belrazo.core;

import android.text.TextUtils;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collection;

final class ContactCache extends BinderListManager<UserContact> {
    private static final String TAG = "ContactCache";

    ContactCache(MxBinderSdk mxBinderSdk) {
        super(mxBinderSdk, mxBinderSdk.getUserId(), "contacts");
    }

    @Override
    protected void initRequest(JsonRequest request) {
        super.initRequest(request);
        // super runs first so the base options are set, then the is_initall_contact option is
        // added as true.
        request.addOptionItem("is_initall_contact", true);
    }

    @Override
    protected Collection<UserContact> parseRetrieveResponse(Collection<JsonResponseData> responseDatas) {
        // Items without an id are logged and skipped, so the result can be shorter than the input:
        // for three items where one has an empty id, two entries come back. Each entry pairs the
        // owner id with the contact id.
        Collection<UserContact> result = new ArrayList<>(responseDatas.size());
        for (JsonResponseData resp : responseDatas) {
            String contactId = resp.stringValueWithKey("id");
            if (TextUtils.isEmpty(contactId)) {
                Log.w(TAG, "parse retrieve response error: empty id.");
            } else {
                result.add(new UserContact(mObjectId, contactId));
            }
        }
        return result;
    }

    @Override
    protected void parseSubscribeResponse(Collection<JsonResponseData> responseDatas, Collection<UserContact> createds, Collection<UserContact> updateds, Collection<UserContact> deleteds) {
        for (JsonResponseData resp : responseDatas) {
            String contactId = resp.stringValueWithKey("id");
            if (TextUtils.isEmpty(contactId)) {
                Log.w(TAG, "parse subscribe response error: empty id.");
            } else {
                // Linear search of mObjects by id. The first match wins, so with duplicate ids
                // only that entry is reported or removed.
                UserContact cachedContact = null;
                for (UserContact contact : mObjects) {
                    if (contactId.equals(contact.getId())) {
                        cachedContact = contact;
                        break;
                    }
                }
                String operation = resp.stringValueWithKey("operation");
                // ADD and UPDATE are handled alike. An id already cached goes to updateds and the
                // cache is left unchanged. A new id is appended to mObjects and reported in
                // createds. Any other operation, or a DELETE for an unknown id, changes nothing.
                if ("ADD".equals(operation) || "UPDATE".equals(operation)) {
                    if (cachedContact != null) {
                        updateds.add(cachedContact);
                    } else {
                        UserContact contact = new UserContact(mObjectId, contactId);
                        mObjects.add(contact);

                        createds.add(contact);
                    }
                } else {
                    if ("DELETE".equals(operation) && cachedContact != null) {
                        mObjects.remove(cachedContact);
                        deleteds.add(cachedContact);
                    }
                }
            }
        }
    }
}
