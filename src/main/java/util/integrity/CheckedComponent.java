package util.integrity;

/**
 * One of the SDK's components that an integrity scan looks at for hooked methods.
 */
public class CheckedComponent {
}
