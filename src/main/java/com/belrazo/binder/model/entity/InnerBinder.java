/*
 * Binder entity helpers that read a few properties: meet-record resource ids, a cached board id,
 * the thumbnail sequence and the auto-recording flag.
 */
package com.belrazo.binder.model.entity;

import ext.org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class InnerBinder extends BinderObject {

    private AtomicReference<String> binderIdRef = new AtomicReference();

    /**
     * Builds one BinderResource per non-empty id, tagged with this binder's object id; a missing
     * property yields an empty list, and empty ids are skipped.
     */
    public List<BinderResource> getAllMeetRecordResources() {
        List<BinderResource> resources = new ArrayList();
        List<String> ids = this.getPropertyStringArrayValue("meet_record_all_resources");
        if (ids != null) {
            Iterator iterator = ids.iterator();

            while(iterator.hasNext()) {
                String id = (String)iterator.next();
                if (!StringUtils.isEmpty(id)) {
                    BinderResource res = new BinderResource();
                    res.setId(id);
                    res.setObjectId(this.getObjectId());
                    resources.add(res);
                }
            }
        }

        return resources;
    }

    @Deprecated
    public String getBinderId() {
        // Caches the property on its first non-null read; while board_id is absent the reference
        // stays null, and each call reads the property again.
        if ((String)this.binderIdRef.get() == null) {
            this.binderIdRef.set(super.getProperty("board_id"));
        }

        return this.binderIdRef.get();
    }

    public long getThumbnailSequence() {
        return super.getPropertyLongValue("thumbnail");
    }

    public boolean isMeetAutoRecordingEnabled() {
        return this.getPropertyBoolValue("auto_recording");
    }
}
