/*
 * Stand-in for the app's native library fxhwlgmdqx, which can't be had. The classes that load it
 * keep their System.loadLibrary calls; the behaviour it held is written in those classes, so the
 * library itself exports nothing.
 */
