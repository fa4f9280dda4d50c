/*
 * Wraps a NativeBridge storage so that every method except the constructors runs under this
 * SecureList's monitor, letting only one thread at a time add, read, remove or clear elements.
 */
package com.welrotec.idp.mobile.core.util;

import java.util.List;

import util.internal.core.db.NativeBridge;

/**
 *
 * Synchronized list backed by a {@link NativeBridge} storage.
 *
 * @param <T> Type for SecureList
 */
public final class SecureList<T> {

    /**
     * Created once per instance and never reassigned; every element operation is passed on to it.
     */
    private final NativeBridge<T> storage;

    public SecureList() {
        storage = new NativeBridge<T>();
    }

    /**
     * A null list leaves the storage empty; otherwise each element is added in the list's
     * iteration order.
     */
    public SecureList(List<T> values) {
        this();
        if (values != null) {
            for (T value : values) {
                storage.add(value);
            }
        }
    }

    public synchronized void add(T value) {
        storage.add(value);
    }

    /**
     * The size of arg is read once before copying, and each element is fetched through arg's own
     * synchronized get. Only this list's lock spans the whole loop.
     */
    public synchronized void addAll(SecureList<T> arg){
        if (arg != null && arg.size() != 0)  {
            for (int i = 0, count = arg.size(); i < count; i++) {
                storage.add(arg.get(i));
            }

        }
    }

    public synchronized void clear() {
        storage.clear();
    }

    public synchronized  T get(int index) {
        return storage.get(index);
    }

    public synchronized  int indexOf(T object) {
        return storage.indexOf(object);
    }

    public synchronized  int size() {
        return storage.size();
    }

    public synchronized T remove(int index) {
        return storage.remove(index);
    }

    public synchronized boolean isEmpty() {
        return storage.isEmpty();
    }

    public synchronized T[] toArray(T[] objectList) {
        return storage.toArray(objectList);
    }
}
