package util.app.core.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's services and configurations, kept by name.
 */
public final class ServiceRegistry {
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final Map<String, Object> services = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** Returns the service kept under that name, or null when there is none. */
    public Object lookup(String name) {
        return services.get(name);
    }
}
