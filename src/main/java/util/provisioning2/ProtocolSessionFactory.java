/*
 * Creates a new ProtocolSession on each createSession call; the static counters it updates do not
 * influence the session returned.
 */
package util.provisioning2;

import util.pin.ProtocolSession;

public class ProtocolSessionFactory {
    // Obfuscation counters; they never affect the returned value.
    private static int stateA;
    private static int stateB = 1;

    public ProtocolSession createSession() {
        ProtocolSession session = new ProtocolSession();
        int counter = stateA + 93;
        stateB = counter % 128;
        int parity = counter % 2;
        return session;
    }
}
