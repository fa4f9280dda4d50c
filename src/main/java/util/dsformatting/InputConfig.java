package util.dsformatting;

/**
 * How an input primitive is presented to the user; the primitives carry it along.
 */
public class InputConfig {
}
