/*
 * Declares the minimal contract for a labelled secret that can report whether it is empty and can
 * be wiped.
 */
package util.pin;

interface SecretHolder {
	public boolean isEmpty();
	public void wipe();
	public String getLabel();
}
