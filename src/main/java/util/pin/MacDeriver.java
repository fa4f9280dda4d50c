package util.pin;

import util.core.otp.error.AuthException;

interface MacDeriver
{
  byte[] computeMac(byte[] key, byte[] counter, int macLen)
    throws AuthException;
}
