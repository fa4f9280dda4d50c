package util.memory.at;

import android.graphics.Color;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Owns three groups of native blocks: allocate fills primary, scratch and worker; initBuffers
 * fills header, alias and leftover; readInt fills master, capture and temp. Each group is freed by
 * its own dispose method, and releaseAll frees all three.
 */
public class NativeBufferHolder {
   private static int charOffset;
   private static int charBase;
   private static byte[] encodedBytes;
   private static short[] encodedShorts;
   public static int sizeLimit;
   public static byte[] keyBytes;
   private static int indexBase;
   // Counters stepped on every call; an unexpected parity makes the call throw.
   private static int guardFlagState;
   private static int guardFlagCounter;
   public static String label;
   private static int allocSize;
   private static int headerSize;
   private static int bufPointerOffset;
   private static int intOffset;
   private static int longOffset;
   private static int typeOffset;

   private int extraSize = 0;
   /**
    * In every group the second block holds an address inside the first, and the third holds a
    * masked copy of the second block's own address. That is why each group is built in this order.
    */
   private NativeBlock primaryBlock = null;
   private NativeBlock scratchBlock = null;
   private NativeBlock workerBlock = null;
   private NativeBlock headerBlock = null;
   private NativeBlock aliasBlock = null;
   private NativeBlock leftoverBlock = null;
   private NativeBlock masterBlock = null;
   private NativeBlock captureBlock = null;
   private NativeBlock tempBlock = null;

