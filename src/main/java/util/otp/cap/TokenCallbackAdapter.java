/*
 * Acts as a TokenListener for token creation. createToken asks the CapTokenProvider for a
 * CapToken, with or without a byte array. onSuccess and onError log through Logger, then post a
 * SuccessNotifier or ErrorNotifier to the main looper so the TokenCreationCallback runs on the
 * main thread. Log texts are rebuilt by readStringLE from static tables, with one step value taken
 * from a static int method found by reflection, whose names encodeText builds from encodedKeys.
 * Every method also advances the shared callCounter and debugCounter, and the parity of those sums
 * picks each branch.
 */
package util.otp.cap;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.otp.Token;
import com.welrotec.idp.mobile.otp.TokenManager;
import com.welrotec.idp.mobile.otp.cap.CapToken;

import java.util.Map;

import util.token.config.TokenListener;
import util.otp.token.logging.Logger;

class TokenCallbackAdapter implements TokenListener {
   public static int SEED;
   private static short[] shortValues;
   public static byte[] encodedKeys;
   /**
    * These two counters stay within 0..127. They start at 0 and 1, and every update takes a
    * non-negative counter plus a positive constant modulo 128.
    */
   private static int callCounter;
   private static int debugCounter;
   private static int token1;
   private static int token2;
   private static byte[] byteValues;
   private static int header;
   /**
    * Supplies the CapToken returned by createToken.
    */
   final CapTokenProvider provider;
   /**
    * Appended as a number after the decoded prefix in the onSuccess debug message.
    */
   final int suffix;
   /**
    * Given to Logger.debug as an extra argument after the message.
    */
   final String name;
   /**
    * Read by SuccessNotifier and ErrorNotifier when they run on the main thread, not called
    * directly here.
    */
   final TokenManager.TokenCreationCallback callback;

   static {
      // Fills encodedKeys before the counters and tables below are set, so encodeText can read it
      // on the first onSuccess.
      initTables();
      TokenCallbackAdapter.callCounter = 0;
      TokenCallbackAdapter.debugCounter = 1;
      TokenCallbackAdapter.token1 = -800682177;
      TokenCallbackAdapter.token2 = -849816930;
      TokenCallbackAdapter.byteValues = new byte[] { -46, -41, 63, 96, 99, -121, 29, -27, -8, -9, 41, 0, 0, 0 };
      TokenCallbackAdapter.header = 35;
   }

   // Decodes a string from the lookup tables; a key of -1 reads the length from the table.
   private static String readStringLE(final int key, final byte count, final int startOffset, final short step, final int encodedLen) {
      final StringBuilder sb = new StringBuilder();
      // The output length is header + key. Only when that sum is -1 is the length read from the
      // table instead, and then b shifts the starting index by one.
      int mapLength = TokenCallbackAdapter.header + key;
      final boolean b = mapLength == -1;
      if (b) {
         final int next = callCounter + 107;
         debugCounter = next % 128;
         if (next % 2 != 0) {
            if (TokenCallbackAdapter.byteValues == null) {
               mapLength = (short)(TokenCallbackAdapter.header + TokenCallbackAdapter.shortValues[TokenCallbackAdapter.token2 + startOffset]);
            } else {
               mapLength = (byte)(TokenCallbackAdapter.header + TokenCallbackAdapter.byteValues[TokenCallbackAdapter.token2 + startOffset]);
            }
         } else {
            final byte[] byteValues = TokenCallbackAdapter.byteValues;
            int now = 90 / 0;
            if (byteValues == null) {
               mapLength = (short)(TokenCallbackAdapter.header + TokenCallbackAdapter.shortValues[TokenCallbackAdapter.token2 + startOffset]);
            } else {
               mapLength = (byte)(TokenCallbackAdapter.header + TokenCallbackAdapter.byteValues[TokenCallbackAdapter.token2 + startOffset]);
            }
         }
      }
      // A length of zero or less returns an empty string.
      if (mapLength > 0) {
         int n = startOffset + mapLength - 2 + TokenCallbackAdapter.token2 + (b ? 1 : 0);
         // The first character comes straight from encodedLen offset by token1. Every later one is
         // the previous character changed by a table byte shifted by step and mixed with count, so
         // each depends on all before it.
         char c = (char)(encodedLen + TokenCallbackAdapter.token1);
         sb.append(c);
         for (int i = 1; i < mapLength; ++i) {
            final byte[] byteValues = TokenCallbackAdapter.byteValues;
            // byteValues is private and set non-null in the static block, so this table is the one
            // read.
            if (byteValues != null) {
               final int next = debugCounter + 33;
               callCounter = next % 128;
               // The parity of debugCounter + 33 chooses between subtracting an OR-mixed byte and
               // adding an XOR-mixed byte.
               if (next % 2 != 0) {
                  c = (char)(c - ((byte)(byteValues[n] + step) | count));
                  n += 111;
               } else {
                  c = (char)(c + ((byte)(byteValues[n] + step) ^ count));
                  --n;
               }
            }
            else {
               c += (short)(shortValues[n] + step) ^ count;
               --n;
               final int next = debugCounter + 19;
               callCounter = next % 128;
            }
            sb.append(c);
         }
      }
      return sb.toString();
   }

