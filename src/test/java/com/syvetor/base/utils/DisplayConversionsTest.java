/*
 * Checks that DisplayUtils reads density, pixel size and orientation from the app under
 * Robolectric screen qualifiers, and derives dp/px conversions and scaling against the 480x800
 * design from them. It also covers the pure curves, bitmap reshaping and the canvas moves of the
 * draw modes. Each screen test calls initDisplay first, because the conversions read the static
 * fields that initDisplay fills. The draw-mode test hands in a recording canvas, so only translate
 * and scale calls are compared.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DensityUtil;
import unnamed.DensityUtils;

@RunWith(RobolectricTestRunner.class)
public class DisplayConversionsTest {

    @Test
    @Config(qualifiers = "w480dp-h800dp-xhdpi")
    public void screenMetricsDriveDpAndDesignScaling() {
        DisplayUtils.initDisplay(RuntimeEnvironment.getApplication());
        // xhdpi gives density 2, so the 480x800 dp screen is 960x1600 px. 10.4 dp is 20.8 px,
        // which rounds to 21 and truncates to 20. 11 px is 5.5 dp, which gives 6 and 5.
        assertEquals(2.0f, DisplayUtils.density, 0f);
        assertEquals(960, DisplayUtils.getScreenWidth());
        assertEquals(1600, DisplayUtils.getScreenHeight());
        assertEquals(21, DisplayUtils.dp2px(10.4f));
        assertEquals(20, DisplayUtils.dp2pxTruncated(10.4f));
        assertEquals(6, DisplayUtils.px2dp(11f));
        assertEquals(5, DisplayUtils.px2dpTruncated(11f));
        // a 480x800 portrait design on a 960x1600 screen: everything doubles
        assertEquals(200, DisplayUtils.scaleWidth(100));
        assertEquals(200, DisplayUtils.scaleHeight(100));
        assertEquals(DisplayUtils.ORIENTATION_PORTRAIT, DisplayUtils.orientation);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void designScalingKeepsTheFractionOfTheScreen() {
        // 720x1280 against the 480x800 design
        DisplayUtils.initDisplay(RuntimeEnvironment.getApplication());
        // 720/480 = 1.5 and 1280/800 = 1.6, so width and height each get their own factor.
        assertEquals(150, DisplayUtils.scaleWidth(100));
        assertEquals(160, DisplayUtils.scaleHeight(100));
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-xhdpi")
    public void aLandscapeScreenWithoutASideBarIsLandscape() {
        DisplayUtils.initDisplay(RuntimeEnvironment.getApplication());
        // The land qualifier makes the 800x480 dp screen wider than tall, and initDisplay reports
        // that as landscape.
        assertEquals(DisplayUtils.ORIENTATION_LANDSCAPE, DisplayUtils.orientation);
    }

    @Test
    public void densityUtilsRoundTripThroughPixels() {
        // 10 dp goes to pixels and back to 10, and DensityUtil must give the same pixels as
        // DensityUtils for 7 dp.
        assertEquals(10, DensityUtils.pxToDp(DensityUtils.dpToPx(10f)));
        assertEquals(DensityUtils.dpToPx(7f), DensityUtil.dpToPx(7f));
    }

    @Test
    public void scalingAndEasingCurves() {
        // 100 * 3 / 2 = 150. At 0.5 the ease-out value is 1 - 0.5³ = 0.875 of the way from 0 to
        // 100, while the ends map to exactly 0 and 100.
        assertEquals(150, DisplayUtils.scaleValue(100f, 2f, 3f));
        assertEquals(0f, DisplayUtils.easeOutCubic(0f, 100f, 0f), 0f);
        assertEquals(87.5f, DisplayUtils.easeOutCubic(0f, 100f, 0.5f), 0.001f);
        assertEquals(100f, DisplayUtils.easeOutCubic(0f, 100f, 1f), 0f);
    }

    @Test
    public void bitmapsAreCutAndTurnedToTheAskedSize() {
        Bitmap wide = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // The circle takes the shorter side of the 100x50 bitmap, 50. A 90 degree turn swaps width
        // and height, and the Base64 round trip keeps the size.
        Bitmap circle = DisplayUtils.toCircleBitmap(wide);
        assertEquals(50, circle.getWidth());
        assertEquals(50, circle.getHeight());
        Bitmap crop = BitmapUtils.centerCropBitmap(wide, 40, 40);
        assertEquals(40, crop.getWidth());
        assertEquals(40, crop.getHeight());
        Bitmap turned = BitmapUtils.rotateBitmap(90, wide);
        assertEquals(50, turned.getWidth());
        assertEquals(100, turned.getHeight());
        Bitmap back = DisplayUtils.base64ToBitmap(DisplayUtils.bitmapToBase64(wide));
        assertEquals(100, back.getWidth());
        assertEquals(50, back.getHeight());
    }

    /** Records the moves a draw mode makes on the canvas. */
    static class MoveCanvas extends Canvas {
        /**
         * One entry per translate or scale, with translate offsets cut to ints so the strings
         * compare exactly.
         */
        final List<String> moves = new ArrayList<>();

        @Override
        public void translate(float dx, float dy) {
            moves.add("t" + (int) dx + "," + (int) dy);
        }

        @Override
        public void scale(float sx, float sy) {
            moves.add("s" + sx + "," + sy);
        }

        /**
         * Drawing is dropped, so only the moves reach the list.
         */
        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        }
    }

    @Test
    public void drawModesCenterOrStretchTheBitmap() {
        BitmapDrawable tile = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        MoveCanvas centered = new MoveCanvas();
        // A 10x10 tile in 20x40 bounds centres at ((20-10)/2, (40-10)/2) = (5, 15). Stretching
        // moves to the corner of the bounds and scales by 20/10 and 40/10.
        BitmapUtils.drawDrawableInBounds(centered, tile, BitmapUtils.MODE_CENTER, 0, 0, 20, 40, new Paint());
        assertEquals("[t5,15]", centered.moves.toString());
        MoveCanvas stretched = new MoveCanvas();
        BitmapUtils.drawDrawableInBounds(stretched, tile, BitmapUtils.MODE_STRETCH, 0, 0, 20, 40, new Paint());
        assertEquals("[t0,0, s2.0,4.0]", stretched.moves.toString());
        MoveCanvas copy = new MoveCanvas();
        // The unnamed copy must make the same centring move.
        unnamed.BitmapUtils.drawWithMode(copy, tile, unnamed.BitmapUtils.CENTER, 0, 0, 20, 40, new Paint());
        assertEquals("[t5,15]", copy.moves.toString());
    }
}
