/*
 * Holds three groups of JNA native memory, each made of a data block, an eight-byte block holding
 * an address offset into that data, and one more block holding that pointer block's own address in
 * encoded form. initBuffers or storePointer builds the first group, and allocateIntBuffer or
 * writeInts builds the second. readNextInt needs both, builds the third group, passes the encoded
 * blocks of all three to a native library call, then reads an int back from the third data block.
 * Every allocator disposes of the block a field already holds before replacing it, and releaseAll
 * or finalize frees them all.
 */
package util.nativeio;

import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import util.core.natives.codec.CharMixer2;

import java.io.IOException;

/**
 * Manages several buffers in native memory.
 */
public class NativeBuffers{
	
    /**
     * Byte count last passed to initBuffers; it is recorded here but not read again in this class.
     */
    private int capacity=0;
    /**
     * First group: block_A is the data, super_block_A holds block_A's address plus addressBias,
     * and super_block_B holds super_block_A's address as encoded by allocateLongBlock.
     */
    private MemoryBlock block_A=null;
	private MemoryBlock super_block_A=null;
	private MemoryBlock super_block_B=null;
	private int intCapacity=0;
	/**
	 * Second group: block_S is the data, super_block_E points pointerBias bytes into it, and
	 * super_block_I holds super_block_E's address xored by allocateXoredBlock.
	 */
	private MemoryBlock block_S=null;
	private MemoryBlock super_block_E=null;
	private MemoryBlock super_block_I=null;
	/**
	 * Third group, rebuilt on each readNextInt: block_E is the data, super_block_Z points longBias
	 * bytes into it, and super_block_NI holds super_block_Z's address masked by
	 * allocateMaskedBlock.
	 */
	private MemoryBlock block_E=null;
	private MemoryBlock super_block_Z=null;
	private MemoryBlock super_block_NI=null;
			
    @Override
    protected void finalize() {
    	// Frees native memory if the object is collected without an explicit releaseAll.
    	releaseAll();
    }

    //allocates the byte buffer and the blocks that point into it
    public void initBuffers(int size) {
    	capacity=size;
        if(block_A!=null) {
            try {
                block_A.dispose();
            } finally {
                block_A=null;
            }
        }
    	// sizeKey extra bytes keep the pointer at offset addressBias inside the block; for size 8
    	// this gives 147 bytes, with the pointer at byte 104 and 43 bytes after it.
    	block_A=new MemoryBlock(size*Native.getNativeSize(byte.class)+sizeKey);
    	if(super_block_A!=null){
    		try {
    			super_block_A.dispose();
    		} finally {
    			super_block_A=null;
    		}
    	}
    	super_block_A=new MemoryBlock(Native.getNativeSize(long.class)*1);
    	super_block_A.setPointer(0,new Pointer(Pointer.nativeValue(block_A)+addressBias));

    	if(super_block_B!=null){
    		try {
    			super_block_B.dispose();
    		} finally {
    			super_block_B=null;
    		}
    	}
    	// The address of super_block_A is encoded, not the pointer stored inside it.
    	super_block_B=allocateLongBlock(Pointer.nativeValue(super_block_A));
    }

	public void storePointer(Pointer pointer) {    	
		// Rebuilds the first group with pointer-sized room. It then replaces the offset address in
		// super_block_A with the given pointer, so super_block_B leads to that pointer instead of
		// into block_A.
		initBuffers(Native.POINTER_SIZE);
		super_block_A.setPointer(0,pointer);
    }
	
