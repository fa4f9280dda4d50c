/*
 * Dialog key listener that, on the back key, calls finish on what KeyConstants.access$101900
 * returns for its KeyConstants.
 */
package util.lib.core.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyConstants$1 implements DialogInterface.OnKeyListener {
	final KeyConstants this$0;

	KeyConstants$1(KeyConstants keyconstants) {
		this$0 = keyconstants;
	}

	@Override
	public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
		// 4 is KeyEvent.KEYCODE_BACK
		if (i == 4) {
			KeyConstants.access$101900(this$0).finish();
			// Returning true consumes the back key; other keys return false and stay with the
			// dialog.
			return true;
		} else {
			return false;
		}
	}
}
