/*
 * Tests the collage photo picker against TestMediaStore registered as the MediaStore provider.
 * Setup clears LocalPhotoManager's cached instance, installs the provider and adds three
 * single-colour PNGs, two in DCIM/Camera and one in Trips, then opens the activity. Tests tap grid
 * cells, switch albums, press next or back, and check selection, templates and the collage handed
 * to ImagePostProductionActivity. The main looper is drained after each action so posted updates
 * land before the asserts.
 */
package com.nordetix.selfiecamera.PhotoGridPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.kyuyzb.R;
import com.nordetix.selfiecamera.PhotoGridPage.LocalPhoto.LocalPhotoManager;
import com.nordetix.selfiecamera.activity.ImagePostProductionActivity;
import com.nordetix.selfiecamera.bean.ImageCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewCollagePhotoSelectActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    NewCollagePhotoSelectActivity activity;

    @Before
    public void setUp() throws Exception {
        // The instance field is nulled by reflection so a manager cached by an earlier test is not
        // reused.
        Field instance = LocalPhotoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TestMediaStore.install();
        File camera = new File(tmp.getRoot(), "DCIM/Camera");
        // Modified times 3, 2, 1 give grid order a (red), b (blue), c (green), since the store
        // serves the newest first.
        TestMediaStore.addPhoto(camera, "a.png", Color.RED, 0, 3);
        TestMediaStore.addPhoto(camera, "b.png", Color.BLUE, 0, 2);
        TestMediaStore.addPhoto(new File(tmp.getRoot(), "Trips"), "c.png", Color.GREEN, 0, 1);
        // Built after the photos are inserted, so the first query already sees all three.
        activity = Robolectric.buildActivity(NewCollagePhotoSelectActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    RecyclerView grid() {
        return activity.findViewById(R.id.rc_edit_replace);
    }

    void tapPhoto(int position) {
        // The click goes to the photo image inside the cell, which is the view that handles
        // selection.
        grid().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_edit_photo).performClick();
        idle();
    }

    @Test
    public void listsAlbumsAndFollowsTheMediaStore() throws Exception {
        // Three photos in the grid; the album list also has 3 entries, with Camera at position 1
        // counting 2.
        assertEquals(3, grid().getAdapter().getItemCount());
        RecyclerView albums = activity.findViewById(R.id.rc_photo_gallery);
        assertEquals(3, albums.getAdapter().getItemCount());
        // Measured and laid out by hand so view holders exist for
        // findViewHolderForAdapterPosition.
        albums.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        albums.layout(0, 0, 320, 400);
        View camera = albums.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) camera.findViewById(R.id.tv_numter)).getText().toString());
        // a photo added to the store later reaches the open page
        TestMediaStore.addPhoto(new File(tmp.getRoot(), "Trips"), "d.png", Color.YELLOW, 0, 4);
        // The insert notifies observers, and the open page reloads: 4 photos, but still 3 albums
        // because Trips already exists.
        idle();
        assertEquals(4, grid().getAdapter().getItemCount());
        assertEquals(3, albums.getAdapter().getItemCount());
    }

    @Test
    public void twoPhotosEnableNextAndShowTemplates() {
        View next = activity.findViewById(R.id.ib_next);
        // Next stays off until two photos are chosen; the template list then shows 2 entries and
        // the hint hides.
        assertFalse(next.isClickable());
        tapPhoto(0);
        tapPhoto(1);
        assertTrue(next.isClickable());
        RecyclerView templates = activity.findViewById(R.id.rl_layout_list);
        assertEquals(View.VISIBLE, templates.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(2, templates.getAdapter().getItemCount());
        // A second tap on cell 1 leaves one photo chosen, and the template list drops to 1 entry.
        tapPhoto(1);
        assertEquals(1, templates.getAdapter().getItemCount());
    }

    @Test
    public void nextOpensTheFinishedCollage() throws Exception {
        tapPhoto(0);
        tapPhoto(1);
        activity.findViewById(R.id.ib_next).performClick();
        Intent started = null;
        // Polls up to 100 × 50 ms, idling each time, until the next activity's intent shows up.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ImagePostProductionActivity.class.getName(), started.getComponent().getClassName());
        Bitmap collage = ImageCache.getBitmap();
        // Samples the middle of the left and right quarters. They are compared as a set, so the
        // test does not fix which photo lands on which side.
        int left = collage.getPixel(collage.getWidth() / 4, collage.getHeight() / 2);
        int right = collage.getPixel(collage.getWidth() * 3 / 4, collage.getHeight() / 2);
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLUE)), new HashSet<>(Arrays.asList(left, right)));
        ImagePostProductionActivity result = Robolectric.buildActivity(ImagePostProductionActivity.class, started).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) result.findViewById(android.R.id.content)).getChildAt(0);
        // The shown bitmap must be the very object held by ImageCache.
        assertSame(collage, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void nextWithAnUnreadablePhotoClosesTheWaitingDialog() throws Exception {
        // Replaces the setup activity with one opened with OPEN_FROM_GALLERY set.
        activity = Robolectric.buildActivity(NewCollagePhotoSelectActivity.class,
                new Intent().putExtra(NewCollagePhotoSelectActivity.OPEN_FROM_GALLERY, true)).setup().get();
        idle();
        tapPhoto(0);
        // The chosen file is deleted before next, so reading it fails. The waiting dialog must
        // still close, and no activity may start.
        assertTrue(new File(tmp.getRoot(), "DCIM/Camera/a.png").delete());
        activity.findViewById(R.id.ib_next).performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && waiting.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(waiting.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveBitmapTellsWhetherTheFileWasWritten() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The parent folder does not exist, so no file can be written and the result is false.
        assertFalse(FileUtil.saveBitmap(bitmap, new File(tmp.getRoot(), "missing/x.jpg").getPath()));
        assertTrue(FileUtil.saveBitmap(bitmap, new File(tmp.getRoot(), "x.jpg").getPath()));
    }

    @Test
    public void backClosesAlbumsThenClearsSelectionThenLeaves() {
        // Three backs in order: the first closes the album list and keeps the selection, the
        // second clears the selection and keeps the page open, the third finishes.
        tapPhoto(0);
        activity.findViewById(R.id.tv_folder_select).performClick();
        idle();
        activity.onBackPressed();
        idle();
        assertFalse(activity.findViewById(R.id.tv_folder_select).isSelected());
        assertTrue(activity.findViewById(R.id.ib_next).isClickable());
        activity.onBackPressed();
        idle();
        assertFalse(activity.findViewById(R.id.ib_next).isClickable());
        assertFalse(activity.isFinishing());
        assertEquals(View.INVISIBLE, grid().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_select_flag).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumListSwitchesTheGrid() {
        TextView folder = activity.findViewById(R.id.tv_folder_select);
        folder.performClick();
        idle();
        RecyclerView albums = activity.findViewById(R.id.rc_photo_gallery);
        // Position 2 is Trips; choosing it relabels the folder, closes the list and shows its
        // single photo.
        albums.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("Trips", folder.getText().toString());
        assertFalse(folder.isSelected());
        assertEquals(1, grid().getAdapter().getItemCount());
    }
}
