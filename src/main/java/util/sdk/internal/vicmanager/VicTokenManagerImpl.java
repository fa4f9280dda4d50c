package util.sdk.internal.vicmanager;

import com.welrotec.idp.mobile.otp.vic.VicTokenManager;

/**
 * The VIC token manager of the {@link com.welrotec.idp.mobile.otp.vic.VicService}.
 */
public class VicTokenManagerImpl implements VicTokenManager {
}
