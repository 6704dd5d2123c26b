/*
 * Keeps the delete button in step with the fragment's selection. The button starts disabled,
 * onSelectedCountChanged enables it while one or more stickers are selected, and a click goes to
 * the fragment's confirmDelete.
 */
package com.nordetix.selfiecamera.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.fragment.LocalStickerFragment;
import com.nordetix.selfiecamera.fragment.OnStickerSelectionListener;

/**
 * Hosts the local sticker page: its delete button asks to delete the chosen stickers, and Back first
 * clears the selection.
 */
public class StickerManageActivity extends FragmentActivity implements OnStickerSelectionListener {

	LocalStickerFragment fragment;
	View deleteButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_manage);
		deleteButton = findViewById(R.id.btn_delete_sticker);
		deleteButton.setEnabled(false);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.confirmDelete(StickerManageActivity.this);
			}
		});
		fragment = new LocalStickerFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.fl_sticker_container, fragment).commit();
	}

	@Override
	public void onSelectedCountChanged(int selectedCount) {
		deleteButton.setEnabled(selectedCount > 0);
	}

	@Override
	public void onBackPressed() {
		// When clearSelectedStickers returns true, Back is consumed and the button disabled;
		// otherwise Back leaves the page as usual.
		if (fragment.clearSelectedStickers()) {
			deleteButton.setEnabled(false);
			return;
		}
		super.onBackPressed();
	}
}