    public	int readNextInt() throws IOException{
        // The first and second groups must both exist; otherwise nothing is allocated and an
        // IOException is thrown.
        if(super_block_B==null || super_block_I==null)
            throw new IOException(decodeString("").intern());
        if(block_E!=null) {
            try {
                block_E.dispose();
            } finally {
                block_E=null;
            }
        }
        // Four bytes plus intXorKey (131) gives 135 bytes, so the int read at longBias (98) fits
        // with room to spare.
        block_E=new MemoryBlock(Native.getNativeSize(int.class)*1+intXorKey);
        if(super_block_Z!=null) {
            try {
                super_block_Z.dispose();
            } finally {
                super_block_Z=null;
            }
        }
        super_block_Z=new MemoryBlock(Native.getNativeSize(long.class)*1);
        super_block_Z.setPointer(0,new Pointer(Pointer.nativeValue(block_E)+longBias));
        if(super_block_NI!=null) {
            try {
                super_block_NI.dispose();
            } finally {
                super_block_NI=null;
            }
        }
        super_block_NI=allocateMaskedBlock(Pointer.nativeValue(super_block_Z));
		// The native call receives the encoded addresses of the third, first and second groups, in
		// that order.
		IdpNativeCall3Args16.library._4kFxKYx8fA4CZE3rdU46QuNhMKCaSF1K7(super_block_NI, super_block_B, super_block_I);
		
		// Reads the int at the exact byte super_block_Z points to.
		return block_E.getInt(longBias);
    }

	public void writeInts(int[] X) throws IOException{
        allocateIntBuffer(X.length);
        // Writes at pointerBias, the byte super_block_E points to, so the native side sees X
        // starting from its first element.
        long o=pointerBias;
        block_S.write(o, X, 0, X.length);
    }
	
	/**
	 * A Memory subclass that re-declares dispose as public, so this class can free blocks before
	 * they are collected.
	 */
	class MemoryBlock extends Memory{
		public MemoryBlock(long bytes) {
			super(bytes);
		}
		@Override
		public void dispose(){
			super.dispose();
		}		
	}
	
	//stores the value byte-wise, each byte xored with a rolling key
	private MemoryBlock allocateLongBlock(long ptr) {
		MemoryBlock memoryBlock=new MemoryBlock(Native.getNativeSize(long.class)*1);
		byte[] b=new byte[Native.getNativeSize(long.class)/Native.getNativeSize(byte.class)];
    	int v1=880535953;
	    // Each byte of ptr, lowest first, is xored with the low byte of v1. v1 is then shifted and
	    // multiplied by the complement of that plain byte, so each later key byte depends on all
	    // earlier plain bytes.
	    for(int i=0;i<Native.getNativeSize(long.class)/Native.getNativeSize(byte.class);i++) {
	    	b[i]=(byte)ptr;
	    	int original=b[i]&255;
		    b[i]=(byte)(original^(v1&255));
		    v1=((v1<<(i%(Native.getNativeSize(int.class)*8)))|(v1>>>(Native.getNativeSize(int.class)*8-1-i%(Native.getNativeSize(int.class)*8))))*~original;
	    	ptr=ptr>>8;
	    }
	    ptr=0;
		// Reassembles the bytes little-endian, with byte i going to bits 8i to 8i+7.
		for(int i=0;i<Native.getNativeSize(long.class)/Native.getNativeSize(byte.class);i++) {		
			ptr=ptr|(((long)(b[i]&255))<<(8*i));
		}
	    memoryBlock.setLong(0,ptr);
	    return memoryBlock;		
	}

    private MemoryBlock allocateXoredBlock(long ptr) {
		MemoryBlock memoryBlock=new MemoryBlock(Native.getNativeSize(long.class)*1);
		// The constant only has low bits set, so only the low 32 bits of the address change.
		memoryBlock.setLong(0,ptr^0x2a0b1a0dL);
		return memoryBlock;
	}

	public void allocateIntBuffer(int size) {    	
    	intCapacity=size;
        if(block_S!=null) {
            try {
                block_S.dispose();
            } finally {
                block_S=null;
            }
        }
    	// (a^m)+((a&m)<<1) equals a+m; for size 2, a is 8 and 133+16 gives 149 bytes, which is
    	// 8+141.
    	block_S=new MemoryBlock(((size*Native.getNativeSize(int.class))^maskInt)+((maskInt&(size*Native.getNativeSize(int.class)))<<1));
    	if(super_block_E!=null) {
    		try {
    			super_block_E.dispose();
    		} finally {
    			super_block_E=null;
    		}
    	}
    	super_block_E=new MemoryBlock(Native.getNativeSize(long.class)*1);
    	super_block_E.setPointer(0,new Pointer(Pointer.nativeValue(block_S)+pointerBias));
		if(super_block_I!=null) {
			try {
				super_block_I.dispose();
			} finally {
				super_block_I=null;
			}
		}
		super_block_I=allocateXoredBlock(Pointer.nativeValue(super_block_E));
    }	
    