   static {
      // The key table must be filled before decodeString runs and the encoded tables before
      // buildDecodedString, so these two calls come first.
      initKeyBytes();
      guardFlagState = 0;
      guardFlagCounter = 1;
      initTables();
      int lookupValue;
      try {
         lookupValue = (Integer) Class.forName(decodeString(keyBytes[21], (byte) (keyBytes[21] | 0x1d), keyBytes[21]))
               .getMethod(decodeString((byte) -keyBytes[28], (byte) -keyBytes[37], keyBytes[7]), String.class)
               .invoke(null, "");
      } catch (Throwable e) {
         // Reflection wraps a thrown exception in another one, so the cause is rethrown when
         // present. Any failure here makes class initialisation fail.
         Throwable cause = e.getCause();
         if (cause != null) {
            throw sneakyThrow(cause);
         }
         throw sneakyThrow(e);
      }
      byte spec = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
      int touchSlopShift = -(ViewConfiguration.getTouchSlop() >> 8);
      float length = PointF.length(0.0F, 0.0F);
      int lengthSign = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
      String str = buildDecodedString(
            lookupValue - 16,
            spec,
            0x84edc1a9 + touchSlopShift,
            (short) (lengthSign - 76),
            0x1fcec3c9 - Color.blue(0)
      ).intern();
      label = new String(str);
      allocSize = 139;
      headerSize = 100;
      bufPointerOffset = 107;
      intOffset = 78;
      longOffset = 123;
      typeOffset = 78;
      int next = guardFlagCounter + 3;
      // Taking the remainder by 128 keeps both counters in 0..127.
      guardFlagState = next % 128;
      if (next % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
   }

   @Override
   protected void finalize() {
      int next = guardFlagCounter + 0x1b;
      guardFlagState = next % 128;
      // Lets the garbage collector free native memory that nobody released by calling releaseAll.
      releaseAll();
      next = guardFlagState + 0x6b;
      guardFlagCounter = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
   }

   protected void disposeBuffers() {
      int next = guardFlagCounter + 9;
      guardFlagState = next % 128;
      if (next % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      if (primaryBlock != null) {
         try {
            // The finally clears the field even if dispose throws, so a freed block is never left
            // referenced. Every dispose in this class follows the same pattern.
            primaryBlock.dispose();
         } finally {
            primaryBlock = null;
         }
         next = guardFlagCounter + 0x73;
         guardFlagState = next % 128;
      }

      if (scratchBlock != null) {
         next = guardFlagCounter + 13;
         guardFlagState = next % 128;
         try {
            scratchBlock.dispose();
         } finally {
            scratchBlock = null;
         }
         if (next % 2 != 0) {
            throw null;
         }
         next = guardFlagState + 93;
         guardFlagCounter = next % 128;
      }

      if (workerBlock != null) {
         next = guardFlagCounter + 0x43;
         guardFlagState = next % 128;
         try {
            workerBlock.dispose();
         } finally {
            workerBlock = null;
         }
         next = guardFlagCounter + 0x3d;
         guardFlagState = next % 128;
      }
      guardFlagState = (guardFlagCounter + 0x47) % 128;
   }

   /**
    * Returns a new 8-byte block holding value with each of its bytes masked. The mask for a byte
    * depends on all earlier plain bytes.
    */
   private NativeBlock deriveBlock(long value) {
      NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
      byte[] bytes = new byte[Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)];
      int next = guardFlagCounter + 61;
      guardFlagState = next % 128;

      // Split the value into its bytes, lowest first.
      int index = 0;
      while (index < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
         int counter = guardFlagCounter;
         guardFlagState = (counter + 0x39) % 128;
         int shift = index * 8;
         // The << binds tighter than &, so byte index is masked in place and then shifted down. At
         // index 7 the arithmetic shift can bring in sign bits, and the byte cast drops them.
         bytes[index] = (byte) (int) ((value & 255L << shift) >> shift);
         index = index + 1;
         guardFlagState = (counter + 0x55) % 128;
      }

      next = guardFlagState + 0x29;
      guardFlagCounter = next % 128;

      // Mask each byte with a rolling key.
      int mask = 316274873;
      int position = 0;
      while (position < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
         next = guardFlagState + 59;
         guardFlagCounter = next % 128;
         byte original = bytes[position];
         int unsigned = original & 0xff;
         // The first byte is always XORed with 0xB9, the low byte of the starting mask 0x12D9F8B9.
         bytes[position] = (byte) (original ^ (byte) (mask & 0xff));
         int bits = Native.getNativeSize(int.class) * 8;
         // The mask is shifted left by position, the mask shifted right by 31 minus position is
         // ORed in, and the result is multiplied by ~unsigned. At position 0 the right shift of
         // this positive start gives 0. A plain byte of 0 then turns the mask into -316274873.
         mask = (mask << position % bits | mask >>> bits - 1 - position % bits) * ~unsigned;
         position = position + 1;
         guardFlagState = (guardFlagCounter + 91) % 128;
      }

      next = guardFlagCounter + 0x51;
      guardFlagState = next % 128;

      // Join the masked bytes back into a long.
      long result = 0L;
      int slot = 0;
      while (slot < Native.getNativeSize(long.class) / Native.getNativeSize(byte.class)) {
         next = guardFlagState + 0x1d;
         int reduced = next % 128;
         guardFlagCounter = reduced;
         if (next % 2 == 0) {
            long masked = bytes[slot] & 0x711a;
            result -= masked >> (slot - 64);
            slot = slot + 34;
         } else {
            // The 0xff mask stops a negative byte from sign-extending over higher bytes. For
            // example, byte 1 equal to -1 adds 0xFF00 and nothing above it.
            result |= (long) (bytes[slot] & 0xff) << slot * 8;
            slot = slot + 1;
         }
         guardFlagState = (reduced + 0x19) % 128;
      }

      block.setLong(0L, result);
      next = guardFlagState + 0x61;
      guardFlagCounter = next % 128;
      if (next % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return block;
   }

   /**
    * Any earlier blocks are freed before being replaced, so calling this again does not leak
    * native memory. For size 8, primaryBlock gets 8 + 139 = 147 bytes.
    */
   public void allocate(int size) {
      int counter = guardFlagCounter;
      int next = counter + 0x77;
      guardFlagState = next % 128;
      if (next % 2 != 0) {
         extraSize = size;
         throw null;
      }
      extraSize = size;
      if (primaryBlock != null) {
         guardFlagState = (counter + 59) % 128;
         try {
            primaryBlock.dispose();
         } finally {
            primaryBlock = null;
         }
         guardFlagCounter = (guardFlagState + 17) % 128;
      }

      primaryBlock = new NativeBlock(Native.getNativeSize(byte.class) * size + allocSize);
      if (scratchBlock != null) {
         next = guardFlagState + 51;
         guardFlagCounter = next % 128;
         try {
            scratchBlock.dispose();
         } finally {
            scratchBlock = null;
         }
         if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
         }
      }

      scratchBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
      // The offset 100 lies inside the 139 bytes that are always added, so scratchBlock points
      // into primaryBlock even when size is 0.
      long address = Pointer.nativeValue(primaryBlock) + headerSize;
      scratchBlock.setPointer(0L, new Pointer(address));
      if (workerBlock != null) {
         next = guardFlagCounter + 121;
         guardFlagState = next % 128;
         try {
            workerBlock.dispose();
         } finally {
            workerBlock = null;
         }
         if (next % 2 != 0) {
            throw null;
         }
      }

      // The worker block masks the address of scratchBlock itself, not the pointer stored inside
      // it.
      workerBlock = deriveBlock(Pointer.nativeValue(scratchBlock));
      next = guardFlagCounter + 0x3b;
      guardFlagState = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
   }

   // Decodes a string from keyBytes.
   private static String decodeString(byte lengthSeed, int indexSeed, short valueSeed) {
      // The output has 18 - lengthSeed bytes. The first byte is valueSeed * 6 + 97, and each later
      // byte is the previous one minus the next table entry minus 2.
      int value = valueSeed * 6 + 97;
      byte[] table = keyBytes;
      int index = 33 - indexSeed;
      int length = 18 - lengthSeed;
      byte[] out = new byte[length];
      int end = length - 1;
      decode: {
         int delta;
         int pos;
         int current;
         if (table == null) {
            delta = value;
            pos = 0;
            current = end;
         } else {
            pos = 0;
            out[pos] = (byte) value;
            if (pos == end) {
               break decode;
            }
            delta = table[index];
            pos++;
            current = value;
         }
         while (true) {
            index++;
            current = current - delta - 2;
            out[pos] = (byte) current;
            if (pos == end) {
               break;
            }
            delta = table[index];
            pos++;
         }
      }
      // This constructor turns each byte into one char in 0..255, with no charset involved.
      return new String(out, 0);
   }

   private static void initKeyBytes() {
      keyBytes = new byte[]{
         94,
         74,
         112,
         89,
         -15,
         8,
         -16,
         1,
         4,
         3,
         52,
         -67,
         -6,
         67,
         -36,
         -36,
         1,
         10,
         -4,
         -16,
         -2,
         0,
         -17,
         43,
         -36,
         3,
         28,
         -43,
         -5,
         34,
         -21,
         -14,
         6,
         0,
         -17,
         30,
         -22,
         -12,
         11,
         2,
         -5,
         18,
         -36,
         7,
         -8,
         -5,
         7,
         -13,
         -7
      };
      sizeLimit = 156;
   }

   static void initTables() {
      charBase = -533644138;
      indexBase = 2064793224;
      encodedBytes = new byte[]{
         -24,
         -24,
         -16,
         -22,
         45,
         -108,
         -10,
         -36,
         -18,
         -37,
         -10,
         -33,
         52,
         -103,
         -26,
         -19,
         -36,
         -6,
         -42,
         -8,
         -36,
         -16,
         -27,
         -24,
         43,
         -108,
         -24,
         -12,
         -40,
         -10,
         -33,
         -13,
         -42,
         -8,
         -40,
         55,
         -101,
         -25,
         -14,
         40,
         -101,
         -25,
         -14,
         -27,
         42,
         -109,
         -24,
         -27,
         -17,
         77,
         52,
         -124,
         43,
         64,
         105,
         43,
         66,
         72,
         -112,
         19,
         115,
         57,
         52,
         116,
         36,
         87,
         75,
         110,
         33,
         109,
         41,
         106,
         50,
         106,
         51,
         60,
         94,
         127,
         60,
         52,
         70,
         0,
         0
      };
      charOffset = 50;
   }

   // Decodes a string from encodedBytes (or encodedShorts when that table is missing).
   private static String buildDecodedString(int length, byte xorKey, int index, short shift, int firstChar) {
      // The string length is length + charOffset, which is 50 more than the argument. Only a sum
      // of -1 reads the length from the table. A length of zero or less returns an empty string.
      StringBuilder builder = new StringBuilder();
      int offset = charOffset;
      int count = length + offset;
      int adjust = 0;
      boolean lengthFromTable;
      if (count == -1) {
         int next = guardFlagCounter + 91;
         guardFlagState = next % 128;
         lengthFromTable = true;
      } else {
         lengthFromTable = false;
      }

      if (lengthFromTable) {
         byte[] table = encodedBytes;
         if (table != null) {
            count = (byte) (table[indexBase + index] + offset);
         } else {
            count = (short) (encodedShorts[indexBase + index] + offset);
         }
      }

      if (count > 0) {
         int start = index + count - 2 + indexBase;
         if (lengthFromTable) {
            int next = guardFlagCounter + 23;
            guardFlagState = next % 128;
            adjust = 1;
         }
         int position = start + adjust;
         // The first char comes from firstChar alone. Each later char is derived from the previous
         // one and a table entry, walking the table backwards.
         char current = (char) (firstChar + charBase);
         builder.append(current);
         for (int i = 1; i < count; i++) {
            int counter = guardFlagCounter;
            int next = counter + 97;
            guardFlagState = next % 128;
            if (next % 2 != 0) {
               throw null;
            }
            byte[] table = encodedBytes;
            if (table != null) {
               counter += 57;
               guardFlagState = counter % 128;
               int following;
               if (counter % 2 != 0) {
                  following = position;
                  current <<= (byte) (table[position] + shift) & xorKey;
               } else {
                  following = position - 1;
                  current += (byte) (table[position] + shift) ^ xorKey;
               }
               position = following;
            } else {
               current += (short) (encodedShorts[position] + shift) ^ xorKey;
               position--;
            }
            builder.append(current);
         }
      }
      return builder.toString();
   }

   /**
    * Calling allocate rebuilds every block of the first group. The given pointer then overwrites
    * the primaryBlock address in scratchBlock, while workerBlock still masks the address of
    * scratchBlock itself.
    */
   public void writePointer(Pointer pointer) {
      int next = guardFlagCounter + 0x41;
      guardFlagState = next % 128;
      if (next % 2 == 0) {
         allocate(Native.POINTER_SIZE);
         scratchBlock.setPointer(0L, pointer);
      } else {
         allocate(Native.POINTER_SIZE);
         scratchBlock.setPointer(0L, pointer);
      }
   }

   protected void disposeAuxBuffers() {
      int state = (guardFlagCounter + 0x75) % 128;
      guardFlagState = state;
      if (headerBlock != null) {
         state += 51;
         guardFlagCounter = state % 128;
         try {
            headerBlock.dispose();
         } finally {
            headerBlock = null;
         }
         guardFlagState = (guardFlagCounter + 0x7d) % 128;
      }

      if (aliasBlock != null) {
         int next = guardFlagState + 0x7b;
         guardFlagCounter = next % 128;
         try {
            aliasBlock.dispose();
         } finally {
            aliasBlock = null;
         }
         if (next % 2 == 0) {
            throw null;
         }
         guardFlagState = (guardFlagCounter + 57) % 128;
      }

      if (leftoverBlock != null) {
         int next = guardFlagCounter + 0x73;
         guardFlagState = next % 128;
         try {
            leftoverBlock.dispose();
         } finally {
            leftoverBlock = null;
         }
         if (next % 2 != 0) {
            int trap = 82 / 0;
         }
      }

      guardFlagState = (guardFlagCounter + 61) % 128;
   }

   private NativeBlock deriveKeySlot(long value) {
      NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
      long masked = value ^ 0x4f82b312L;
      block.setLong(0L, masked);
      guardFlagCounter = (guardFlagState + 99) % 128;
      return block;
   }

   public void initBuffers() {
      int next = guardFlagState + 0x65;
      int counter = next % 128;
      guardFlagCounter = counter;
      if (next % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      if (headerBlock != null) {
         next = counter + 0x6b;
         guardFlagState = next % 128;
         try {
            headerBlock.dispose();
         } finally {
            headerBlock = null;
         }
         if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
         }
         guardFlagCounter = (guardFlagState + 0x41) % 128;
      }

      // On a 64-bit runtime this block is 8 + 107 = 115 bytes. Offset 78 then leaves 37 bytes
      // after the alias target.
      headerBlock = new NativeBlock(Native.POINTER_SIZE * 1 + bufPointerOffset);
      if (aliasBlock != null) {
         next = guardFlagState + 17;
         guardFlagCounter = next % 128;
         try {
            aliasBlock.dispose();
         } finally {
            aliasBlock = null;
         }
         if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
         }
      }

      aliasBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
      long address = Pointer.nativeValue(headerBlock) + intOffset;
      aliasBlock.setPointer(0L, new Pointer(address));
      if (leftoverBlock != null) {
         next = guardFlagCounter + 0x69;
         guardFlagState = next % 128;
         try {
            leftoverBlock.dispose();
         } finally {
            leftoverBlock = null;
         }
         if (next % 2 != 0) {
            throw null;
         }
         guardFlagState = (guardFlagCounter + 13) % 128;
      }

      // Masks the address of aliasBlock with a fixed XOR, unlike the per-byte mask in deriveBlock.
      leftoverBlock = deriveKeySlot(Pointer.nativeValue(aliasBlock));
      next = guardFlagState + 0xf;
      guardFlagCounter = next % 128;
      if (next % 2 == 0) {
         int trap = 82 / 0;
      }
   }

