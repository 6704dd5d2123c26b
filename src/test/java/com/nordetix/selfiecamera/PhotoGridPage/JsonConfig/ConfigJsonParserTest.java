package com.nordetix.selfiecamera.PhotoGridPage.JsonConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.PointF;

import com.nordetix.selfiecamera.PhotoGridPage.newCollageView.DataStruct.CollageViewDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigJsonParserTest {
    @Test
    public void readsAShippedTemplate() {
        // one block on top, two below; lines: the vertical one below, then the horizontal one
        CollageViewDataSet set = ConfigJsonParser.readConfig("assets://configs/3/t2");
        // The top block's third corner at (1, 0.5) shows it reaches the right edge and ends
        // halfway down.
        List<PointF[]> borders = set.getBorderPoints();
        assertEquals(3, borders.size());
        PointF[] top = borders.get(0);
        assertEquals(4, top.length);
        assertEquals(1f, top[2].x, 0);
        assertEquals(0.5f, top[2].y, 0);
        assertEquals(2, set.getMoveLinePoints().size());
        assertEquals("assets://configs/3/t2/preview.png", set.getPreviewPhotoPath());
        // the horizontal line holds the block corners on it, the same objects as the blocks' corners
        PointF[] horizontal = set.getMoveLinePoints().get(1);
        assertEquals(3, horizontal.length);
        // assertSame, not assertEquals: the line and the blocks share one PointF each, so moving a
        // line point moves those block corners too.
        assertSame(top[2], horizontal[horizontal.length - 1]);
        assertSame(set.getMoveLinePoints().get(0)[0], borders.get(1)[1]);
    }
}
