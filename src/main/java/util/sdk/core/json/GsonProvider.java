/*
 * Keeps one static g. On the first call it is created with new g().ˊ() and then ˎ() is called on
 * it. Each handled type is passed to ˋ with its adapters: Date, SecureString, SecureByteArray, and
 * the two OOB response value types. Every call returns gsonInstance.ॱ(), computed again from the
 * same configured instance.
 */
package util.sdk.core.json;

import com.welrotec.idp.mobile.core.util.SecureByteArray;
import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.oob.message.OobTransactionSigningResponse;
import com.welrotec.idp.mobile.oob.message.OobTransactionVerifyResponse;

import java.util.Date;

import util.a.y.dh.g;
import util.a.y.dh.h;

public final class GsonProvider {
  private static g gsonInstance;

  /**
   * Because the method is synchronized, concurrent first callers cannot both see null and set up
   * two instances. The ˋ calls therefore run only once.
   */
  public synchronized static h getGson() {
    if (gsonInstance == null) {
      (gsonInstance = new g().ˊ()).ˎ();

      // HANDLE DATE TYPES
      gsonInstance.ˋ(Date.class, new DateDeserializer());
      gsonInstance.ˋ(Date.class, new DateSerializer());
      // HANDLE SECURE STRING TYPE
      gsonInstance.ˋ(SecureString.class, new SecureStringDeserializer());
      gsonInstance.ˋ(SecureString.class, new SecureStringSerializer());
      // SecureString and SecureByteArray each get a third object, whose class implements i, in
      // addition to the m and t adapters that Date also gets.
      gsonInstance.ˋ(SecureString.class, new SecureStringCreator());
      // HANDLE SECURE BYTE ARRAY TYPE
      gsonInstance.ˋ(SecureByteArray.class, new SecureByteArrayDeserializer());
      gsonInstance.ˋ(SecureByteArray.class, new SecureByteArraySerializer());
      gsonInstance.ˋ(SecureByteArray.class, new SecureByteArrayCreator());
      gsonInstance.ˋ(OobTransactionVerifyResponse.OobTransactionVerifyResponseValue.class,
          new VerifyResponseValueAdapter());
      gsonInstance.ˋ(OobTransactionSigningResponse.OobTransactionSigningResponseValue.class,
          new SigningResponseValueAdapter());
    }
    return gsonInstance.ॱ();
  }

}
