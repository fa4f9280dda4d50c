package com.belrazo.core;

import java.util.Collection;

/**
 * Changes of a list of objects kept by a manager.
 */
public interface MXObjectsListener<T> {
    void onCreated(Collection<T> created);

    void onUpdated(Collection<T> updated);

    void onDeleted(Collection<T> deleted);
}
