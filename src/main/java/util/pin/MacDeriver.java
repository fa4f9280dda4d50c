/*
 * Declares a contract for computing a MAC of a requested length from a key and a counter.
 */
package util.pin;

import util.keystore2.AuthException;

interface MacDeriver
{
  byte[] computeMac(byte[] key, byte[] counter, int macLen)
    throws AuthException;
}
