package util.net.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.junit.Test;

import util.net.client.pinning.http.HttpMethod;

public class RequestDispatcherTest {

    private static final byte[] CONTENT = {1, 2, 3};

    /** Every request and fetch first traces a message decoded from a blank table, and stops there. */
    @Test
    public void requestsStopAtTheirBlankTraceMessage() throws Exception {
        RequestDispatcher dispatcher = new RequestDispatcher(null, new ConnectionManager());
        try {
            dispatcher.requestSync(HttpMethod.DEFAULT, CONTENT, CONTENT, Collections.<String>emptyList());
            fail("request sent");
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertEquals(32, lineIn(stop, "doRequest"));
        }
        try {
            dispatcher.fetchResult(CONTENT);
            fail("fetch sent");
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertEquals(63, lineIn(stop, "doFetch"));
        }
    }

    private static int lineIn(Throwable thrown, String method) {
        for (StackTraceElement frame : thrown.getStackTrace()) {
            if (frame.getClassName().equals(RequestDispatcher.class.getName()) && frame.getMethodName().equals(method)) {
                return frame.getLineNumber();
            }
        }
        return -1;
    }
}
