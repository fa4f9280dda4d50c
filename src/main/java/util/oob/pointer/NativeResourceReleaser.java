/*
 * Releases a native resource through one private-constructed INSTANCE. release wraps the pointer
 * in a NativeBlock, reads an int from it and ignores IOException. Around this work it advances the
 * static counters stateA and stateB.
 */
package util.oob.pointer;

import com.sun.jna.Pointer;

import java.io.IOException;

import util.memory.at.NativeBlock;

public class NativeResourceReleaser {
  private static int stateA = 1;
  
  public static NativeResourceReleaser INSTANCE = new NativeResourceReleaser();
  
  private static int stateB;
  
  static {
    int i = stateA;
    // j is stateA + 47. With stateA starting at 1 this is 48, which is even, so class
    // initialisation passes.
    int j = ((i | 0x30) << 1) - (i ^ 0x30) - 1;
    stateB = j % 128;
    if (j % 2 != 0)
      throw null;
  }
  
  private NativeResourceReleaser() {}
  
  public void release(Pointer pointer) {
    try {
      NativeBlock nativeBlock = new NativeBlock();
      nativeBlock.setPointer(pointer);
      nativeBlock.readInt();
      int i = stateB;
      int j = ((i | 0x44) << 1) - (i ^ 0x44);
      // k works out to stateB + 67. From stateB 48 this sets stateA to 115.
      int k = ((j | 0xFFFFFFFF) << 1) - ~j;
      stateA = k % 128;
      int m = k % 2;
    } catch (IOException ignored) {
      // failures are ignored
    } 
    int i = stateA;
    int j = ((i | 0x70) << 1) - (i ^ 0x70);
    // k is stateA + 111, and an odd k throws NullPointerException through the null call. From
    // stateA 115, k is 226, which is even, so release returns.
    int k = ~j + ((j & ~0) << 1);
    stateB = k % 128;
    if (k % 2 != 0) {
      ((NativeResourceReleaser)null).superHashCode();
      throw null;
    }
  }
  
  private int superHashCode() {
    return super.hashCode();
  }
}
