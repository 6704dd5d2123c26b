/*
 * Shows a horizontal list whose first three items pick a photo aspect ratio and whose items after
 * position 3 pick a photo-pane layout, plus a timer button and a back button. The fragment is
 * built with either a ratio or a pane root, uses it to mark the current item, and forwards each
 * choice to the activity through RatioPaneCallback. The timer button cycles a stored space-time
 * preference through three values.
 */
package com.nordetix.selfiecamera.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.AppConstants;
import com.nordetix.selfiecamera.ApplicationPreference;
import com.nordetix.selfiecamera.adapter.OnItemClickListener;
import com.nordetix.selfiecamera.adapter.SelectAdapter;
import com.nordetix.selfiecamera.analytics.GridPageEvents;
import com.nordetix.selfiecamera.bean.PhotoPaneRoot;
import com.nordetix.selfiecamera.utils.ViewRotator;

import java.util.Arrays;

public class RatioListFragment extends RotatableFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnItemClickListener {
    private PhotoPaneRoot paneRoot;
    /**
     * Zero means no ratio was supplied, and currentRatioIndex then falls back to paneRoot.
     */
    private float ratio;
    private ImageButton timerButton;

    /**
     * Besides the base class's rotation, passes each child currently attached to the ratio list to
     * ViewRotator.rotate; ratioList stays null until the view exists.
     */
    public
    @Override
    void onOrientationChanged(int degrees) {
        super.onOrientationChanged(degrees);
        if (ratioList != null) {
            for (int i = 0; i < ratioList.getChildCount(); i++) {
                ViewRotator.rotate(ratioList.getChildAt(i));
            }
        }
    }

    /**
     * Use one factory or the other; onCreate checks the pane-root key first, so only one key is
     * expected in the arguments.
     */
    public static Fragment newInstanceForPane(PhotoPaneRoot paneRoot) {
        Fragment fragment = new RatioListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_pane_root", paneRoot);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstanceForRatio(float ratio) {
        Fragment fragment = new RatioListFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("current_ratio", ratio);
        fragment.setArguments(bundle);
        return fragment;

    }

