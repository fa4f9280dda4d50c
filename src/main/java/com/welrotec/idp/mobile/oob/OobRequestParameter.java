/*
 * Holds a map of custom request headers with SecureString values, assembled through the nested
 * Builder. setCustomHeader rejects a null map with an IllegalArgumentException whose message comes
 * from decodeString, and otherwise passes the map to MapValidator before storing it. build hands
 * the builder to the private constructor, which takes the builder's map as its headers. Builder
 * methods update static counters that all Builder instances share.
 */
package com.welrotec.idp.mobile.oob;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.HashMap;
import java.util.Map;

import util.internal.oob.validation.MapValidator;

public class OobRequestParameter {

   /**
    * This is the builder's own map reference, so later changes made to the map given to
    * setCustomHeader show through getHeaders.
    */
   private Map<String, SecureString> headers;

   private OobRequestParameter(Builder oobRequestParameterBuilder) {
      headers = oobRequestParameterBuilder.customHeaders;
   }

   public Map<String, SecureString> getHeaders() {
      // If setCustomHeader was never called, this returns the builder's initial empty HashMap, not
      // null.
      return headers;
   }

   public static class Builder {

      /**
       * Starting with an empty map means build with no setCustomHeader call yields empty headers
       * instead of null.
       */
      private Map<String, SecureString> customHeaders = new HashMap<>();

      /**
       * Replaces the current headers instead of merging into them, so a second call keeps only the
       * second map.
       */
      public Builder setCustomHeader(Map<String, SecureString> headers) {
          int state = counter + 93;
          lastState = state % 128;
          if (state % 2 != 0) {
              int trap = 71 / 0;
          }
          // A null map falls through the empty branch to the exception below. A non-null map is
          // validated before assignment, so if validation throws, customHeaders keeps its previous
          // value.
          if ((headers == null)) {
 
          } else {
              MapValidator.validate(headers);
              customHeaders = headers;
              int next = lastState + 53;
              counter = next % 128;
              if (next % 2 == 0) {
                  throw null;
              }
              return this;
          }
          // The message text is produced at run time by decodeString, and intern returns the
          // canonical instance of it.
          throw new IllegalArgumentException(decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 221,
                  21 - TextUtils.getCapsMode("", 0, 0),
                  "",
                  TextUtils.indexOf("", '0', 0, 0) + 30, PhoneNumberUtils.compare("", "")).intern());
      }

      public OobRequestParameter build() {
          // The instance captures whatever map the builder holds at this moment.
          OobRequestParameter result = new OobRequestParameter(this);
          int state = counter + 1;
          lastState = state % 128;
          if (state % 2 != 0) {
              ((Builder) null).superHashCode();
              throw null;
          }
          return  result;
    }

       // Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
       private static String decodeString(int len, int temp, String source, int value, boolean inc) {
           int state = counter + 41;
           lastState = state % 128;
           if (state % 2 != 0) {
               ((Builder) null).superHashCode();
               throw null;
           }
           char[] zArray;
           char[] zArray1;
           if (source != null) {
              zArray = source.toCharArray();
              int next = counter + 121;
              lastState = next % 128;
           } else {
               zArray = null;
           }

           // Each output char is the source char plus len minus mask, and the char casts wrap it
           // modulo 65536. With len 221 and mask 127, every char is raised by 94.
           char[] temporaryCharArray = new char[value];
           for (int index = 0; index < value; index++) {
             temporaryCharArray[index] = (char) (zArray[index] + len);
             temporaryCharArray[index] = (char) (temporaryCharArray[index] - mask);
           }
          
           // A positive temp rotates the array left, moving the first temp chars to the end: for
           // value 5 and temp 2, abcde becomes cdeab. This needs temp to be no larger than value.
           if (( 0 < temp)) {
            int next = lastState + 73;
            counter = next % 128;
            zArray1 = new char[value];
            System.arraycopy(temporaryCharArray, 0, zArray1, 0, value);
            int index = value - temp;
            System.arraycopy(zArray1, 0, temporaryCharArray, index, temp);
            System.arraycopy(zArray1, temp, temporaryCharArray, 0, index);
        }

           if ((inc )) {
             zArray1 = new char[value];
             int index = 0;
             while (index < value) {
                 int next = counter + 93;
                 lastState = next % 128;
                 if (next % 2 != 0) {
                     zArray1[index] = temporaryCharArray[value % index << 0];
                     index += 120;
                     continue;
                 }
                 // Reverses the order of the chars, so cdeab becomes baedc.
                 zArray1[index] = temporaryCharArray[value - 1 - index];
                 index++;
             }
             temporaryCharArray = zArray1;
        }

           return new String(temporaryCharArray);
    }

        private int superHashCode() {
            return super.hashCode();
        }
        
        /**
         * This is subtracted from every decoded char.
         */
        private static int mask = 127;
        private static int counter = 1;
        private static int lastState;
    }

}
