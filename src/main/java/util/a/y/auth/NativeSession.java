/*
 * Drives the native side through the NativeResources, NativeBuffer and NativeHandle helpers and
 * absorbs their IOExceptions: execute ignores the failure, while transmit and receiveData return
 * -100. The static phase and cursor counters are stepped on each call and are shared by all calls.
 */
package util.a.y.auth;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.idplib.NativeBuffer;
import util.idplib.NativeHandle;
import util.idplib.NativeResources;

public class NativeSession {
	private static int phase = 1;
	/**
	 * Created before the static block runs, when phase is already 1.
	 */
	public static NativeSession INSTANCE = new NativeSession();
	private static int cursor;
	static {
		// With phase at 1, e is 46 and cursor becomes 46.
		int e = phase + 45;
		cursor = e % 128;
		if ((e % 2 != 0 ? 22 : 27) == 22) {int ww = 62 / 0;}
	}
	public void execute(AuthResultCallback authCallback, WriteCallback writeCallback) {
		NativeResources f = new NativeResources();
		// Both callbacks are attached before readInt is called on the same NativeResources.
		f.registerCallback(authCallback);
		f.bindCallback(writeCallback);
		failed: {
			try {
				f.readInt();
			} catch (IOException e) {
				break failed;
			}
			int g = cursor;
			int flipped = g & ~0x3d | ~g & 0x3d;
			int doubled = -(-((g & 0x3d) << 1));
			// r reduces to cursor + 61: the flipped bits plus twice the overlap give the sum.
			int r = ((flipped | doubled) << 1) - (doubled ^ flipped);
			phase = r % 128;
			int parity = r % 2;
		}
		int e = phase;
		int next = (e ^ 0xf) - ~-(-((e & 0xf) << 1)) - 1;
		cursor = next % 128;
		int k = next % 2;
	}

	int transmit(Pointer token, byte[] data, int length) {
		int r = -100;
		failed: {
			try {
				NativeBuffer b = new NativeBuffer();
				b.storePointer(token);
				b.writeBytes(data);
				b.writeInt(length);
				// r is assigned only after all three writes and the read succeed, so any
				// IOException leaves -100.
				r = b.readInt();
			} catch (IOException w) {
				break failed;
			}
			int g = cursor;
			int combined = g | 0x41;
			int next = (combined << 1) - (~(g & 0x41) & combined);
			phase = next % 128;
			int k = next % 2;
		}
		int e = cursor;
		int next = (e & 0x69) - ~-(-(e | 0x69)) - 1;
		phase = next % 128;
		int k = next % 2;
		return r;
	}

	int receiveData(PointerByReference tok) {
		int key;
		failed: {
			try {
				NativeHandle tk = new NativeHandle();
				tk.allocate();
				key = tk.readInt();
				// tok is set only on success; on IOException it keeps its earlier value and -100
				// is returned.
				tok.setValue(tk.getPointer());
			} catch (IOException w) {
				key = -100;
				break failed;
			}
			int g = cursor;
			int shifted = ((g | 8) << 1) - (g ^ 8);
			int next = ((shifted | 0xffffffff) << 1) - ~shifted;
			phase = next % 128;
			int k = next % 2;
		}
		int e = phase;
		int overlap = e & 0x3f;
		int next = overlap + (e ^ 0x3f | overlap);
		cursor = next % 128;
		int k = next % 2;
		return key;
	}
}
