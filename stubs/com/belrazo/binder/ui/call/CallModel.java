/*
 * Stand-in for the vendor UI's call model (vendor library, can't be had): how a call starts.
 */
package com.belrazo.binder.ui.call;

import com.belrazo.binder.model.entity.UserBinder;

public class CallModel {
    public static class CallConfig {
        public boolean isAudioOn;
        public boolean isVideoOn;
        public boolean isRecordOn;
        public UserBinder originalBinder;
        public boolean autoCreateBinder;
    }
}