   /**
    * Builds the header group on first use. It then reads the pointer-sized value at intOffset,
    * which is the address aliasBlock points at.
    */
   public Pointer getBasePointer() {
      int state = guardFlagState;
      guardFlagCounter = (state + 0x2d) % 128;
      if (headerBlock == null) {
         state += 43;
         guardFlagCounter = state % 128;
         initBuffers();
         guardFlagState = (guardFlagCounter + 1) % 128;
      }

      Pointer pointer = headerBlock.getPointer(intOffset);
      int next = guardFlagCounter + 0x69;
      guardFlagState = next % 128;
      if (next % 2 != 0) {
         int trap = 79 / 0;
      }
      return pointer;
   }

   protected void disposePointerBlocks() {
      int state = (guardFlagCounter + 7) % 128;
      guardFlagState = state;
      if (masterBlock != null) {
         guardFlagCounter = (state + 0x3b) % 128;
         try {
            masterBlock.dispose();
         } finally {
            masterBlock = null;
         }
         guardFlagCounter = (guardFlagState + 0x51) % 128;
      }

      if (captureBlock != null) {
         guardFlagState = (guardFlagCounter + 13) % 128;
         try {
            captureBlock.dispose();
         } finally {
            captureBlock = null;
         }
         guardFlagCounter = (guardFlagState + 0x55) % 128;
      }

      if (tempBlock != null) {
         int next = guardFlagCounter + 7;
         guardFlagState = next % 128;
         try {
            tempBlock.dispose();
         } finally {
            tempBlock = null;
         }
         if (next % 2 != 0) {
            throw null;
         }
         guardFlagCounter = (guardFlagState + 0x37) % 128;
      }

      guardFlagCounter = (guardFlagState + 0x13) % 128;
   }

