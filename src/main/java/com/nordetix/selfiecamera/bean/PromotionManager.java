/*
 * Singleton that holds two groups of promotion items in a SparseArray keyed by group number: 0 for
 * the cover items and 1 for the preview items, which also get a loaded animation. init builds both
 * groups through PromotionBuilder from drawable resources. It also reads a saved index from
 * private shared preferences. Until init runs, the array is empty and the preferences are null.
 */
package com.nordetix.selfiecamera.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.view.animation.AnimationUtils;

import com.nordetix.kyuyzb.R;

public class PromotionManager {
    private static final PromotionManager INSTANCE = new PromotionManager();

    /**
     * Maps a group number to its item array; each key equals the group passed to createPromotion
     * for those items.
     */
    private SparseArray<AppItem[]> promotions = new SparseArray<>();
    private int index;
    private SharedPreferences preferences;

    private PromotionManager() {
    }

    public static PromotionManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // All three cover items are disabled, in group 0, and have no animation.
        AppItem[] coverItems = new AppItem[]{
                createPromotion(context, "PIPLove",
                        "com.nordetix.photoeditornew",
                        false, R.drawable.ic_promotion_photoeditor_list_1, 0, false),
                createPromotion(context, "PIPSand",
                        "com.nordetix.photoeditornew",
                        false, R.drawable.ic_promotion_photoeditor_list_2, 0, false),
                createPromotion(context, "PIPBottle",
                        "com.nordetix.photoeditornew",
                        false, R.drawable.ic_promotion_photoeditor_list_3, 0, false),
        };

        // Same three entries as the cover group with preview drawables, group 1 and the promotion
        // animation.
        AppItem[] pipItems = new AppItem[]{
                createPromotion(context, "PIPLove",
                        "com.nordetix.photoeditornew",
                        false, R.drawable.ic_promotion_photoeditor_preview_1, 1, true),
                createPromotion(context, "PIPSand",
                        "com.nordetix.photoeditornew",
                        false, R.drawable.ic_promotion_photoeditor_preview_2, 1, true),
                createPromotion(context, "PIPBottle",
                        "com.nordetix.photoeditornew",
                        false, R.drawable.ic_promotion_photoeditor_preview_3, 1, true),

        };


        promotions.put(0, coverItems);
        promotions.put(1, pipItems);

        preferences = context.getSharedPreferences("promotion_pref", Context.MODE_PRIVATE);
        // -1 when no index has been saved yet.
        index = preferences.getInt("promotion_index", -1);

    }


    /**
     * Builds one item; the animation is loaded from resources only when useAnim is true. The cast
     * is valid because PromotionBuilder.build always returns an ActionItem.
     */
    private AppItem createPromotion(Context context, String name, String packageName, boolean enabled,
                                    int imageResId, int group, boolean useAnim) {
        PromotionBuilder builder = new PromotionBuilder(packageName, name, group);
        if (useAnim)
            builder.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_promotion));

        ActionItem item = (ActionItem) builder.setEnabled(enabled).setImageResId(imageResId).build(PromotionType.COVER);
        // setMode receives the same image resource id that was set on the builder.
        item.setMode(imageResId);

        return item;
    }
}