   TokenCallbackAdapter(final CapTokenProvider provider, final int suffix, final String name, final TokenManager.TokenCreationCallback callback) {
      this.provider = provider;
      this.suffix = suffix;
      this.name = name;
      this.callback = callback;
   }

   @Override
   public Token createToken(final String s, final byte[] array) throws IdpException {
      // entry works out to debugCounter + 81. From a debugCounter of 1 that gives 82, which is
      // even, so the call goes on with callCounter at 82.
      final int counter = debugCounter;
      final int mixed = counter ^ 0x51;
      final int entry = ((counter & 0x51 | mixed) << 1) - ~-mixed - 1;
      final int entryCounter = entry % 128;
      callCounter = entryCounter;
      if (entry % 2 != 0) {
         throw null;
      }
      CapToken capToken;
      // A non-null array selects the two-argument getToken; a null array uses the name-only
      // lookup.
      if (array != null) {
         capToken = this.provider.getToken(s, array);
         // This adds 79 to debugCounter: from 1 it stores 80 in callCounter.
         final int current = debugCounter;
         final int doubled = (current ^ 0x4f | current & 0x4f) << 1;
         final int negated = -(~current & 0x4f | current & ~0x4f);
         final int next = (doubled ^ negated) + ((negated & doubled) << 1);
         callCounter = next % 128;
      } else {
         // This adds 77 to entryCounter: 82 gives 159, which is odd, so the name-only getToken
         // runs and debugCounter becomes 31.
         final int next = (entryCounter ^ 0x4d) + ((entryCounter & 0x4d) << 1);
         debugCounter = next % 128;
         if (next % 2 != 0) {
            capToken = this.provider.getToken(s);
         } else {
            capToken = this.provider.getToken(s);
            int fault = 50 / 0;
         }
      }
      // This adds 89 to callCounter. On the array path 80 gives 169, which is odd, so capToken is
      // returned and debugCounter becomes 41. On the null path 82 gives 171, also odd.
      final int exit = callCounter + 90 - 1;
      debugCounter = exit % 128;
      if (exit % 2 == 0) {
         ((TokenCallbackAdapter) null).superHashCode();
         throw null;
      }
      return capToken;
   }

