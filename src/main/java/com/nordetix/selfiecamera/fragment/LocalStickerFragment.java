/*
 * Shows the files in the local sticker folder as a four-column grid where taps toggle selection,
 * and deletes the selected ones after a confirm dialog. The file-name and selected-name lists are
 * package-visible and shared with the adapter and the click and delete listeners, which read and
 * change them directly. On creation a hint slides in; when its animation ends, a one-shot timer
 * hides it a second later.
 */
package com.nordetix.selfiecamera.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nordetix.adlibrary.AdController;
import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.PhotoGridPage.CommonUtil;
import com.nordetix.selfiecamera.utils.DividerGridItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * 本地贴纸管理界面
 */

public class LocalStickerFragment extends Fragment {

    View deleteHint;
    StickerAdapter stickerAdapter;
    Timer hideTimer;//提示隐藏定时器

    /**
     * The adapter shows these names in this order and finds a sticker's cell with indexOf, so this
     * list must match what the grid displays.
     */
    List<String> stickerNames = new ArrayList<>();//本地贴纸文件名
    /**
     * Holds names, not positions; the click listener adds a name only when it is absent, so each
     * name appears at most once.
     */
    List<String> selectedNames = new ArrayList<>();//选中的

    /**
     * One listener is shared by every preview; it learns which sticker was tapped from the view
     * tag set in bindHolder.
     */
    View.OnClickListener itemClickListener = new StickerItemClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_local_dyn_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Data comes first because the adapter built in initRecyclerView reads stickerNames, and
        // the timer must exist before the hint's show animation ends and schedules the hide.
        initData();
        initRecyclerView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 没有选中项目返回false
     */
    public boolean clearSelectedStickers() {
        if (selectedNames.size() > 0) {
            // Copies the names before clearing so each formerly selected cell can be rebound;
            // bindHolder then finds no selection and hides its mark.
            List<String> copyList = new ArrayList<>();
            copyList.addAll(selectedNames);
            selectedNames.clear();
            String name;
            for (Iterator<String> iterator = copyList.iterator(); iterator.hasNext(); ) {
                name = iterator.next();
                stickerAdapter.notifyItemChanged(stickerNames.indexOf(name));
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Stops any pending hide; the field is already null if the task has run.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        super.onDestroy();
    }

    private List<String> loadStickerNames() {
        File stickersDir = new File(AppConstants.LOCAL_STICKER_DIR);
        List<File> stickers = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves an empty
        // list.
        File[] files = stickersDir.listFiles();
        if (files != null) {
            stickers = new ArrayList<>(Arrays.asList(files));
        }
        Collections.sort(stickers, new StickerFileComparator(this));
        List<String> stickerNames = new ArrayList<>();
        for (File sticker : stickers) {
            stickerNames.add(sticker.getName());
        }
        return stickerNames;
    }

    private RelativeLayout.LayoutParams layoutParams;

    private void initData() {
        stickerNames = loadStickerNames();
        // A quarter of the screen width, matching the four grid columns, e.g. 1080 px wide gives
        // 270 px.
        int imageWidth = CommonUtil.getDisplayMetrics(getActivity()).widthPixels / 4;
        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageWidth);
        hideTimer = new Timer();
        AdController.getController().requestAds(new int[]{7});
    }

    private void initRecyclerView(View rootView) {
        int spacing = getResources().getDimensionPixelSize(R.dimen.local_sticker_interval);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_sticker_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(), spacing / 2, spacing, spacing / 2, spacing, spacing));
        stickerAdapter = new StickerAdapter(this);
        recyclerView.setAdapter(stickerAdapter);
        deleteHint = rootView.findViewById(R.id.tv_please_delete);
        showDeleteHint(true);
        onStickersChanged();
    }

    void showDeleteHint(boolean show) {
        // Also called from the timer thread, so it first checks the fragment is still attached,
        // then hands the animation to the UI thread.
        if (getActivity() != null && getContext() != null) {
            getActivity().runOnUiThread(new SlideAnimationRunnable(this, show));
        }

    }

    final void scheduleHideHint() {
        // Schedules one hide a second later. After HideHintTask has run and cleared the timer,
        // calls here do nothing, including the one from the hide animation's end.
        if (hideTimer != null) {
            hideTimer.schedule(new HideHintTask(this), 1000);
        }
    }

    final void onStickersChanged() {
        if (getActivity() instanceof OnStickerSelectionListener) {
            ((OnStickerSelectionListener) getActivity()).onSelectedCountChanged(selectedNames.size());
        }
    }

    public void confirmDelete(Context context) {
        // Nothing selected means no dialog; the cancel button has no listener and only dismisses
        // it.
        if (selectedNames.size() == 0) {
            return;
        }
        new AlertDialog.Builder(context).setTitle(R.string.str_delete).
                setMessage(R.string.str_delete_sticker_cofirm).setPositiveButton(R.string.str_confirm, new DeleteConfirmListener(this)).
                setNegativeButton(R.string.str_cancle, null).show();
    }
}
