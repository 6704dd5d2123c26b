/*
 * Sets the store layout and adds the NewFragment list on first creation. The manage button logs an
 * event and opens StickerManageActivity.
 */
package com.nordetix.selfiecamera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.FilterStorePage.NewFragment;
import com.nordetix.selfiecamera.analytics.FilterStoreEvents;

/**
 * The filter store page: hosts the "New" filter list; its manage action opens the sticker manage page.
 */
public class FilterStoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_store);
        findViewById(R.id.btn_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterStoreEvents.filterManage();
                startActivity(new Intent(FilterStoreActivity.this, StickerManageActivity.class));
            }
        });
        // After a recreation the FragmentManager restores the list itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_store_container, new NewFragment()).commit();
        }
    }
}
