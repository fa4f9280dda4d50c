/*
 * Reports whether a debugger is currently attached to this process through Android's Debug API,
 * and rewrites the class's static counters around the check.
 */
package util.secret;

import android.os.Debug;

import util.net.annotation.MethodMarker;

public class DebuggerCheck {

    /**
     * 디버거 연결 체크
     *
     * @return true : 연결, false: 정상
     */
    @MethodMarker
    public boolean isDebuggerAttached() {
        int i = flowIndex;
        int m = i + 67;
        flowMarker = m % 128;
        boolean t = Debug.isDebuggerConnected();
        int j = flowIndex + 11;
        flowMarker = j % 128;
        return t;
    }

    // -----------------------

    private static int flowMarker = 1;

    private static int flowIndex = 0;

}
