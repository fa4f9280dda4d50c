package unnamed;

import java.util.Vector;

/**
 * A decoded wallet: version, id, its entries (ConfigEntry) and attributes. Its keys are the
 * entries' keys, sharing their arrays and attributes.
 */
public class LockRequest extends StoreContext {
    public int version;
    public String id;
    public Vector entries = new Vector();
    public AttributeSet2 attributes = new AttributeSet2();
}
