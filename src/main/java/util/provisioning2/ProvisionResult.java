package util.provisioning2;

/**
 * The outcome of a provisioning step.
 */
public class ProvisionResult {
}
