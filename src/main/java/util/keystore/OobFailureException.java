/*
 * Reports an out-of-band failure as an OobException with the fixed code 5019, with or without a
 * cause.
 */
package util.keystore;

import com.welrotec.idp.mobile.oob.OobException;

public class OobFailureException extends OobException {
  public OobFailureException(Throwable cause, String message) {
    super(5019, cause, message);
  }
  
  public OobFailureException(String message) {
    super(5019, message);
  }
}
