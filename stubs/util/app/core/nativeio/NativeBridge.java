/*
 * Stand-in for idp-shared's event callback registration (the native library can't be had). The
 * library keeps a callback per event type and calls it when the event happens (a rooted device
 * found); here the callback is kept by its event type and registration succeeds. Nothing raises
 * the events, as on a device where none is found.
 */
package util.app.core.nativeio;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NativeBridge {
    private static final Map<Integer, Callbacks.PointerCallback> REGISTERED = new ConcurrentHashMap<>();

    private int eventType;
    private Callbacks.PointerCallback callback;

    /** The callbacks the library calls back with. */
    public interface Callbacks {
        interface PointerCallback extends Callback {
            void callback(Pointer arg);
        }
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setCallback(Callbacks.PointerCallback callback) {
        this.callback = callback;
    }

    /** Registers the callback for its event type with the library. */
    public void register() throws IOException {
        if (callback == null) {
            throw new IOException("callback missing");
        }
        REGISTERED.put(eventType, callback);
    }
}