    private RecyclerView ratioList;
    /**
     * Parallel arrays: the icon at each index belongs to the space-time value at the same index,
     * so both arrays must keep the same length.
     */
    private int[] spaceTimes = {0, 1, 3};
    private int[] spaceIcons = {R.drawable.ic_space_0, R.drawable.ic_space_1, R.drawable.ic_space_3};

    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("current_pane_root")) {
                paneRoot = (PhotoPaneRoot) bundle.getSerializable("current_pane_root");
            } else if (bundle.containsKey("current_ratio")) {
                ratio = bundle.getFloat("current_ratio");
            }
        }
    }

    /**
     * Stays null when the activity does not implement RatioPaneCallback, and every callback below
     * is then skipped.
     */
    private
    @Nullable
    RatioPaneCallback paneListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RatioPaneCallback) {
            paneListener = (RatioPaneCallback) activity;
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ratio_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(new RatioTouchListener(this));
        setupRatioList(view);
    }

    private void setupRatioList(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ratioList = (RecyclerView) view.findViewById(R.id.hlv_ratios);
        ratioList.setLayoutManager(layoutManager);
        RatioAdapter ratioAdapter = new RatioAdapter(this, ratioList, getActivity());
        ratioAdapter.setOnItemClickListener(this);
        // Marks the current item before the adapter is attached; -1 comes back when neither a
        // known ratio nor a listed pane was given.
        ratioAdapter.setItemSelected(currentRatioIndex(), true);
        ratioList.setAdapter(ratioAdapter);
        view.findViewById(R.id.ib_menu_back).setOnClickListener(this);
        timerButton = (ImageButton) view.findViewById(R.id.ib_timer);
        timerButton.setOnClickListener(this);
        // Reads the stored value without advancing and writes it back, so a stored value that is
        // not in spaceTimes is rewritten as 0.
        applySpaceTime(getSpaceTimeSetting(false));
        // addRotatableViews applies the current rotation at once, so the button matches the screen
        // before the next orientation event.
        addRotatableViews(Arrays.asList(new View[]{timerButton}));
    }

    private int currentRatioIndex() {
        int result = -1;
        // Ratios are matched by exact float equality, so callers must pass the same constants used
        // here; for example, 1.3333F maps to position 1.
        if (ratio != 0) {
            if (ratio == 1.0F) {
                result = 0;
            } else if (ratio == 1.3333F) {
                result = 1;
            } else if (ratio == AppConstants.FULL_RATIO) {
                result = 2;
            }
        } else if (paneRoot != null) {
            // Position is 4 plus the index in PANE_ROOTS, e.g. PANE_ROOTS[0] gives 4; a pane that
            // is not found leaves index at -1 and gives 3.
            int index = -1;
            for (int j = 0; j < AppConstants.PANE_ROOTS.length; j++) {
                if (AppConstants.PANE_ROOTS[j].equals(paneRoot)) {
                    index = j;
                    break;
                }
            }
            // pane items follow the three ratio items and the item at position 3
            result = 1 + index + 3;
        }
        return result;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is -1 when the group's check is cleared; an id outside the three cases leaves
        // ratio at 0, so nothing is sent.
        if (checkedId != -1) {
            float ratio = 0;
            switch (checkedId) {
                case R.id.rb_1_1:
                    ratio = 1.0F;
                    break;
                case R.id.rb_4_3:
                    ratio = 1.3333F;
                    break;
                case R.id.rb_full:
                    ratio = AppConstants.FULL_RATIO;
                    break;
            }
            if (ratio != 0 && paneListener != null) {
                paneListener.onRatioSelected(ratio);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_timer:
                // Advances to the next space-time value, wrapping after the last, and saves it and
                // updates the icon before telling the activity.
                applySpaceTime(getSpaceTimeSetting(true));
                if (paneListener != null) {
                    paneListener.onTimerClicked();
                }
                break;
            case R.id.ib_menu_back:
                if (paneListener != null) {
                    paneListener.onPageChanged(0);
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, SelectAdapter adapter) {
        String statisticMsg = null;
        if (paneListener != null) {
            float ratio = 0;
            // Positions 0 to 2 are ratios and anything above 3 is a pane; position 3 matches no
            // branch and does nothing. Pane analytics count from 1, e.g. position 4 reports
            // grid(1).
            if (position > 3) {
                GridPageEvents.grid(position - 3);
                PhotoPaneRoot newRoot = (PhotoPaneRoot) adapter.getItem(position);
                statisticMsg = newRoot.getPreview();
                paneListener.onPaneSelected(newRoot);
                // Only the emoji layout with exactly four panes clears its badge once chosen.
                if (isEmojiPane(newRoot)) {
                    hideEmojiBadge(position);
                }
            } else if (position == 1) {
                GridPageEvents.ratio4x3();
                ratio = 1.3333F;
                statisticMsg = "4:3";
            } else if (position == 0) {
                GridPageEvents.ratio1x1();
                ratio = 1.0F;
                statisticMsg = "1:1";
            } else if (position == 2) {
                GridPageEvents.full();
                ratio = AppConstants.FULL_RATIO;
                statisticMsg = "full";
            }
            if (ratio != 0) {
                paneListener.onRatioSelected(ratio);
            }
        }
        if (!TextUtils.isEmpty(statisticMsg)) {
        }
    }

    private void hideEmojiBadge(int position) {
        ApplicationPreference.setEmojiClicked();
        // The holder is null when the item is off screen; the preference is saved either way.
        RatioViewHolder viewHolder = (RatioViewHolder) ratioList.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            viewHolder.badge.setVisibility(View.GONE);
        }

    }

    final boolean isEmojiPane(PhotoPaneRoot root) {
        return !TextUtils.isEmpty(root.getEmoji()) && root.getPanes().length == 4;
    }

    /**
     * Returns {value, icon} for the stored space-time, or for the next one when switchNext is set.
     * An unknown stored value counts as index 0, so advancing from it gives 1. Example: a stored 3
     * is index 2; advancing makes 3, which wraps to 0 and returns {0, ic_space_0}.
     */
    private int[] getSpaceTimeSetting(boolean switchNext) {
        int index = 0;
        int currentSpace = ApplicationPreference.getPhotoPanesSpaceTime();
        for (int i = 0; i < spaceTimes.length; i++) {
            if (currentSpace == spaceTimes[i]) {
                index = i;
                break;
            }
        }
        if (switchNext) {
            index++;
            if (index < 0 || index >= spaceTimes.length) {
                index = 0;
            }
        }
        return new int[]{spaceTimes[index], spaceIcons[index]};
    }

    private void applySpaceTime(int[] space) {
        timerButton.setImageResource(space[1]);
        ApplicationPreference.setPhotoPanesSpaceTime(space[0]);
    }

}
