/*
 * Stand-in for the SDK client's delegate type (vendor SDK, can't be had).
 */
package com.belrazo.mepsdk;

public interface MEPClientDelegate {
    interface OnResendInvitationListener {
        void onResendInvitation(com.belrazo.binder.model.entity.UserBinder binder);
    }
}
