package util.encoding.bigint;

/** A supertype of Streamable; no member of it is called. */
public interface Sourced {
}
