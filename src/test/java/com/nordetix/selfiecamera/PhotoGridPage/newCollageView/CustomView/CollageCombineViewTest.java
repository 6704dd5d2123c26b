/*
 * Checks the two-block collage view end to end. Each test starts from a 300 by 300 view that setUp
 * builds from two solid bitmaps, the two-block config and a border width of 4. Touches go through
 * dispatchTouchEvent, so the view's own handling decides between swapping photos and moving the
 * dividing line. Results are read back from the child PieceViews and from the saved photo, with
 * block widths taken from each piece's source shape points in the config's 0 to 1 frame units.
 */
package com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CustomView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nordetix.selfiecamera.PhotoGridPage.JsonConfig.ConfigJsonParser;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.CollageUtil;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.TemplateData;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageImage;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageViewDataSet;
import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.interfaces.PieceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageCombineViewTest {
    CollageCombineView view;
    /**
     * Each test instance gets fresh 40 by 30 fills, and the drag test compares by identity, so
     * these exact objects must be the ones handed to the view in setUp.
     */
    Bitmap red = solid(Color.RED);
    Bitmap blue = solid(Color.BLUE);

    /**
     * Fills every pixel with the one colour, so any pixel sampled inside a photo's block shows
     * that colour.
     */
    static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Before
    public void setUp() {
        // two blocks side by side, the dividing line at x = 0.5
        view = new CollageCombineView(RuntimeEnvironment.getApplication());
        // Order matters: red goes to the first block and blue to the second, which the pixel
        // checks below rely on.
        view.getViewController().setCollageImageList(Arrays.asList(new CollageImage("/r.png", red), new CollageImage("/b.png", blue)));
        view.getViewController().setCollageViewDataSet(ConfigJsonParser.readConfig("assets://configs/2/t0"));
        // A border width of 4 keeps the blocks apart, which gives the white gap sampled at x 540
        // of the saved photo.
        view.getViewController().setBorderWidth(4);
        layOut();
    }

    /**
     * Measures exactly 300 by 300 and lays out at the origin, so a touch at x maps to x / 300 in
     * frame units; for example, 150 is the line at 0.5.
     */
    void layOut() {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
    }

    /**
     * Children are read by index, in the same order as the blocks in the data set.
     */
    PieceView piece(int i) {
        return (PieceView) view.getChildAt(i);
    }

    void touch(int action, float x, float y) {
        // Uses down time 0 and meta state 0; each call builds one single-pointer event and
        // recycles it after dispatch, so no event is reused across calls.
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    float blockWidth(int i) {
        RectF box = CollageUtil.getOutsideRect(piece(i).getPieceData().getShapePointsSource());
        // Rounds the width to four decimal places, so for example 0.699996 becomes 0.7.
        return Math.round(box.width() * 10000) / 10000f;
    }

    @Test
    public void savedPhotoHasOnePhotoInEachHalf() {
        Bitmap saved = view.getViewController().getSavePhoto();
        // The saved photo is 1080 wide whatever the view size; x 270 and 810 are the centres of
        // the left and right halves, and 540 falls on the dividing line.
        assertEquals(1080, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(270, 540));
        assertEquals(Color.BLUE, saved.getPixel(810, 540));
        assertEquals(Color.WHITE, saved.getPixel(540, 540)); // the gap between the blocks
    }

    @Test
    public void dragSwapsTwoBlocksPhotos() {
        // The press at x 60 is in the left block and the finger ends at 240 in the right one, away
        // from the line at 150, so this drags a photo rather than moving the line.
        touch(MotionEvent.ACTION_DOWN, 60, 150);
        touch(MotionEvent.ACTION_MOVE, 240, 150);
        touch(MotionEvent.ACTION_UP, 240, 150);
        assertSame(blue, piece(0).getImageBitmap());
        assertSame(red, piece(1).getImageBitmap());
        // The source path moves with the bitmap, and the saved photo follows the swap.
        assertEquals("/b.png", piece(0).getPieceData().getSrcPhotoPath());
        Bitmap saved = view.getViewController().getSavePhoto();
        assertEquals(Color.BLUE, saved.getPixel(270, 540));
    }

    @Test
    public void movingTheLineResizesBlocksButNotBelowTheMinimum() {
        // The press at x 150 lands on the line at 0.5; moving to 210 puts it at 210 / 300 = 0.7,
        // so the left block is 0.7 wide and the right one 0.3.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 210, 150);
        assertEquals(0.7f, blockWidth(0), 0.001f);
        assertEquals(0.3f, blockWidth(1), 0.001f);
        // At x 295 the line would sit near 0.983, but the right block stops at 0.1 wide, which
        // holds the line at 0.9.
        touch(MotionEvent.ACTION_MOVE, 295, 150);
        touch(MotionEvent.ACTION_UP, 295, 150);
        assertEquals(0.1f, blockWidth(1), 0.001f);
        assertEquals(0.9f, blockWidth(0), 0.001f);

        // beside a strip 0.08 high, under the minimum from the start, the line follows the finger
        view.getViewController().setCollageViewDataSet(new CollageViewDataSet()
                .setMoveLinePoints(Arrays.asList(new PointF[][]{{new PointF(0.5f, 0.08f), new PointF(0.5f, 1)}}))
                .setBorderPoints(ConfigJsonParser.rects2PointArr(Arrays.asList(new PointF[][]{{new PointF(0, 0), new PointF(1, 0.08f)},
                        {new PointF(0, 0.08f), new PointF(0.5f, 1)}, {new PointF(0.5f, 0.08f), new PointF(1, 1)}}))));
        // Lays out again for the new three-block set before any touch.
        layOut();
        // Here piece 1 is the lower left block, since the strip is the first rectangle; moving
        // from 150 to 180 puts the line at 0.6, which is that block's new width.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        touch(MotionEvent.ACTION_MOVE, 180, 150);
        assertEquals(0.6f, blockWidth(1), 0.001f);
    }

    @Test
    public void firstNewTemplatesBandsTileTheFrame() {
        // Walks the bands in order, each starting at the previous bottom; ending at 1 shows they
        // stack over the whole frame height with no gap or overlap, each spanning 0 to 1 across.
        float top = 0;
        for (PieceData band : TemplateData.templateNew1()) {
            RectF rect = band.getBounds();
            // Each band's bounds must agree with the outside rectangle of its shape points.
            assertEquals(CollageUtil.getOutsideRect(band.getShapePointsSource()), rect);
            assertEquals(new RectF(0, top, 1, rect.bottom), rect);
            top = rect.bottom;
        }
        assertEquals(1f, top, 0f);
    }
}
