/*
 * Stand-in for the SDK's new-conversation name controller type (vendor SDK, can't be had).
 */
package com.belrazo.mepsdk.conversation;

public interface ICreateProjectController {
    interface OnCreateProjectListener {
        void onDataChanged(boolean enable);
    }

    void setOnCreateProjectListener(OnCreateProjectListener listener);

    String getProjectName();
}