   @Override
   public void onSuccess(final Token token, final Map<String, String> map) {
      // Reflection below can throw checked exceptions. The outer catch passes any Throwable
      // through sneakyThrow, so the method needs no throws clause.
      try {
         final int fling = -(-(ViewConfiguration.getMaximumFlingVelocity() >> 16));
         final int flingMask = -((fling | 0xffffffff) & ~(fling & ~0));
         final int tagKey = ((flingMask | 0xffffffe1) << 1) - (flingMask ^ 0xffffffe1);
         // complexToFloat(0) is 0, so floatSign is 0 and floatMask is 1. The count byte passed to
         // readStringLE then works out to 1 + 0x2e - 1 = 46.
         final float complexToFloat = TypedValue.complexToFloat(0);
         final int floatSign = -(-(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
         final int floatMask = -((floatSign | 0xffffffff) & ~(floatSign & ~0));
         final long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
         final int tagOffset = 849816929 - ~(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
         final short tagStep = (short)(ViewConfiguration.getScrollDefaultDelay() >> 16);
         final int capsMode = -TextUtils.getCapsMode("", 0, 0);
         final int capsAnd = capsMode & 0x2fb97124;
         final int capsOr = capsMode | 0x2fb97124;
         final String tag = readStringLE(~tagKey + ((tagKey & ~0) << 1), (byte)(((floatMask | 0x2e) << 1) - (floatMask ^ 0x2e) - 0 - 1), tagOffset, tagStep,
               (capsAnd & capsOr) + (capsOr | capsAnd)).intern();
         final StringBuilder builder = new StringBuilder();
         final int size = View.MeasureSpec.getSize(0);
         final int sizeMasked = size & ~0x1e;
         final int prefixKey = ((size | 0xffffffe1) & ~sizeMasked) + (sizeMasked << 1);
         final int red = -Color.red(0);
         final int redMask = red | 0xffffff86;
         final byte prefixCount = (byte)((redMask << 1) - ~-(~(red & ~0x79) & redMask) - 1);
         final int branchMarker = 48;
         final int charIndex = -TextUtils.indexOf("", '0', 0);
         final int prefixOffset = (charIndex ^ 0x32a72d64) + ((charIndex & 0x32a72d64) << 1);
         int reflectedValue;
         try {
            // encodedKeys[7] seeds the class name, and one less seeds the method name. encodeText
            // makes lengthSeed * 13 + 5 bytes, so with the seeds 1 and 0 the names are 18 and 5
            // characters long.
            final byte[] keys = TokenCallbackAdapter.encodedKeys;
            final byte classKey = (byte)keys[7];
            final byte classStep = (byte)classKey;
            final Class<?> type = Class.forName(encodeText(classKey, classStep, (byte)classStep));
            final byte methodKey = (byte)(keys[7] - 1);
            final byte methodStep = (byte)methodKey;
            // The method is looked up with no parameter types and invoked with a null receiver, as
            // a static method. Its Integer result, shifted right by 22, becomes the step for the
            // prefix string.
            reflectedValue = (Integer)type.getMethod(encodeText(methodKey, methodStep, (byte)methodStep), (Class<?>[])null).invoke(null, (Object[])null);
         }
         catch (final Throwable t) {
            // Method.invoke wraps a failure of the called method in an exception whose cause is
            // the real error. So the cause is rethrown when present, otherwise the exception
            // itself.
            final Throwable cause = t.getCause();
            if (cause != null) {
               throw cause;
            }
            throw t;
         }
         final int zeroIndex = -TextUtils.indexOf("", '0');
         final int zeroMask = -(~zeroIndex & ~0 | zeroIndex & 0);
         // The message is built in order: the decoded prefix, then suffix, then a decoded trailer,
         // all interned before appending.
         final StringBuilder message = builder.append(readStringLE(prefixKey, prefixCount, prefixOffset, (short)(reflectedValue >> 22),
               ((zeroMask | 0x2fb97114) << 1) - (zeroMask ^ 0x2fb97114) - 1).intern()).append(this.suffix);
         final int slop = -(ViewConfiguration.getWindowTouchSlop() >> 8);
         final int slopKey = -29 - ~-(~slop & ~0 | slop & 0) - 1;
         final int fadeDuration = ViewConfiguration.getScrollBarFadeDuration() >> 16;
         final int tapTimeout = ViewConfiguration.getTapTimeout() >> 16;
         final short suffixStep = (short)(ViewConfiguration.getFadingEdgeLength() >> 16);
         final int measuredSize = View.MeasureSpec.getSize(0);
         Logger.debug(tag, message.append(readStringLE(((slopKey | 0xffffffff) << 1) - ~slopKey, (byte)((fadeDuration ^ 0xe) + ((fadeDuration & 0xe) << 1)),
               ((tapTimeout | 0x32a72d68) << 1) - (tapTimeout ^ 0x32a72d68), suffixStep,
               (measuredSize ^ 0x2fb970ee) + ((measuredSize & 0x2fb970ee) << 1)).intern()).toString(), this.name);
         // The callback is posted to the main looper rather than called here, so it runs later on
         // the main thread whatever thread reported success.
         new Handler(Looper.getMainLooper()).post(new SuccessNotifier(this, token, map));
         final int counter = callCounter;
         // This adds 27 to callCounter. An odd sum maps to 73, and the method ends normally.
         final int next = (counter ^ 0x1b) + ((counter & 0x1b) << 1);
         debugCounter = next % 128;
         if ((next % 2 != 0 ? 73 : branchMarker) != 73) {
            int fault = 65 / 0;
         }
      }
      catch (final Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public void onError(final IdpException ex) {
      // The readStringLE arguments are built from results of empty-string TextUtils calls and
      // zero-argument View and Drawable calls, recombined with fixed constants.
      final int emptyIndex = -TextUtils.indexOf("", "");
      final int keyLow = ~emptyIndex & ~0x1e | emptyIndex & 0x1e;
      final int keyHigh = -(-((emptyIndex & ~0x1e) << 1));
      final int countBase = -(-TextUtils.indexOf("", "", 0));
      final int countAnd = countBase & 0x2e;
      final int countOr = -(-(countBase ^ 0x2e | countAnd));
      final int offsetBase = -TextUtils.getOffsetBefore("", 0);
      final short step = (short)Drawable.resolveOpacity(0, 0);
      final int sizeBase = -(-View.MeasureSpec.getSize(0));
      final int sizeMask = -((sizeBase | 0xffffffff) & ~(sizeBase & ~0));
      // The decoded message is logged together with the exception before the error is handed on.
      Logger.error(readStringLE(((keyLow | keyHigh) << 1) - (keyHigh ^ keyLow), (byte)((countAnd & countOr) + (countOr | countAnd)),
            (offsetBase & 0x32a72d62) - ~(offsetBase | 0x32a72d62) - 1, step, (sizeMask & 0x2fb97124) + (sizeMask | 0x2fb97124) - 0 - 1).intern(),
            ex);
      // As in onSuccess, delivery goes through the main looper via ErrorNotifier, not a direct
      // callback call.
      new Handler(Looper.getMainLooper()).post(new ErrorNotifier(this, ex));
      final int counter = debugCounter;
      // sum is debugCounter + 66 and next is sum - 1, so next is debugCounter + 65. From 1 that is
      // 66, which is even, and the method returns normally.
      final int sum = (counter ^ 0x42) + ((counter & 0x42) << 1);
      final int next = ((sum | 0xffffffff) << 1) - ~sum;
      callCounter = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
   }

   /**
    * The 25 entries cover every index encodeText reads for seeds 1 and 0, the highest being 24.
    */
   private static void initTables() {
      encodedKeys = new byte[] { 62, 31, 98, -106, -15, 8, -16, 1, 4, 3, 52, -67, -6, 67, -36, -36, 1, 10, -4, -16, -2, -14, 35, -23, 3 };
      SEED = 147;
   }

   // Rebuilds a name from encodedKeys as a running sum of the table bytes.
   private static String encodeText(final int indexSeed, final short valueSeed, final byte lengthSeed) {
      // With all seeds 1, as onSuccess passes for the class name, length is 18 and index starts at
      // 3. With all seeds 0 it is 5 bytes from index 20.
      final int length = lengthSeed * 13 + 5;
      int index = 20 - indexSeed * 17;
      final byte[] encodedKeys = TokenCallbackAdapter.encodedKeys;
      int value = 109 - valueSeed * 12;
      final byte[] array = new byte[length];
      final int last = length - 1;
      int position = 0;
      if (encodedKeys == null) {
         value = value + -last - 2;
      }
      while (true) {
         array[position] = (byte)value;
         // Index advances before the next read, so the first delta is encodedKeys[start + 1]. From
         // start 3 the 17 deltas come from indexes 4 to 20; from start 20 the 4 deltas come from
         // 21 to 24.
         index++;
         if (position == last) {
            // The two-argument String constructor sets each char's high byte to 0, so every byte
            // becomes one char in 0..255.
            return new String(array, 0);
         }
         final byte delta = encodedKeys[index];
         position++;
         // Each next byte is the previous value minus the table delta minus 2, truncated to a byte
         // when stored.
         value = value + -delta - 2;
      }
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable, checked or not, leaves unchanged.
      // Callers write throw sneakyThrow(t) only so flow analysis sees the method end.
      throw (T)thrown;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
