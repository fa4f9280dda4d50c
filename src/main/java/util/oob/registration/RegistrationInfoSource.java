/*
 * Supplies the current registration OobSession, or fails with OobException.
 */
package util.oob.registration;

import com.welrotec.idp.mobile.oob.OobException;

import util.sdk.oob.session.OobSession;

public interface RegistrationInfoSource {
    OobSession getRegistrationInfo() throws OobException;
}
