package util.provisioning2;

/**
 * A provisioning session the native library runs.
 */
public interface NativeHelper extends ResultSource {
}
