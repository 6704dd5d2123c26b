package com.nordetix.selfiecamera.activity;

import android.os.Bundle;

import com.nordetix.selfiecamera.FilterStorePage.NewFragment;

/**
 * The filter store page: hosts the "New" filter list.
 */
public class FilterStoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFragment()).commit();
        }
    }
}
