/*
 * Connects native callers to Java helper objects. Each public method takes JNA pointers and
 * arrays, hands them to a SessionBlock, BufferSession or CipherBuffers, reads back a status code,
 * and copies results into the caller's pointer reference or arrays. An IOException from a helper
 * becomes the status -100 instead of propagating. A shared INSTANCE is created in the static
 * block. Each public method also advances the static counters stateA and stateB and tests their
 * parity, which in some cases ends in a NullPointerException instead of a return.
 */
package util.oob.pointer;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.core.oob.memory.BufferSession;
import util.core.oob.memory.CipherBuffers;
import util.core.oob.memory.SessionBlock;

public class NativeBridge {
  private static int stateA;
  
  public static NativeBridge INSTANCE;
  
  private static int stateB;
  
  static {
    stateB = 1;
    INSTANCE = new NativeBridge();
    int i = stateA;
    int j = i & ~0x25 | ~i & 0x25;
    int k = -(-((i & 0x25) << 1));
    // m is stateA + 37, so after class initialisation stateB is 37.
    int m = ((j | k) << 1) - (k ^ j);
    stateB = m % 128;
    int n = m % 2;
  }
  
  public int openSession(Pointer pointer, PointerByReference reference) {
    int status;
    try {
      SessionBlock sessionBlock = new SessionBlock();
      sessionBlock.init();
      sessionBlock.setPointer(pointer);
      status = sessionBlock.getStatus();
      // The session pointer is written back only after getStatus. If any earlier call throws
      // IOException, the reference is left unchanged.
      reference.setValue(sessionBlock.getPointer());
      int i = stateA;
      int j = i ^ 0x6B;
      int k = (i & 0x6B) << 1;
      // j plus twice (i & 0x6B) equals i + 107.
      int m = (j & k) + (k | j);
      stateB = m % 128;
      int n = m % 2;
    } catch (IOException iOException) {
      status = -100;
    } 
    int i = stateB;
    int j = i ^ 0x45;
    // Works out to stateB + 69.
    int k = ((i & 0x45 | j) << 1) - j;
    stateA = k % 128;
    int m = k % 2;
    return status;
  }
  
  public int processBuffer(Pointer first, Pointer second, byte[] bytes, int[] ints) {
    int status;
    try {
      BufferSession bufferSession = new BufferSession();
      bufferSession.setFirstPointer(first);
      bufferSession.setSecondPointer(second);
      bufferSession.setBytes(bytes);
      bufferSession.setInts(ints);
      status = bufferSession.getStatus();
      byte[] resultBytes = bufferSession.getBytes();
      // Results are copied into the caller's arrays from index 0. A result longer than the given
      // array makes arraycopy throw IndexOutOfBoundsException.
      System.arraycopy(resultBytes, 0, bytes, 0, resultBytes.length);
      int[] resultInts = bufferSession.getInts();
      System.arraycopy(resultInts, 0, ints, 0, resultInts.length);
      int i = stateB;
      int j = i & 0x23;
      int k = i ^ 0x23 | j;
      int m = ((j | k) << 1) - (k ^ j);
      stateA = m % 128;
      int n = m % 2;
    } catch (IOException iOException) {
      status = -100;
    } 
    int i = stateA;
    int j = i & 0x11;
    int k = -(-(i ^ 0x11 | j));
    // m is stateA + 17, and an even m throws NullPointerException. For example, stateA 20 gives
    // 37, which is odd, so the status is returned.
    int m = (j & k) + (k | j);
    stateB = m % 128;
    if (m % 2 == 0)
      throw null;
    return status;
  }
  
  public int processFullBuffer(Pointer context, Pointer keyHandle, byte[] input, byte[] iv, int[] inputLengths, byte[] output, int[] outputLengths, int flags, byte[] tag, int[] tagLengths) {
    try {
      int result;
      try {
        CipherBuffers cipherBuffers = new CipherBuffers();
        cipherBuffers.setContext(context);
        cipherBuffers.setKeyHandle(keyHandle);
        cipherBuffers.setInput(input);
        int state;
        if (iv == null) {
          Pointer pointer;
          try {
            Object[] args = { 0L };
            // Without an IV, a JNA Pointer at native address 0 is built by reflection and set as
            // the output pointer instead.
            pointer = (Pointer)Class.forName("com.sun.jna.Pointer").getDeclaredConstructor(long.class).newInstance(args);
          } catch (Throwable throwable) {
            Throwable cause = throwable.getCause();
            if (cause != null)
              throw cause; 
            throw throwable;
          } 
          cipherBuffers.setOutputPointer(pointer);
          int i = stateB;
          int j = i & 0x65;
          int k = (i ^ 0x65 | j) << 1;
          int m = -((i | 0x65) & ~j);
          // state is stateB + 101 here and stateA + 105 in the IV branch.
          state = (k ^ m) + ((m & k) << 1);
          stateA = state % 128;
        } else {
          cipherBuffers.setIv(iv);
          int i = stateA;
          int j = i & 0x69;
          int k = -(-(i | 0x69));
          state = ((j | k) << 1) - (k ^ j);
          stateB = state % 128;
        } 
        int parity = state % 2;
        cipherBuffers.setInputLengths(inputLengths);
        cipherBuffers.setOutput(output);
        cipherBuffers.setOutputLengths(outputLengths);
        cipherBuffers.setFlags(flags);
        cipherBuffers.setTag(tag);
        cipherBuffers.setTagLengths(tagLengths);
        result = cipherBuffers.getResultCode();
        byte[] outputBytes = cipherBuffers.getOutputBytes();
        // The output bytes and lengths are copied into tag and tagLengths from index 0, so those
        // arrays must be at least as long as the results.
        System.arraycopy(outputBytes, 0, tag, 0, outputBytes.length);
        int[] resultLengths = cipherBuffers.getOutputLengths();
        System.arraycopy(resultLengths, 0, tagLengths, 0, resultLengths.length);
        int n = stateA + 87;
        stateB = n % 128;
        int p = n % 2;
      } catch (IOException iOException) {
        result = -100;
      } 
      int i = stateA;
      int j = i & 9;
      // k is stateA + 9. When k is even, calling superHashCode on a null reference throws
      // NullPointerException before the return.
      int k = j - ~-(-(i ^ 9 | j)) - 1;
      stateB = k % 128;
      if (k % 2 == 0) {
        ((NativeBridge)null).superHashCode();
        throw null;
      }
      return result;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    } 
  }
  
  // throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
  
  private int superHashCode() {
    return super.hashCode();
  }
}