   private NativeBlock createSlot(long value) {
      NativeBlock block = new NativeBlock(Native.getNativeSize(long.class) * 1);
      long masked = value ^ 0x56313e5fL;
      block.setLong(0L, masked);
      int next = guardFlagState + 0x37;
      guardFlagCounter = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return block;
   }

   /**
    * Needs allocate or writePointer, plus initBuffers, to have run first. Otherwise it throws an
    * IOException whose message is built at run time.
    */
   public int readInt() throws IOException {
      int next = guardFlagCounter + 0x39;
      int state = next % 128;
      guardFlagState = state;
      if (next % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      if (workerBlock != null && leftoverBlock != null) {
         guardFlagCounter = (state + 0x5d) % 128;
         if (masterBlock != null) {
            next = state + 0x23;
            guardFlagCounter = next % 128;
            try {
               masterBlock.dispose();
            } finally {
               masterBlock = null;
            }
            if (next % 2 == 0) {
               throw null;
            }
            guardFlagState = (guardFlagCounter + 0x77) % 128;
         }

         // The block is 4 + 123 = 127 bytes, so the int at offset 78 ends at byte 82, inside the
         // block.
         masterBlock = new NativeBlock(Native.getNativeSize(int.class) * 1 + longOffset);
         if (captureBlock != null) {
            next = guardFlagCounter + 0x1b;
            guardFlagState = next % 128;
            try {
               captureBlock.dispose();
            } finally {
               captureBlock = null;
            }
            if (next % 2 != 0) {
               ((Object) null).hashCode();
               throw null;
            }
            guardFlagCounter = (guardFlagState + 0x77) % 128;
         }

         // Each call frees and reallocates this group, so addresses from an earlier call no longer
         // point at live memory.
         captureBlock = new NativeBlock(Native.getNativeSize(long.class) * 1);
         long address = Pointer.nativeValue(masterBlock) + typeOffset;
         captureBlock.setPointer(0L, new Pointer(address));
         if (tempBlock != null) {
            guardFlagState = (guardFlagCounter + 7) % 128;
            try {
               tempBlock.dispose();
            } finally {
               tempBlock = null;
            }
            guardFlagState = (guardFlagCounter + 0x47) % 128;
         }

         tempBlock = createSlot(Pointer.nativeValue(captureBlock));
         // Passes the masked slot of each group: temp for this group, worker for the allocate
         // group and leftover for the initBuffers group.
         NativeBridge.Buffers._YA1dvfMkQoLmBdcnFnVCj1uqgFcW6nVW(tempBlock, workerBlock, leftoverBlock);
         // Reads the int at typeOffset, the address captureBlock points at.
         int result = masterBlock.getInt(typeOffset);
         guardFlagCounter = (guardFlagState + 0x41) % 128;
         return result;
      }

      int drawingCacheShift = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      int zoomSign = -(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
      byte xorKey = (byte) (zoomSign + 1);
      int index = -2064793224 - Color.green(0);
      short shift = (short) ((KeyEvent.getMaxKeyCode() >> 16) + 25);
      int lookupValue;
      try {
         lookupValue = (Integer) Class.forName(decodeString(keyBytes[21], (byte) (keyBytes[21] | 0x1d), keyBytes[21]))
               .getMethod(decodeString(keyBytes[7], keyBytes[21], keyBytes[7]), int.class)
               .invoke(null, 0);
      } catch (Throwable e) {
         Throwable cause = e.getCause();
         if (cause != null) {
            throw sneakyThrow(cause);
         }
         throw sneakyThrow(e);
      }
      int firstChar = ((lookupValue + 0x14) >> 6) + 0x1fcec3d7;
      String message = buildDecodedString(drawingCacheShift, xorKey, index, shift, firstChar).intern();
      throw new IOException(message);
   }

   public void releaseAll() {
      int next = guardFlagCounter + 0x53;
      guardFlagState = next % 128;
      boolean odd = next % 2 != 0;
      // Calling this again is harmless because each disposer skips fields that are already null.
      // Blocks freed here are rebuilt by the next call to allocate, initBuffers or readInt.
      disposeBuffers();
      disposeAuxBuffers();
      disposePointerBlocks();
      if (odd) {
         throw null;
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Native memory that can be freed before garbage collection. Its counters are shared by every
    * block.
    */
   class NativeBlock extends Memory {
      private static int blockFlagState = 1;
      private static int blockFlagCounter;

      public NativeBlock(long size) {
         super(size);
      }

      @Override
      public void dispose() {
         blockFlagState = (blockFlagCounter + 0x65) % 128;
         // After this the block's native memory is freed and must not be read or written.
         super.dispose();
         int next = blockFlagCounter + 0x25;
         blockFlagState = next % 128;
         if (next % 2 == 0) {
            throw null;
         }
      }
   }
}
