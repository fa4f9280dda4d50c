package com.nornezo.am.dorrolor.app.startup.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.belrazo.binder.model.entity.GroupObject;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.core.MEPCoreManager;
import com.belrazo.mepsdk.internal.dashboard.DashboardActivity;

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
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        secureScreen();
        decideLockRotationOrTablet();
        navigate(savedInstanceState);
    }

    /**
     * Opens the home screen once; a splash restored from saved state has done so already. When
     * the launcher brings back a task that is already running, the task is shown as it was.
     */
    private final void navigate(final Bundle savedInstanceState)
    {
        if (savedInstanceState != null) {
            return;
        }
        final Intent intent = getIntent();
        if (!isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction())) {
            finish();
            return;
        }
        // The home screen opens once the org's group has loaded (or failed to), so that it shows
        // the org's name and colour.
        MEPCoreManager.getInstance().getGroupManager().retrieveMockGroup(new Interactor.Callback<GroupObject>() {
            @Override
            public void onCompleted(GroupObject group) {
                openHome(intent);
            }

            @Override
            public void onError(int errorCode, String message) {
                openHome(intent);
            }
        });
    }

    /**
     * The home screen, with the data (a deep link's URI) and extras this start was given and the
     * tag that says it came from the splash.
     */
    private void openHome(final Intent intent)
    {
        final Bundle extras = intent != null && intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        extras.putString("from_tag", "splash");
        final Intent home = DashboardActivity.getStartIntent(this, extras);
        home.setData(intent != null ? intent.getData() : null);
        startActivity(home);
        finish();
    }

    /**
     * Phones stay in portrait; tablets (large screens and up) may rotate.
     */
    private final void decideLockRotationOrTablet()
    {
        final int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Keeps the screen out of screenshots and the recent-apps preview.
     */
    private final void secureScreen()
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
