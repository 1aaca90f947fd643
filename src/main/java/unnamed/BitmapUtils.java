/*
 * Android bitmap helpers fall into three groups. One draws a Bitmap or Drawable into a rectangle
 * of a Canvas by tiling, centring, stretching or cover-and-crop. Another builds new bitmaps by
 * compositing drawables, masking to rounded corners, cropping, scaling, rotating and PNG encoding.
 * The third turns a content Uri into a file system path. The static methods share no mutable
 * state, only constants. drawWithMode dispatches to the three drawing modes, and drawTiled falls
 * back to drawStretched. decodeRotated chains readExifRotation, decodeSampledFile and
 * rotateBitmap, and getFilePath hands off to resolveDocumentPath, which uses the four authority
 * checks and queryDataColumn.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Log tag used only by scaleBitmap's messages.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Mode values matched by drawWithMode's switch; any other value makes it draw nothing for a
     * BitmapDrawable.
     */
    public static final int TILE = 0;
    public static final int CENTER = 1;
    public static final int STRETCH = 2;

    /**
     * 相当于drawable的TileMode.REPEAT模式，图片不足时进行平铺，图片超出给定范围时直接拉伸（包括超出一个像素的情况）
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long btime = System.currentTimeMillis();
        // Tiling is used only when the bitmap fits in both directions. If it is wider or taller
        // than the target rectangle by even one pixel, the whole call becomes drawStretched, so an
        // oversized bitmap is squashed to fit rather than cropped.
        final int bitmapWidth = bitmap.getWidth();
        final int canvasWidth = right - left;
        if (bitmapWidth > canvasWidth) {
            drawStretched(canvas, bitmap, left, top, right, bottom, paint);
        } else {
            final int bitmapHeight = bitmap.getHeight();
            final int canvasHeight = bottom - top;
            if (bitmapHeight > canvasHeight) {
                drawStretched(canvas, bitmap, left, top, right, bottom, paint);
            } else {
                // The rectangle starts at 0,0 because the canvas is translated to left,top below.
                // That translation also moves the BitmapShader's origin, so the first tile begins
                // exactly at the rectangle's corner instead of at canvas 0,0.
                final Rect dstRect = new Rect(0, 0, canvasWidth, canvasHeight);
                // REPEAT in both axes fills the rectangle with whole tiles and cuts the last row
                // and column. For example, a 30 px wide bitmap across 100 px gives three full
                // tiles plus a 10 px strip.
                final Shader drawableShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // The caller's Paint is borrowed: its shader is swapped for the repeating one and
                // put back after drawing, so the same Paint can be reused for later draws with its
                // own shader intact.
                final Shader previousShader = paint.getShader();
                paint.setShader(drawableShader);
                canvas.save();
                canvas.translate(left, top);
                canvas.drawRect(dstRect, paint);
                paint.setShader(previousShader);
                canvas.restore();
            }
        }
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绘制居中图片，图片不足时原样居中，超出时等比缩小
     */
    public static void drawCentered(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long btime = System.currentTimeMillis();
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final int canvasWidth = right - left;
        final int canvasHeight = bottom - top;
        canvas.save();
        // 图片不足居中
        if (bitmapWidth <= canvasWidth && bitmapHeight <= canvasHeight) {
            // Integer division centres a bitmap that fits at its natural size. For example, a
            // 50x30 bitmap in a 200x100 area is drawn at left+75, top+35 with no scaling.
            canvas.translate(left + (canvasWidth - bitmapWidth) / 2, top + (canvasHeight - bitmapHeight) / 2);
        } else {
            // Cross-multiplication compares aspect ratios without dividing; when the area is
            // relatively wider than the bitmap, height is the limiting side. The chosen scale is
            // the smaller of canvasWidth/bitmapWidth and canvasHeight/bitmapHeight, and since at
            // least one side overflows here it is always below 1. Example: a 400x400 bitmap in a
            // 200x100 area gives 80000 > 40000, scale 0.25, and a 100x100 image at left+50, top+0.
            if (canvasWidth * bitmapHeight > bitmapWidth * canvasHeight) {
                float scale = canvasHeight / (float) bitmapHeight;
                canvas.translate(left + (canvasWidth - (int) (bitmapWidth * scale)) / 2, top + (canvasHeight - (int) (bitmapHeight * scale)) / 2);
                // Translation comes before scaling, so the centring offset is in unscaled canvas
                // pixels while the bitmap is then drawn at 0,0 in scaled units.
                canvas.scale(scale, scale);
            } else {
                // Width-limited case: the area is relatively taller, so the width ratio is the
                // smaller one and the image is centred vertically instead.
                float scale = canvasWidth / (float) bitmapWidth;
                canvas.translate(left + (canvasWidth - (int) (bitmapWidth * scale)) / 2, top + (canvasHeight - (int) (bitmapHeight * scale)) / 2);
                canvas.scale(scale, scale);
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拉伸绘制，铺满给定范围
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long btime = System.currentTimeMillis();
        // Independent x and y factors fill the area exactly and may distort the aspect ratio. For
        // example, a 100x50 bitmap into a 300x300 area gets xS 3.0 and yS 6.0.
        float xS = (right - left) / (float) (bitmap.getWidth());
        float yS = (bottom - top) / (float) (bitmap.getHeight());
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(xS, yS);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 适应界面模式
     */
    public static void fitMatrix(Matrix m, final int bmpWidth, int bmpHeight, int dstLeft, int dstTop, int dstRight, int dstBottom) {
        long btime = System.currentTimeMillis();
        // Both factors are 1% larger than an exact fit, so the mapped bitmap overshoots the
        // destination by about 1% on the right and bottom. For example, a 100 px wide bitmap into
        // a 200 px wide destination gets 200 * 1.01 / 100 = 2.02 and covers 202 px.
        float xS = (float) ((dstRight - dstLeft) * 1.01 / bmpWidth);
        float yS = (float) ((dstBottom - dstTop) * 1.01 / bmpHeight);
        // setTranslate replaces whatever the matrix held, and preScale applies the scale before
        // that translation. Points are therefore scaled first and then offset by dstLeft, dstTop;
        // the caller's matrix contents are fully overwritten.
        m.setTranslate(dstLeft, dstTop);
        m.preScale(xS, yS);
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通用绘制方法
     *
     * @param mode 0平铺、1拉伸、2居中
     */
    public static void drawWithMode(Canvas canvas, Drawable d, int mode, int left, int top, int right, int bottom, Paint paint) {
        long btime = System.currentTimeMillis();
        // Only the BitmapDrawable path honours mode. A null or recycled bitmap is skipped
        // silently, since drawing a recycled Bitmap throws.
        if (d instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case TILE:
                        drawTiled(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case CENTER:
                        drawCentered(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case STRETCH:
                        drawStretched(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (d instanceof NinePatchDrawable) {
            // A NinePatchDrawable ignores mode and stretches by its own patch rules over these
            // bounds, which stay set on the drawable after the call. Drawables of any other type
            // draw nothing.
            d.setBounds(left, top, right, bottom);
            d.draw(canvas);
        }

        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 等比缩放铺满给定范围并居中，超出部分裁掉
     */
    public static void drawFitCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
        long btime = System.currentTimeMillis();
        // A null bitmap makes the call a no-op.
        if (null == bitmap) {
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        final int canvasWidth = right - left;
        final int canvasHeight = bottom - top;
        canvas.save();
        // The clip is what crops here: the scaled image may spill past the rectangle, and restore
        // removes the clip together with the transform.
        canvas.clipRect(left, top, right, bottom);
        // The comparison is the reverse of drawCentered's, so the larger ratio is taken and the
        // image covers the whole area, trimming the longer side evenly. Example: a 100x100 bitmap
        // in a 200x100 area fails 20000 < 10000, giving scale 2.0 and a 200x200 image translated
        // to left+0, top-50, so 50 px are clipped above and below.
        if (canvasWidth * bitmapHeight < bitmapWidth * canvasHeight) {
            float scale = canvasHeight / (float) bitmapHeight;
            canvas.translate(left + (canvasWidth - (int) (bitmapWidth * scale)) / 2, top + (canvasHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            float scale = canvasWidth / (float) bitmapWidth;
            canvas.translate(left + (canvasWidth - (int) (bitmapWidth * scale)) / 2, top + (canvasHeight - (int) (bitmapHeight * scale)) / 2);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * right-top角
     */
    public static Drawable overlayCorner(Context context, Drawable baseDrawable, Drawable addDrawable) {
        long btime = System.currentTimeMillis();
        // The output is sized to the base drawable's intrinsic size. A drawable without one
        // reports -1, and Bitmap.createBitmap throws IllegalArgumentException for a non-positive
        // size.
        int baseDrawableHeight = baseDrawable.getIntrinsicHeight();
        int baseDrawableWidth = baseDrawable.getIntrinsicWidth();
        Bitmap b = Bitmap.createBitmap(baseDrawableWidth, baseDrawableHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        int addDrawableHeight = addDrawable.getIntrinsicHeight();
        int addDrawableWidth = addDrawable.getIntrinsicWidth();
        baseDrawable.setBounds(0, 0, baseDrawableWidth, baseDrawableHeight);
        baseDrawable.draw(canvas);
        canvas.save();
        // The overlay's right edge is inset by DensityUtils.dpToPx(5.0F) from the base's right
        // edge and its top by the same amount. An overlay wider than the base starts at a negative
        // x and is cut off by the bitmap bounds.
        canvas.translate(baseDrawableWidth - addDrawableWidth - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        addDrawable.setBounds(0, 0, addDrawableWidth, addDrawableHeight);
        addDrawable.draw(canvas);
        canvas.restore();
        // The composite is returned as a new BitmapDrawable. setTargetDensity ties its reported
        // intrinsic size to the context's display metrics.
        BitmapDrawable bitmap = new BitmapDrawable(b);
        bitmap.setTargetDensity(context.getResources().getDisplayMetrics());

        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * 叠加两个drawable，左上角对齐
     */
    public static Drawable combineDrawables(Context context, Drawable baseDrawable, Drawable upDrawable) {
        long btime = System.currentTimeMillis();
        int baseDrawableHeight = baseDrawable.getIntrinsicHeight();
        int baseDrawableWidth = baseDrawable.getIntrinsicWidth();
        // Both drawables are drawn from the top-left corner at their own intrinsic sizes, so the
        // upper one is not scaled to the base. Any part of it beyond the base's size falls outside
        // the bitmap and is lost.
        Bitmap b = Bitmap.createBitmap(baseDrawableWidth, baseDrawableHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        int addDrawableHeight = upDrawable.getIntrinsicHeight();
        int addDrawableWidth = upDrawable.getIntrinsicWidth();
        baseDrawable.setBounds(0, 0, baseDrawableWidth, baseDrawableHeight);
        baseDrawable.draw(canvas);
        upDrawable.setBounds(0, 0, addDrawableWidth, addDrawableHeight);
        upDrawable.draw(canvas);
        BitmapDrawable bitmap = new BitmapDrawable(b);
        bitmap.setTargetDensity(context.getResources().getDisplayMetrics());

        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size whose corners outside the given radius are
     * transparent, or null for a null input; the source bitmap is not drawn into.
     */
    public static Bitmap roundCorners(Bitmap bmp, float radius) {
        long btime = System.currentTimeMillis();
        if (null == bmp) {
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Bitmap output = Bitmap.createBitmap(bmp.getWidth(),
                bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        RectF dstRect = new RectF(srcRect);
        paint.setAntiAlias(true);

        // Masking runs in passes on one canvas: clear to transparent, paint an opaque anti-aliased
        // rounded rectangle, then draw the source with SRC_IN so its pixels survive only where the
        // rectangle left alpha. Only the alpha of 0xff424242 matters, because SRC_IN replaces its
        // colour with the bitmap's.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(dstRect, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rectangles are identical, so the bitmap is copied one to one
        // without scaling.
        canvas.drawBitmap(bmp, srcRect, srcRect, paint);
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return output;
    }

    /**
     * 圆角裁剪
     */
    public static Bitmap cropRoundCorners(Bitmap bmp, float radius, int disWidth, int disHeight) {
        long btime = System.currentTimeMillis();
        if (null == bmp) {
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bmp;
        }

        int realWidth = bmp.getWidth();
        int realHeight = bmp.getHeight();

        Rect srcRect = new Rect(0, 0, realWidth, realHeight);
        // The crop is computed only when the sizes differ; otherwise srcRect stays the whole
        // bitmap and is drawn unscaled.
        if (realWidth != disWidth || realHeight != disHeight) {
            //裁切
            float rate = disHeight / (float) realHeight;
            if (realWidth * rate < disWidth) {
                rate = disWidth / (float) realWidth;
            }
            // The crop is in source pixels: disWidth / rate is the source width that fits the
            // target, and the excess is split evenly. Example: a 400x200 source into 100x100 gives
            // rate 0.5 and correctLeft (400 - 200) / 2 = 100, with correctTop 0, so source columns
            // 100 to 300 fill the output.
            if (realWidth * rate - disWidth > 0 || realHeight * rate - disHeight > 0) {
                int correctLeft = 0;
                int correctTop = 0;
                if (realWidth - disWidth / rate > 0) {
                    correctLeft = (int) (realWidth - disWidth / rate) / 2;
                }
                if (realHeight - disHeight / rate > 0) {
                    correctTop = (int) (realHeight - disHeight / rate) / 2;
                }
                // The source rectangle is symmetric about the centre. When both scaled sides equal
                // the target exactly, no side exceeds and the whole source is used, because its
                // aspect already matches.
                srcRect.set(correctLeft, correctTop, realWidth - correctLeft, realHeight - correctTop);
            }
        }

        Bitmap output = Bitmap.createBitmap(disWidth,
                disHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect dstRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rectF = new RectF(dstRect);
        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // drawBitmap crops via srcRect and scales into the disWidth x disHeight output in one
        // step, under the rounded-rectangle mask drawn above.
        canvas.drawBitmap(bmp, srcRect, dstRect, paint);
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    /**
     * 中裁切
     */
    public static Bitmap centerCrop(Bitmap bmp, int disWidth, int disHeight) {
        // Returns null for null. When the size already matches, it returns the input instance
        // itself rather than a copy.
        long btime = System.currentTimeMillis();
        if (null == bmp) {
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bmp;
        }

        int realWidth = bmp.getWidth();
        int realHeight = bmp.getHeight();

        if (realWidth == disWidth && realHeight == disHeight) {
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bmp;
        }

        Matrix matrix = new Matrix();

        // This uses the same cover scale as cropRoundCorners, but the whole bitmap is scaled first
        // with a filtered matrix and then cut, so crop offsets are in scaled pixels. Example:
        // 400x200 to 100x100 gives rate 0.5, a 200x100 intermediate, correctLeft (200 - 100) / 2 =
        // 50 and correctTop 0.
        float rate = disHeight / (float) realHeight;
        if (realWidth * rate < disWidth) {
            rate = disWidth / (float) realWidth;
        }
        matrix.postScale(rate, rate);

        if (realWidth * rate - disWidth > 0 || realHeight * rate - disHeight > 0) {
            Bitmap targetBitmap = Bitmap.createBitmap(bmp, 0, 0, realWidth,
                    realHeight, matrix, true);
            int correctLeft = 0;
            int correctTop = 0;
            if (realWidth * rate - disWidth > 0) {
                correctLeft = (int) (realWidth * rate - disWidth) / 2;
            }
            if (realHeight * rate - disHeight > 0) {
                correctTop = (int) (realHeight * rate - disHeight) / 2;
            }
            Bitmap output = Bitmap.createBitmap(targetBitmap, correctLeft, correctTop, disWidth, disHeight);
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return output;
        } else {
            // When neither scaled side exceeds the target, the scaled bitmap is returned as is, at
            // whatever size createBitmap produced, with no crop.
            Bitmap output = Bitmap.createBitmap(bmp, 0, 0, realWidth, realHeight, matrix, true);
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return output;
        }
    }

    /**
     * 缩放文件图片
     */
    public static Bitmap decodeSampledFile(String imagePath, int reqWidth, int reqHeight) {
        long btime = System.currentTimeMillis();
        Bitmap map;
        try {
            File file = new File(imagePath);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // inJustDecodeBounds makes decodeStream fill only outWidth and outHeight without
            // allocating pixels, which is why the file is opened twice. A fresh Options object for
            // the real decode keeps this flag from carrying over.
            options.inJustDecodeBounds = true;
            try (FileInputStream fis = new FileInputStream(file)) {
                BitmapFactory.decodeStream(fis, null, options);
            }
            // The loop doubles sampleSize while halving once more still leaves both sides at or
            // above the request. Example: a 4000x3000 file with request 1000x700 passes at 1
            // (2000, 1500) and at 2 (1000, 750), then fails at 4 (500), so it decodes at 4 to
            // about 1000x750. An image smaller than the request keeps sampleSize 1.
            while ((options.outWidth / sampleSize) / 2 >= reqWidth && (options.outHeight / sampleSize) / 2 >= reqHeight) {
                sampleSize *= 2;
            }
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            try (FileInputStream fis = new FileInputStream(file)) {
                map = BitmapFactory.decodeStream(fis, null, decodeOptions);
            }
        } catch (IOException e) {
            e.printStackTrace();
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 缩放图片，根据exif信息旋转
     */
    public static Bitmap decodeRotated(String path, int reqHeight, int reqWidth) {
        long btime = System.currentTimeMillis();
        try {
            // Orientation is read from the file before decoding, and rotation is applied only when
            // it is non-zero. Any exception, including a null decoded bitmap reaching
            // rotateBitmap, is caught and turns into null.
            int targetO = readExifRotation(path);
            Bitmap bitmap = decodeSampledFile(path, reqHeight, reqWidth);
            if (targetO != 0) {
                Bitmap rotateBitmap = rotateBitmap(targetO, bitmap);
                long etime = System.currentTimeMillis();
                if (etime - btime > 1682414393050L) {
                    System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return rotateBitmap;
            } else {
                long etime = System.currentTimeMillis();
                if (etime - btime > 1682414393050L) {
                    System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 读取exif
     */
    public static int readExifRotation(String filePath) {
        long btime = System.currentTimeMillis();
        int exifRotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation orientations map to degrees. Normal, absent and
            // mirrored orientations all give 0, so flips are never applied, and an IOException
            // also leaves 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
                default:
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is logged at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + exifRotation);
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exifRotation;
    }

    /**
     * 根据方向旋转bitmap
     */
    public static Bitmap rotateBitmap(int rotationDegree, Bitmap bMap) {
        long btime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        // postRotate on a fresh matrix rotates about the origin. createBitmap then sizes the
        // output to the transformed bounds, so 90 and 270 swap width and height. A null bMap
        // throws NullPointerException.
        matrix.postRotate(rotationDegree);
        Bitmap bitmap = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), matrix, true);
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    public static String getFilePath(final Context context, final Uri uri) {
        long btime = System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // On KitKat and later everything is delegated to resolveDocumentPath. On older versions, a
        // uri whose string from index 10 onward starts with the compared prefix is rejected with
        // null before any query.
        if (isKitKat) {
            String resultPath = resolveDocumentPath(context, uri);
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultPath;
        }
        String resultPath = null;
        if (uri != null) {
            String uriString = uri.toString();
            if (uriString.substring(10, uriString.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long etime = System.currentTimeMillis();
                if (etime - btime > 1682414393050L) {
                    System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }
        String[] projection = {};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            resultPath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultPath;
    }

    /**
     * 通过uri获取文件绝对路径
     */
    public static String resolveDocumentPath(final Context context, final Uri uri) {
        long btime = System.currentTimeMillis();
        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a leading type and the remainder in split[1]. The
                // id must contain the separator; otherwise split[1] throws
                // ArrayIndexOutOfBoundsException.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    // The path is the external storage root, a separator string and the remainder
                    // of the id concatenated.
                    String path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long etime = System.currentTimeMillis();
                    if (etime - btime > 1682414393050L) {
                        System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return path;
                }
            }
            else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                // Ids that are not all digits are not queried. An id prefixed with "raw:" already
                // carries a path and is returned without its four-character prefix, so "raw:/a/b"
                // gives "/a/b"; any other non-numeric id gives null.
                if (!TextUtils.isDigitsOnly(id)) {
                    return id.startsWith("raw:") ? id.substring(4) : null;
                }
                // A numeric id is appended as the last path segment of a fixed base uri, and that
                // row is looked up without a selection.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        Long.valueOf(id));

                String path = queryDataColumn(context, contentUri, null, null);
                long etime = System.currentTimeMillis();
                if (etime - btime > 1682414393050L) {
                    System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

                final String type = split[0];

                // The type picks one of the MediaStore external content tables for images, video
                // or audio.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                // split[1], the part after the type, is the only selection argument bound into the
                // selection clause passed to queryDataColumn.
                final String[] selectionArgs = new String[]{split[1]};
                String path = queryDataColumn(context, contentUri, StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
                long etime = System.currentTimeMillis();
                if (etime - btime > 1682414393050L) {
                    System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For the first scheme, authorities accepted by isLastSegmentPathUri already carry the
            // path as their last segment and skip the query; all others go through
            // queryDataColumn.
            if (isLastSegmentPathUri(uri)) {
                String resultPath = uri.getLastPathSegment();
                long etime = System.currentTimeMillis();
                if (etime - btime > 1682414393050L) {
                    System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
                return resultPath;
            }
            String resultPath = queryDataColumn(context, uri, null, null);
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultPath;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For the second scheme the uri's own path is returned without any lookup.
            String resultPath = uri.getPath();
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultPath;
        }
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Queries the given Uri and returns a string column of the first matching row.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The column value, or null if nothing matched.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long btime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        Cursor cursor = null;
        try {
            // Only the first row is read, and a null cursor or an empty result gives null. The
            // finally block closes the cursor on every exit, including the early return and an
            // IllegalArgumentException from getColumnIndexOrThrow when the column is absent.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String specialPath = cursor.getString(column_index);
                long etime = System.currentTimeMillis();
                if (etime - btime > 1682414393050L) {
                    System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return specialPath;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri is an external storage document.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long btime = System.currentTimeMillis();
        // Exact, case-sensitive match of the uri authority against one fixed string.
        // resolveDocumentPath tests this check first among the document kinds.
        boolean specialBool = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return specialBool;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri is a document addressed by a numeric id.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        long btime = System.currentTimeMillis();
        // Same exact authority match. It selects resolveDocumentPath's numeric-id branch and is
        // consulted only after the external-storage check fails.
        boolean specialBool = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return specialBool;

    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri is a media document.
     */
    public static boolean isMediaDocument(Uri uri) {
        long btime = System.currentTimeMillis();
        // Same exact authority match. It selects the media branch and is tested only after both
        // other document checks fail.
        boolean specialBool = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return specialBool;

    }

    /**
     * @param uri The Uri to check.
     * @return Whether the path of the Uri is its last path segment.
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        long btime = System.currentTimeMillis();
        // Same exact authority match, consulted by resolveDocumentPath only for non-document uris
        // of its first scheme.
        boolean specialBool = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return specialBool;

    }

    /**
     * Bitmap转换成PNG格式的byte数组
     *
     * @param pBitmap 需转换的bitmap
     * @return PNG格式的byte数组 异常返回null
     */
    public static byte[] toPngBytes(Bitmap pBitmap) {
        long btime = System.currentTimeMillis();
        byte[] dataResult = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality argument, so 100 does not change the output.
            // Any exception, for example from a null bitmap, is caught and leaves the result null.
            pBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            dataResult = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dataResult;
    }

    /**
     * @param src    原图片
     * @param width  目标宽
     * @param height 目标高
     * @return 目标图片
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        long btime = System.currentTimeMillis();
        // There are three outcomes besides a scaled copy. A null source gives null, a matching
        // size returns the same instance, and scaling that runs out of memory or throws, such as
        // for a non-positive width or height, gives null with a log line.
        if (src == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (width == src.getWidth() && height == src.getHeight()) {
            long etime = System.currentTimeMillis();
            if (etime - btime > 1682414393050L) {
                System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return src;
        }
        Bitmap target = null;
        try {
            // Filtering is on, so the resize samples bilinearly rather than picking nearest
            // pixels.
            target = Bitmap.createScaledBitmap(src, width, height, true);
        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }

    /**
     * @param src         原图片
     * @param scaleFactor 缩放因子
     * @return 目标图片
     */
    public static Bitmap scaleBitmapByFactor(Bitmap src, float scaleFactor) {
        long btime = System.currentTimeMillis();
        // Target sizes are truncated toward zero, so a 101x75 bitmap at 0.5 becomes 50x37, and a
        // factor of 1.0 returns the same instance. A factor small enough to give 0 makes
        // scaleBitmap return null. A null source throws NullPointerException here, before
        // scaleBitmap's null check.
        int sWidth = (int) (src.getWidth() * scaleFactor);
        int sHeight = (int) (src.getHeight() * scaleFactor);
        Bitmap target = scaleBitmap(src, sWidth, sHeight);
        long etime = System.currentTimeMillis();
        if (etime - btime > 1682414393050L) {
            System.out.println((etime - btime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return target;
    }
}
