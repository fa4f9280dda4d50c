/*
 * Stand-in for the vendor UI's adaptive fragment host screen (vendor library, can't be had):
 * shows the fragment named in its extras ("fragment", with "args").
 */
package com.belrazo.binder.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.base.MXActivity;

public class FragmentHostActivity extends MXActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("fragment");
        if (savedInstanceState == null && name != null) {
            Fragment f = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            f.setArguments(getIntent().getBundleExtra("args"));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        }
    }
}
