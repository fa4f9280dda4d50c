package com.belrazo.core;

import java.util.List;

/**
 * Changes of a list of objects kept by a manager.
 */
public interface MXObjectsListener<T> {
    void onObjectsCreated(List<T> objects);

    void onObjectsUpdated(List<T> objects);

    void onObjectsDeleted(List<T> objects);
}
