/*
 * Stand-in for the SDK's participant chooser controller type (vendor SDK, can't be had).
 */
package com.belrazo.mepsdk.conversation;

import com.belrazo.binder.ui.vo.ContactInfo;

import java.util.List;

public interface IGroupConversationController {
    interface OnGroupConversationListener {
        void onDataChanged();

        void collapseActionView();
    }

    void setOnGroupConversationListener(OnGroupConversationListener listener);

    List<ContactInfo> getGroupChatData();

    void search(String keyword);

    void showSearchView(boolean show);
}
