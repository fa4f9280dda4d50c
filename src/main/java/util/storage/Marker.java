/*
 * Declares a type with no members, usable only as a type tag.
 */
package util.storage;

public interface Marker {}
