/*
 * Builds a NativeBridge that ties an event type to an OtpCallback and registers it, through one
 * shared instance created when the class loads. If registration fails with IOException, the
 * failure is swallowed and the caller gets no signal.
 */
package util.app.core.otp;

import java.io.IOException;

import util.app.core.nativeio.NativeBridge;

public class CallbackInstaller {

	// Control-flow state; the parity of these values selects between branches.
	private static int flowCounter;

	public static CallbackInstaller instance;

	private static int flowState;

	static {
		flowState = 1;
		instance = new CallbackInstaller();
		// flowCounter is still 0 here, so seed is 109, which is odd, and the throw is not taken.
		int seed = flowCounter + 109;
		flowState = seed % 128;
		if (seed % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
	}

	private CallbackInstaller() {}

	public void install(int eventType, OtpCallback callback) {
		NativeBridge bridge = new NativeBridge();
		bridge.setEventType(eventType);
		bridge.setCallback(callback);
		try {
			bridge.register();
			int registered = flowState + 47;
			flowCounter = registered % 128;
		} catch (IOException e) {
			// A failed registration is ignored.
		}
		int exit = flowState + 13;
		flowCounter = exit % 128;
	}
}
