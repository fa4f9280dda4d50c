package util.oob.message;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.oob.core.ipms.IpmsContent;

/**
 * A message that can be sent as IPMS content.
 */
public interface IpmsContentProvider {
    IpmsContent buildIpmsContent() throws UnsupportedEncodingException, OobException;
}
