package util.registry;

/**
 * The kind of value a data object holds, which picks the rule its value is checked with.
 */
public enum RuleType {
    NUMERIC,
    ALPHANUMERIC_SPECIAL,
    UNRESTRICTED,
    TEMPLATE
}
