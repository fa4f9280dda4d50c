package util.secure.engine;

import com.sun.jna.Pointer;

import java.io.IOException;

import util.nativeio.NativeHandle3;

/**
 * Hands four native pointers to the native layer and returns its status code.
 */
public class NativeBridge {

	 private static int stateCounter = 1;
    
    public static NativeBridge instance
            = new NativeBridge();

     private static int lastState;

     static {
         int next = stateCounter + 73;
         lastState = next % 128;
     }
   
    private NativeBridge() {
    }

    /**
     * @return The status reported by the native layer, or -100 if an I/O error occurred.
     */
	 	 public int processRequest(final Pointer configHandle, final Pointer credentialHandle, final Pointer pinValue1, final Pointer pinValue2) {
		 int result = -100;
		 try {
			 final NativeHandle3 nh = new NativeHandle3();
	            nh.writePointer(configHandle);
	            nh.writeSecondPointer(credentialHandle);
	            nh.writeTertiaryPointer(pinValue1);
	            nh.writeFourthPointer(pinValue2);
	            
	            result = nh.readInt();
	            int next = stateCounter + 71;
	            lastState = next % 128;
	        }catch (IOException e) {
	            // keep the failure code
	        }
	        int next = lastState + 0xd;
	        stateCounter = next % 128;
	        return result;
	    }

}
