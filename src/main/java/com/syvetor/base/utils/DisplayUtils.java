/*
 * Holds screen metrics in static fields filled from a Context and builds unit conversion, design
 * scaling, bitmap masking, circle cropping, Base64 round trips and text stroke helpers on them.
 * init guards initDisplay with the initialized flag. initDisplay reads DisplayMetrics, derives
 * width and height scales against a fixed 480 by 800 grid and reads the touch slop, then
 * initRealSize fills the real size, offsets and orientation. Conversions read density and the
 * scales, so before initDisplay they give results for density 1 and scale 1.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {

    /**
     * Stays 1.0 until initDisplay runs, so dp2px(10) returns 10 before init and 30 after init on a
     * density-3 screen.
     */
    public static float density = 1.0f;

    public static float scaledDensity;
    public static int screenWidth;
    public static int screenHeight;
    public static int densityDpi;
    public static int xDpi;
    public static int yDpi;
    public static int orientation;
    /**
     * The default of 15 stays when ViewConfiguration throws an Error or returns null during
     * initDisplay.
     */
    public static int touchSlop = 15;

    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;

    /**
     * Both stay -1 until setDesignSize, and scaleDesignWidth multiplies by the raw value, so
     * before that call scaleDesignWidth(2.5f) gives (int) -2.5, which is -2.
     */
    private static int designWidth = -1;
    private static int designHeight = -1;

    private static int targetWidth = -1;
    private static int targetHeight = -1;

    /**
     * initDisplay sets these to screen pixels divided by the 480 or 800 grid side.
     */
    private static float widthScale = 1.0f;
    private static float heightScale = 1.0f;

    /**
     * initRealSize fills these from a reflective call, and each offset is real size minus metrics
     * size: a 1080x2400 real size with 1080x2280 metrics gives offsets 0 and 120.
     */
    private static int realWidth;
    private static int realHeight;
    private static int widthOffset;
    private static int heightOffset;

    private static boolean initialized = false;

    /**
     * The class is looked up once and cached, while the method lookup repeats on each initRealSize
     * call.
     */
    private static Class displayClass;
    private static Method getRealSizeMethod;
    private static Method getSizeMethod;

    // ========== 单位转换方法 ==========

    /**
     * dp转px（四舍五入）
     */
    public static int dp2px(float dpValue) {
        // Adding 0.5 before the cast rounds positive values half up: 11dp at density 1.5 is 16.5,
        // plus 0.5 gives 17. Negatives truncate toward zero instead.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * dp转px（浮点数）
     */
    public static float dp2pxFloat(float dpValue) {
        return dpValue * density;
    }

    /**
     * px转dp
     */
    public static int px2dp(float pxValue) {
        // At density 2, 45px is 22.5, plus 0.5 gives 23.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * dp转px（截断）
     */
    public static int dp2pxTruncated(float dpValue) {
        // 11dp at density 1.5 gives 16 here, where dp2px gives 17.
        return (int) (dpValue * density);
    }

    /**
     * 设置设计稿尺寸
     */
    public static void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }

    /**
     * 设置目标尺寸
     */
    public static void setTargetSize(int width, int height) {
        targetWidth = width;
        targetHeight = height;
    }

    public static int getTargetWidth() {
        return targetWidth;
    }

    public static int getTargetHeight() {
        return targetHeight;
    }

    /**
     * px转dp（截断）
     */
    public static int px2dpTruncated(float pxValue) {
        return (int) (pxValue / density);
    }

    /**
     * 按设计宽度缩放
     */
    public static int scaleDesignWidth(float designPx) {
        // designPx acts as a fraction of the design width: a width of 750 and 0.5 give 375.
        return (int) (designWidth * designPx);
    }

    /**
     * 按设计高度缩放
     */
    public static int scaleDesignHeight(float designPx) {
        return (int) (designHeight * designPx);
    }

    /**
     * 按屏幕宽度缩放
     */
    public static int scaleWidth(int designPx) {
        // A scale of exactly 0 or 1 returns the input unchanged. Otherwise the result is
        // truncated: a 1080 px wide portrait screen gives 1080/480 = 2.25, so 100 becomes 225.
        return (widthScale == 0.0f || widthScale == 1.0f)
                ? designPx
                : (int) ((float) designPx * widthScale);
    }

    /**
     * 按屏幕高度缩放
     */
    public static int scaleHeight(int designPx) {
        // A 2340 px tall portrait screen gives 2340/800 = 2.925, so 100 becomes 292.
        return (heightScale == 0.0f || heightScale == 1.0f)
                ? designPx
                : (int) ((float) designPx * heightScale);
    }

    // ========== 初始化方法 ==========

    public static void init(Context context) {
        // Runs initDisplay only once. A direct call to initDisplay recomputes every field whatever
        // the flag says.
        if (initialized) return;
        initDisplay(context);
    }

    public static void initDisplay(Context context) {
        // A null context or null resources leaves every field, including initialized, unchanged,
        // so a later init can try again.
        if (context == null || context.getResources() == null) return;

        initialized = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        density = dm.density;
        scaledDensity = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        densityDpi = dm.densityDpi;

        // 计算缩放比例
        boolean isLandscape = screenWidth > screenHeight;
        // The grid flips with orientation, so the long side is always compared with 800: a
        // 2400x1080 landscape screen gives widthScale 3.0 and heightScale 2.25.
        int designW = isLandscape ? 800 : 480;
        int designH = isLandscape ? 480 : 800;
        widthScale = screenWidth / (float) designW;
        heightScale = screenHeight / (float) designH;

        // An Error thrown here is swallowed and touchSlop keeps its previous value.
        try {
            ViewConfiguration vc = ViewConfiguration.get(context);
            if (vc != null) {
                touchSlop = vc.getScaledTouchSlop();
            }
        } catch (Error e) {
        }

        // This runs last because initRealSize reads screenWidth and screenHeight for the offsets
        // and the fallback.
        initRealSize(context);
    }

    private static void initRealSize(Context context) {
        if (context != null) {
            WindowManager wm = context.getSystemService(WindowManager.class);
            Display display = wm.getDefaultDisplay();
            try {
                if (displayClass == null) {
                    // The class name and method name come from StringDecoder. The method is called
                    // with a single Point that it fills in place.
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Method method = displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class);
                Point point = new Point();
                method.invoke(display, new Object[]{point});
                realWidth = point.x;
                realHeight = point.y;
                widthOffset = point.x - screenWidth;
                heightOffset = point.y - screenHeight;
            } catch (Exception e) {
                // On any reflective failure the real size falls back to the metrics size and
                // heightOffset resets to 0, while widthOffset keeps its earlier value.
                realWidth = screenWidth;
                realHeight = screenHeight;
                heightOffset = 0;
            }
        }
        // This runs even with a null context. Real sizes that were never set are 0 by 0, which
        // gives portrait.
        orientation = getOrientation();
    }

    // ========== 屏幕尺寸获取方法 ==========

    public static int getOrientation() {
        // A square size counts as portrait.
        return realWidth > realHeight ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getDesignWidth() {
        return designWidth;
    }

    public static int getDesignHeight() {
        return designHeight;
    }

    /**
     * 判断设计稿宽度是否小于高度
     */
    public static boolean isDesignLandscape() {
        // Gives true for 750x1334 and false while both values are still -1.
        return designWidth < designHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getWidthOffset() {
        return widthOffset;
    }

    public static int getHeightOffset() {
        return heightOffset;
    }

    // ========== Bitmap/Drawable 处理方法 ==========

    /**
     * 遮罩 Drawable
     */
    public static BitmapDrawable maskDrawableWithDrawable(Context context, Drawable image, Drawable mask) {
        try {
            // A drawable that is not a BitmapDrawable is rasterized at its intrinsic size. A null
            // image passes null on, so the result is built from the mask alone.
            Bitmap imageBitmap = (image != null)
                    ? (image instanceof BitmapDrawable)
                    ? ((BitmapDrawable) image).getBitmap()
                    : drawableToBitmap(image)
                    : null;
            Bitmap maskBitmap = (mask != null)
                    ? (mask instanceof BitmapDrawable)
                    ? ((BitmapDrawable) mask).getBitmap()
                    : drawableToBitmap(mask)
                    : null;
            return maskBitmap(context, imageBitmap, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 遮罩 Bitmap
     */
    public static BitmapDrawable maskBitmapWithDrawable(Context context, Bitmap image, Drawable mask) {
        try {
            Bitmap maskBitmap = (mask != null)
                    ? (mask instanceof BitmapDrawable)
                    ? ((BitmapDrawable) mask).getBitmap()
                    : drawableToBitmap(mask)
                    : null;
            return maskBitmap(context, image, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bitmap 遮罩核心方法
     */
    public static BitmapDrawable maskBitmap(Context context, Bitmap image, Bitmap mask) {
        // The output takes the mask's size, so without a mask there is nothing to size it and null
        // is returned.
        if (mask == null) return null;

        try {
            int width = mask.getWidth();
            int height = mask.getHeight();
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);

            // 绘制原图
            if (image != null) {
                int imgWidth = image.getWidth();
                int imgHeight = image.getHeight();
                // An image with zero width or height returns null before any cropping.
                if (imgWidth == 0 || imgHeight == 0) return null;

                Matrix matrix = new Matrix();
                float scale = 1.0f;
                int startX = 0;
                int startY = 0;

                // Crops a centered square and scales it so one side fits the mask. A wide image
                // loses equal strips on the left and right and is scaled to the mask height. A
                // tall image loses strips at the top and bottom and is scaled to the mask width.
                // Example: a 400x300 image with a 200x150 mask gives startX 50, a 300x300 crop,
                // scale 0.5 and a 150x150 result.
                if (imgWidth > imgHeight) {
                    startX = (imgWidth - imgHeight) / 2;
                    scale = (float) height / imgHeight;
                } else {
                    startY = (imgHeight - imgWidth) / 2;
                    scale = (float) width / imgWidth;
                }

                matrix.postScale(scale, scale);
                Bitmap scaledImg = Bitmap.createBitmap(image, startX, startY,
                        imgWidth - startX * 2,
                        imgHeight - startY * 2, matrix, true);

                // The image is bottom-aligned and horizontally centered. Negative gaps clamp to 0,
                // so overflow is clipped at the right and bottom. In the 200x150 example this
                // gives offsetX 25 and offsetY 0.
                int offsetY = Math.max(0, height - scaledImg.getHeight());
                int offsetX = Math.max(0, (width - scaledImg.getWidth()) / 2);

                if (scaledImg != null && !scaledImg.isRecycled()) {
                    canvas.drawBitmap(scaledImg, offsetX, offsetY, null);
                }
            }

            // 应用遮罩
            Paint paint = new Paint();
            // DST_IN keeps the drawn image only where the mask has alpha, and multiplies it by
            // that alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled()) {
                canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
            }

            return new BitmapDrawable(context.getResources(), result);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drawable 转 Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // Returns the drawable's own bitmap, so changes to it affect the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = null;

        try {
            // RGB_565 takes 2 bytes per pixel and has no alpha, so it is used only for opaque
            // drawables.
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                    ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            // The bitmap is still null here, so an out-of-memory failure returns null.
            return bitmap;
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 转换为圆形 Bitmap
     */
    public static Bitmap toCircleBitmap(Bitmap source) {
        // Takes a centered square from a wide image or the top square from a tall one, then clips
        // it to a circle. A 300x200 source uses columns 50 to 250 and gives a 200x200 bitmap with
        // radius 100.
        int width = source.getWidth();
        int height = source.getHeight();
        int size = 0;

        float left, top, right, bottom, dstRight, dstBottom;

        if (width <= height) {
            size = width;
            left = 0.0f;
            top = 0.0f;
            right = width;
            bottom = width;
            dstRight = width;
            dstBottom = width;
        } else {
            size = height;
            // Integer division happens before the float conversion: a width of 301 and a height of
            // 200 give 50.
            left = (width - height) / 2;
            top = 0.0f;
            right = width - left;
            bottom = height;
            width = height;
            dstRight = height;
            dstBottom = height;
        }

        Bitmap bm = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();

        Rect srcRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect dstRect = new Rect(0, 0, (int) dstRight, (int) dstBottom);
        RectF dstRectF = new RectF(dstRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        // The circle is drawn first. SRC_IN then paints the source only over the circle's pixels,
        // so the gray fill color never shows.
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, srcRect, dstRect, paint);

        return bm;
    }

    /**
     * Bitmap 转 Base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;

        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparency, such as a circle bitmap's corners,
                // is not kept.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT inserts a line break every 76 characters of output.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so the repeated flush and close here
            // do nothing further.
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Base64 转 Bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Flag 0 is Base64.DEFAULT and reads the output of bitmapToBase64. Malformed Base64 throws
        // IllegalArgumentException, and bytes that are not an image give null.
        byte[] imageData = Base64.decode(base64Data, 0);
        return BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
    }

    // ========== 文字描边方法 ==========

    public static void setStrokeWidth1(TextView textView) {
        setTextStrokeWidth(textView, 1);
    }

    public static void setStrokeWidth2(TextView textView) {
        setTextStrokeWidth(textView, 2);
    }

    public static void setStrokeWidth3(TextView textView) {
        setTextStrokeWidth(textView, 3);
    }

    public static void setStrokeWidth4(TextView textView) {
        setTextStrokeWidth(textView, 4);
    }

    public static void setTextStrokeWidth(TextView textView, int width) {
        // Negative widths clamp to 0. FILL_AND_STROKE thickens the glyphs by the stroke width in
        // pixels.
        int strokeWidth = width < 0 ? 0 : width;
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }

    /**
     * 根据比例缩放数值
     */
    public static int scaleValue(float value, float sourceRatio, float targetRatio) {
        // A value of 100 with a source of 2 and a target of 3 gives 150. A source of 0 with a
        // positive value casts infinity to Integer.MAX_VALUE.
        return (int) (value * (targetRatio / sourceRatio));
    }

    /**
     * 缓动函数（Cubic EaseOut）
     */
    public static float easeOutCubic(float start, float end, float progress) {
        // Progress 0 gives start and 1 gives end. Progress 0.5 gives 1 - 0.125 = 0.875 of the way,
        // so 0 to 100 yields 87.5. Progress is not clamped, so values outside 0 to 1 go past the
        // ends.
        float inverseProgress = 1.0f - progress;
        return start + (end - start) * (1.0f - inverseProgress * inverseProgress * inverseProgress);
    }
}
