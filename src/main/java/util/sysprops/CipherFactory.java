package util.sysprops;

/**
 * The owner of the system-property actions (SystemPropertyAction, KeyedPropertyAction) that read
 * properties under AccessController.doPrivileged; no member of it is called.
 */
final class CipherFactory {
}
