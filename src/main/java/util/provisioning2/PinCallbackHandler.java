/*
 * Receives a locally entered PIN from the provisioning callback, keeps a private copy of it and
 * hands out copies through getPinData. onPinEntered clones the input and then calls releaseLatch,
 * so a thread blocked on the optional semaphore can read the PIN once it is released.
 * onPinEntryCancelled wipes any stored PIN before it releases the same latch. Every method also
 * moves the two static counters, which all instances share, by adding a constant modulo 128
 * through bitwise sums. A parity other than the expected one ends in an ArithmeticException or a
 * NullPointerException.
 */
package util.provisioning2;

import com.welrotec.idp.mobile.authentication.mode.pin.PinAuthInput;
import com.welrotec.idp.mobile.otp.provisioning.DskppLocalPinCallback;

import java.util.concurrent.Semaphore;

import util.bridge.NativePinInput;
import util.secret.ByteArrays;

class PinCallbackHandler implements DskppLocalPinCallback {
	// Shared counters updated by every member; their parity selects the trap branches.
	private static int stateCounter = 1;
	private static int savedState;
	/**
	 * Null until onPinEntered runs; wipePinData clears the contents but keeps the reference.
	 */
	private NativePinInput pinData;
	/**
	 * Released once for each PIN entry or cancellation; the no-argument constructor leaves it
	 * null, and releaseLatch then skips the release.
	 */
	private final Semaphore pinLatch;

	PinCallbackHandler() {
		this.pinLatch = null;
	}

	PinCallbackHandler(Semaphore pinLatch) {
		this.pinLatch = pinLatch;
	}

	@Override
	public void onPinEntered(PinAuthInput pinData) {
		int counter = savedState;
		// (c ^ 21) + ((c & 21) << 1) is plain addition, so a savedState of 10 gives a stateCounter
		// of 31.
		stateCounter = ((counter ^ 21) + ((counter & 21) << 1)) % 128;
		int cts = stateCounter % 2;

		ByteArrays.checkNotNull(new Object[]{pinData});
		// The cast requires the clone to be a NativePinInput; if it is not, a ClassCastException
		// is thrown before the latch is released.
		this.pinData = (NativePinInput) pinData.clone();
		// The release comes after the store, so a waiter woken by the latch already finds the new
		// PIN through getPinData.
		releaseLatch();
		savedState = ((stateCounter & 31) + (stateCounter | 31)) % 128;
		cts = savedState % 2;
	}

	@Override
	public void onPinEntryCancelled() {
		int counter = stateCounter;
		int doubled = ((counter ^ 63) | (counter & 63)) << 1;
		int negated = -((~counter & 63) | (counter & ~63));
		// These three lines add 63, so a stateCounter of 0 gives a savedState of 63, which is odd
		// and takes the throwing branch.
		int sum = (doubled ^ negated) + ((negated & doubled) << 1);
		savedState = sum % 128;
		int cts = sum % 2;

		// Both branches wipe before they release, so the stored PIN is cleared before any waiter
		// resumes.
		if (cts != 0) {
			wipePinData();
			releaseLatch();
			int trap = 65 / 0;
		} else {
			wipePinData();
			releaseLatch();
		}

		counter = stateCounter;
		int mixed = counter ^ 3;
		int carry = (counter & 3) << 1;
		sum = (mixed & carry) + (carry | mixed);
		savedState = sum % 128;
		cts = sum % 2;
	}

	private void releaseLatch() {
		int counter = stateCounter;
		int low = counter & 1;
		// Together these lines compute counter + 1; a stateCounter of 4 gives a savedState of 5.
		int raised = -(-(counter ^ 1 | low));
		int sum = ((low | raised) << 1) - (raised ^ low);
		savedState = sum % 128;
		int cts = sum % 2;

		Semaphore wipeLatch = this.pinLatch;
		if (wipeLatch != null) {
			int next = savedState;
			int mixed = next & ~101 | ~next & 101;
			int carry = (next & 101) << 1;
			int total = ((mixed | carry) << 1) - (carry ^ mixed);
			stateCounter = total % 128;
			boolean trapped = total % 2 == 0;
			// The permit is released before the parity check, so even the throwing branch wakes
			// the waiter; total is savedState + 101.
			wipeLatch.release();
			if (trapped) {
				((PinCallbackHandler) null).hashCode();
				throw null;
			}

			counter = stateCounter;
			int flipped = counter ^ 47;
			sum = (((counter & 47) | flipped) << 1) - ~-flipped - 1;
			savedState = sum % 128;
			cts = sum % 2;
		}

		counter = savedState;
		int shared = counter & 89;
		int mixed = (counter | 89) & ~shared;
		int carry = shared << 1;
		// Computes savedState + 89; only an odd result returns normally.
		sum = (mixed ^ carry) + ((mixed & carry) << 1);
		stateCounter = sum % 128;
		if (sum % 2 != 0) {
			return;
		}
		int trap = 67 / 0;
	}

	NativePinInput getPinData() {
		int counter = stateCounter;
		int shared = counter & 63;
		int mixed = ~shared & (counter | 63);
		int carry = shared << 1;
		int sum = (mixed & carry) + (carry | mixed);
		savedState = sum % 128;
		int cts = sum % 2;

		NativePinInput current = this.pinData;
		NativePinInput pinDataValue;
		if (current != null) {
			// Callers get a duplicate rather than the stored reference; when no PIN is stored, the
			// method returns null.
			pinDataValue = current.duplicate();
			int next = savedState;
			int flipped = next ^ 115;
			int doubled = ((next & 115) | flipped) << 1;
			int negated = -flipped;
			sum = (doubled & negated) + (doubled | negated);
			stateCounter = sum % 128;
			cts = sum % 2;
		} else {
			counter += 4;
			// The value here is stateCounter + 3; an odd value throws instead of returning null.
			sum = counter - 1;
			savedState = sum % 128;
			if (sum % 2 != 0) {
				((PinCallbackHandler) null).hashCode();
				throw null;
			}
			pinDataValue = null;
		}

		counter = savedState;
		int flipped = counter ^ 83;
		int doubled = ((counter & 83) | flipped) << 1;
		int negated = -flipped;
		sum = ((doubled | negated) << 1) - (doubled ^ negated);
		stateCounter = sum % 128;
		if (sum % 2 != 0) {
			return pinDataValue;
		}
		int trap = 79 / 0;
		return pinDataValue;
	}

	public void wipePinData() {
		int counter = savedState;
		int raised = ((counter | 84) << 1) - (counter ^ 84);
		// raised | 0xffffffff is -1, so sum is counter + 84 - 1.
		int sum = (raised & ~0) + (raised | 0xffffffff);
		stateCounter = sum % 128;
		if (sum % 2 == 0) {
			((PinCallbackHandler) null).hashCode();
			throw null;
		}
		NativePinInput current = this.pinData;
		if (current != null) {
			int next = stateCounter;
			sum = ((next | 106) << 1) - (next ^ 106) - 1;
			savedState = sum % 128;
			int cts = sum % 2;
			// The contents are wiped in place and the field keeps its reference, so a later
			// getPinData still duplicates the wiped object.
			current.wipe();

			next = savedState;
			int shared = next & 61;
			sum = shared + (next ^ 61 | shared);
			stateCounter = sum % 128;
			cts = sum % 2;
		}

		counter = stateCounter;
		int flipped = counter ^ 15;
		int doubled = ((counter & 15) | flipped) << 1;
		int negated = -flipped;
		sum = (doubled & negated) + (doubled | negated);
		savedState = sum % 128;
		int cts = sum % 2;
	}
}
