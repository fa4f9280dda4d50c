package util.lib.runtime.reflect;

/*
 * Helper of the string decoders: loads a class whose name is a run of the hidden class-name table.
 * The table is hidden (empty here) and nothing is decoded: the run's characters are taken as they
 * are.
 */
public final class ClassResolver {

    private static final char[] TABLE = {};

    private ClassResolver() {}

    public static Object resolve(int start, char key, int length) throws ClassNotFoundException {
        return Class.forName(new String(TABLE, start, length));
    }
}
