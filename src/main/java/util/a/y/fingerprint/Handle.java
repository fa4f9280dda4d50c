/*
 * Exposes one int size for the NativeHandle objects that TokenFactory returns.
 */
package util.a.y.fingerprint;

public interface Handle
{
	int getSize();
}
