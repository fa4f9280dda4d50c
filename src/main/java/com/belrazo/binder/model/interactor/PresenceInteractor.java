package com.belrazo.binder.model.interactor;

/**
 * A user's presence (available, busy, out of office ...).
 */
public interface PresenceInteractor {

    /** Status codes follow the core: 100 available, 200 busy, 300 invisible/offline, 400 out of office. */
    class PresenceData {
        public String userId;
        public int status;
        public String title;
        public boolean isCustomized;
        public long endTime;

        public boolean isOOO() {
            return status == 400;
        }

        @Override
        public String toString() {
            return "PresenceData{userId=" + userId + ", status=" + status + ", title=" + title + ", endTime=" + endTime + "}";
        }
    }

    void getPresence(String userId, Interactor.Callback<PresenceData> callback);
}
