/*
 * Stand-in for the loader of the app's native library fxhwlgmdqx, which can't be had. The real one
 * links the native bodies of a class before its first use; here those bodies are written in the
 * classes themselves, so there is nothing to link.
 */
package fxhwlgmdqx;

public final class Loader
{
    private Loader() {}

    /** Links the native methods of the class that the key names: nothing to do here. */
    public static void l(int key) {}
}
