package com.nornezo.am.dorrolor.app.startup.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fxhwlgmdqx.Loader;

public final class SplashActivity extends AppCompatActivity
{
    public static int $stable;

    static {
        // Static initialization finishes before onCreate can run, so the library is linked before
        // any native method here is called.
        System.loadLibrary("fxhwlgmdqx");
        Loader.l(-209135527);
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private final native void navigate(final Bundle savedInstanceState);

    private final native void decideLockRotationOrTablet();

    private final native void secureScreen();
}
