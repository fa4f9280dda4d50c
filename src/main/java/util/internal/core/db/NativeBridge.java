package util.internal.core.db;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage behind {@link com.welrotec.idp.mobile.core.util.SecureList}: a plain list of the
 * values in the order they were added.
 *
 * @param <T> type of the values
 */
public class NativeBridge<T> {
    private final List<T> values = new ArrayList<T>();

    public void add(T value) {
        values.add(value);
    }

    public T get(int index) {
        return values.get(index);
    }

    public int indexOf(T value) {
        return values.indexOf(value);
    }

    public int size() {
        return values.size();
    }

    public T remove(int index) {
        return values.remove(index);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public T[] toArray(T[] array) {
        return values.toArray(array);
    }

    public void clear() {
        values.clear();
    }
}