    /**
     * Each release step nulls the fields it disposes, so a later call or finalize does not dispose
     * a block twice.
     */
    public void releaseAll() {
    	releaseFirstGroup();
    	releaseSecondGroup();
    	releaseThirdGroup();
    }

	protected void releaseFirstGroup() {
        if(block_A!=null) {
            try {
                block_A.dispose();
            } finally {
                block_A=null;
            }
        }
		if(super_block_A!=null) {
    		try {
    			super_block_A.dispose();
    		} finally {
    			super_block_A=null;
    		}
    	}
    	if(super_block_B!=null) {    		
    		try {
    			super_block_B.dispose();
    		} finally {
    			super_block_B=null;
    		}
    	}   
	}

	protected void releaseSecondGroup() {
		if(block_S!=null) {
    		try {
    			block_S.dispose();
    		} finally {
    			block_S=null;
    		}
    	}
    	if(super_block_E!=null) {
    		try {
    			super_block_E.dispose();
    		} finally {
    			super_block_E=null;
    		}
    	}
    	if(super_block_I!=null) {    		
    		try {
    			super_block_I.dispose();
    		} finally {
    			super_block_I=null;
    		}
    	}
	}

	protected void releaseThirdGroup() {
		if(block_E!=null) {
    		try {
    			block_E.dispose();
    		} finally {
    			block_E=null;
    		}
    	}
    	if(super_block_Z!=null) {
    		try {
    			super_block_Z.dispose();
    		} finally {
    			super_block_Z=null;
    		}
    	}
        if(super_block_NI!=null) {    		
    		try {
    			super_block_NI.dispose();
    		} finally {
    			super_block_NI=null;
    		}
    	}
	}

	private MemoryBlock allocateMaskedBlock(long ptr) {
		MemoryBlock mb=new MemoryBlock(Native.getNativeSize(long.class)*1);
		// As in allocateXoredBlock, only the low 32 bits of the address are changed.
		long r=ptr^0x77d32f37L;
		mb.setLong(0,r);
		return mb;
	}

	public int readInt(int z) throws IOException{
		if(block_S!=null) {
			// This equals z+pointerBias; for z=2 it is 96+4=100. z is therefore a byte offset from
			// where writeInts put X[0], and element k sits at z=4k.
			int n=(z^pointerBias)+((z&pointerBias)<<1);
			int vall=block_S.getInt(n);
			return vall;
		} 
		throw new IOException(decodeString("").intern());
	}	
    
    static void initCharKeys(){
    	NativeBuffers.keyA='\u91a0';
		NativeBuffers.keyB='\ubb9b';
		NativeBuffers.keyC='\u3688';
		NativeBuffers.keyD='\u773c';
    }
	
	private static char keyA;			
	private static char keyB;			
	private static char keyC;			
	private static char keyD;			

	static{
		// This block comes before cachedString in the source, so the keys are set before
		// decodeString first runs.
		initCharKeys();
	}
    
	public static String cachedString=new String(decodeString("").intern());	

	//decodes two chars at a time; the first decoded char holds the length
	private static String decodeString(String encoded){
    	char[] chars=encoded.toCharArray();
    	char[] decoded=new char[chars.length];
    	
    	char[] pair=new char[2];
		for(int i=0;i<chars.length;i+=2){
    		pair[0]=chars[i   ];pair[1]=chars[i+ 1];
    		CharMixer2.mixPair(pair,keyA, keyD, keyB,keyC);
    		decoded[i   ]=pair[0];decoded[i+1]=pair[1];	
    	}
    	return new String(decoded,1,(int)decoded[0]);
    }
	/**
	 * These offsets are mutable statics; reads line up with writes only while pointerBias and
	 * longBias keep the values they had when the blocks were allocated.
	 */
	private static int sizeKey=139;
	private static int addressBias=104;
	private static int maskInt=141;
	private static int pointerBias=98;
	private static int intXorKey=131;
	private static int longBias=98;
}
