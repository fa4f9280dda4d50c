package unnamed;

import java.util.Vector;

/**
 * The keys (KeyEntry) that the device lock masks.
 */
public class StoreContext {
    public Vector keys = new Vector();
}
