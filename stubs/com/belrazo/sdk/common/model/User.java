/*
 * Stand-in for the chat SDK's user type (vendor SDK, can't be had): a user whose avatar can be
 * fetched.
 */
package com.belrazo.sdk.common.model;

import com.belrazo.sdk.common.ApiCallback;

public interface User {
    String getName();

    void fetchAvatar(ApiCallback<String> callback);
}
