/*
 * Keeps a process-wide BytesConsumer: setInstance stores one, and getInstance returns it, or a
 * DefaultCipher made at class load when none is stored. The slot and tempSlot counters only
 * advance and do not change which object is returned.
 */
package util.crypto.codec;

import util.crypto.impl.DefaultCipher;
import util.crypto.spi.BytesConsumer;

public final class EngineHolder {
	private static BytesConsumer current;
	private static BytesConsumer fallback = new DefaultCipher();
	private static int slot=1;
	private static int tempSlot;

	static{
		int i=tempSlot;
		int j=(i&0x03)+(i|0x03);
		slot=j%128;
		@SuppressWarnings("unused")
		boolean b=j%2==0;
	}
	public static void setInstance(
			BytesConsumer bytestransaction) {
		int j = (slot & 0x1f) + (slot | 0x1f);
		tempSlot = j % 128;
		boolean b=j%2!=0;
		current = bytestransaction;
		if(b)
		{
			throw null;
		}
	}

	public static BytesConsumer getInstance() {
		int j=(slot ^ 0x35)+((slot & 0x35) << 1);
		int t=j%128;
		tempSlot=t;
		@SuppressWarnings("unused")
		boolean b=j%2==0;
		BytesConsumer r = current;
		if(r == null){
			slot=(t + 35)%128;
			// Passing null to setInstance brings back this fallback.
			r = fallback;
		}else{
			slot=((t ^ 0x4f) + ((t & 0x4f) << 1))%128;
		}
		slot=(t + 109)%128;
		return r;
	}
}
