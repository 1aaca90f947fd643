/*
 * Draws bitmaps and drawables into a rectangle on a Canvas by tiling, centering, stretching or
 * center-cropping. It also builds new bitmaps by compositing, rounding corners, cropping, rotating
 * and subsampled decoding from files, and it resolves a content Uri to a file path. Every method
 * is static and no state is kept; the canvas draw helpers wrap their transforms in save/restore,
 * so the caller's canvas comes back unchanged. drawDrawableInBounds picks among the three draw
 * modes, and decodeRotatedBitmap chains EXIF reading, sampled decoding and rotation.
 * getPathFromDocumentUri sorts a Uri by authority or scheme before querying the content resolver
 * through queryDataColumn.
 */
package com.syvetor.base.utils;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Tile mode for tiling the bitmap.
     */
    public static final int MODE_TILE = 0;

    /**
     * Mode value for drawDrawableInBounds that centers the bitmap via drawCenterInside, shrinking
     * it only when it does not fit.
     */
    public static final int MODE_CENTER = 1;

    /**
     * Mode value that scales each axis separately so the bitmap exactly fills the bounds, ignoring
     * its aspect ratio.
     */
    public static final int MODE_STRETCH = 2;

    /**
     * Draw a bitmap in repeating tiles. Falls back to stretching when the bitmap
     * is larger than the given bounds.
     *
     * @param canvas The canvas to draw on
     * @param bitmap The bitmap to draw
     * @param left   The left position to draw the tiled bitmap
     * @param top    The top position to draw the tiled bitmap
     * @param right  The right position to draw the tiled bitmap
     * @param bottom The bottom position to draw the tiled bitmap
     * @param paint  The Paint object to be used with the Bitmap.
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap,
                                 int left, int top, int right, int bottom, Paint paint) {
        // Tiling needs the bitmap to fit within the bounds on both axes; if it is wider or taller,
        // it is stretched to fit instead, for example a 300x50 tile in a 200x400 area.
        if (bitmap.getWidth() > right - left || bitmap.getHeight() > bottom - top) {
            drawStretched(canvas, bitmap, left, top, right, bottom, paint);
            return;
        }
        // The rectangle starts at 0,0 because the canvas is translated to left/top below, so the
        // repeating shader lines its first tile up with the top-left corner of the bounds.
        Rect r = new Rect(0, 0, right - left, bottom - top);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        // The caller's shader is saved and put back after drawing so the passed Paint is left as
        // it was.
        Shader oldShader = paint.getShader();
        paint.setShader(shader);
        canvas.save();
        canvas.translate(left, top);
        canvas.drawRect(r, paint);
        paint.setShader(oldShader);
        canvas.restore();
    }

    /**
     * Draws the bitmap centered in the given bounds, scaled down if it does not fit.
     *
     * @param canvas The canvas to draw on
     * @param bitmap The bitmap to draw
     * @param left   The left position to draw the bitmap
     * @param top    The top position to draw the bitmap
     * @param right  The right position to draw the bitmap
     * @param bottom The bottom position to draw the bitmap
     * @param paint  The Paint object to be used with the Bitmap.
     */
    public static void drawCenterInside(Canvas canvas, Bitmap bitmap,
                                        int left, int top, int right, int bottom, Paint paint) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = right - left;
        int viewHeight = bottom - top;

        canvas.save();
        // Bitmaps no larger than the bounds on both axes are never enlarged, only centered.
        if (bitmapWidth > viewWidth || bitmapHeight > viewHeight) {
            // Scale or compress the image to be smaller than the canvas.
            if (viewWidth * bitmapHeight > viewHeight * bitmapWidth) {
                // Cross-multiplying compares aspect ratios without division: here the view is
                // relatively wider than the bitmap, so height limits the scale. For a 400x400
                // bitmap in a 200x100 view, 200*400 > 100*400, so scale = 100/400 = 0.25, the
                // scaled width is 100 and the bitmap is shifted (200-100)/2 = 50 to the right of
                // left.
                float scale = (float) viewHeight / (float) bitmapHeight;
                int scaleWidth = (int) (bitmapWidth * scale);
                int translateLeft = (viewWidth - scaleWidth) / 2;
                int translateTop = top + (viewHeight - (int) (bitmapHeight * scale)) / 2;
                canvas.translate(left + translateLeft, translateTop);
                canvas.scale(scale, scale);
            } else {
                // Otherwise width limits the scale and the leftover height is split above and
                // below; translateLeft works out to left, give or take a pixel of rounding.
                float scale = (float) viewWidth / (float) bitmapWidth;
                int scaleHeight = (int) (bitmapHeight * scale);
                int translateTop = (viewHeight - scaleHeight) / 2;
                int translateLeft = left + (viewWidth - (int) (bitmapWidth * scale)) / 2;
                canvas.translate(translateLeft, top + translateTop);
                canvas.scale(scale, scale);
            }
        } else {
            // Position the bitmap centered in the canvas.
            int translateLeft = left + (viewWidth - bitmapWidth) / 2;
            // Integer halving rounds down, so an odd leftover puts the extra pixel on the right or
            // bottom.
            int translateTop = top + (viewHeight - bitmapHeight) / 2;
            canvas.translate(translateLeft, translateTop);
        }
        // Drawing at 0,0 relies on the translate and scale applied above; restore then undoes
        // them.
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Stretches the image to the available screen space.
     *
     * @param canvas The canvas to draw on
     * @param bitmap The bitmap to draw
     * @param left   The left position to draw the bitmap
     * @param top    The top position to draw the bitmap
     * @param right  The right position to draw the bitmap
     * @param bottom The bottom position to draw the bitmap
     * @param paint  The Paint object to be used with the Bitmap.
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap,
                                     int left, int top, int right, int bottom, Paint paint) {
        // Each axis is scaled on its own, so the aspect ratio is not kept: a 100x50 bitmap in a
        // 300x300 area gets scaleX 3 and scaleY 6.
        float scaleX = (float) (right - left) / bitmap.getWidth();
        float scaleY = (float) (bottom - top) / bitmap.getHeight();
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }


    /**
     * Sets matrix to map a targetWidth by targetHeight source onto the given bounds. It translates
     * to left/top, then scales each axis by 1.01 times the bounds-to-target ratio, so the result
     * overshoots the bounds by one percent. For a 100x100 target and bounds 0,0,200,200, the scale
     * is 2.02 on both axes, covering 202x202. Because preScale applies the scale before the
     * translation, the top-left corner stays at left/top.
     */
    public static void setFitMatrix(Matrix matrix,int targetWidth, int targetHeight,
                                    int left, int top, int right, int bottom) {
        matrix.setTranslate(left, top);
        matrix.preScale((float) ((right - left) * 1.01 / targetWidth), (float) ((bottom - top) * 1.01 / targetHeight));
    }

    /**
     * Draw a drawable to fit a certain region.
     */
    public static void drawDrawableInBounds(Canvas canvas, Drawable drawable, int mode,
                                            int left, int top, int right, int bottom, Paint paint) {
        // Only BitmapDrawable and NinePatchDrawable are drawn; any other drawable type leaves the
        // canvas untouched.
        if (drawable instanceof BitmapDrawable) {
            Bitmap tile = ((BitmapDrawable) drawable).getBitmap();
            // A null or recycled bitmap is skipped, and a mode other than the three constants
            // draws nothing.
            if (tile != null && !tile.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawTiled(canvas, tile, left, top, right, bottom, paint);
                        break;
                    case MODE_CENTER:
                        drawCenterInside(canvas, tile, left, top, right, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        drawStretched(canvas, tile, left, top, right, bottom, paint);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // Draw only the 9 patch in given bounds.
            drawable.setBounds(left, top, right, bottom);
            // The nine-patch stretches itself into the bounds whatever the mode; setBounds also
            // changes the drawable's bounds for any later draw.
            drawable.draw(canvas);
        }
    }


    /**
     * Fills the bounds entirely while keeping the aspect ratio, clipping whatever spills past the
     * edges; a null bitmap draws nothing.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap,
                                        int left, int top, int right, int bottom, Paint paint) {

        if(bitmap == null){
            return;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = right - left;
        int viewHeight = bottom - top;

        canvas.save();
        // The clip is set before the transforms, in unscaled canvas coordinates, so it trims the
        // overflow exactly at the bounds and is undone by restore.
        canvas.clipRect(left, top, right, bottom);
        // The comparison is the reverse of drawCenterInside, so the larger of the two scales wins.
        // For a 400x200 bitmap in a 100x100 view, 100*200 < 100*400, so scale = 100/200 = 0.5, the
        // scaled width is 200 and translateLeft = (100-200)/2 = -50, leaving 50 pixels off each
        // side to be clipped.
        if (viewWidth * bitmapHeight < viewHeight * bitmapWidth) {
            float scale = (float) viewHeight / (float) bitmapHeight;
            int scaleWidth = (int) (bitmapWidth * scale);
            int translateLeft = (viewWidth - scaleWidth) / 2;
            int translateTop = top + (viewHeight - (int) (bitmapHeight * scale)) / 2;
            canvas.translate(left + translateLeft, translateTop);
            canvas.scale(scale, scale);
        } else {
            // Here width sets the scale, and any extra height is split evenly above and below,
            // giving a negative translateTop.
            float scale = (float) viewWidth / (float) bitmapWidth;
            int scaleHeight = (int) (bitmapHeight * scale);
            int translateTop = (viewHeight - scaleHeight) / 2;
            int translateLeft = left + (viewWidth - (int) (bitmapWidth * scale)) / 2;
            canvas.translate(translateLeft, top + translateTop);
            canvas.scale(scale, scale);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }



    /**
     * Returns a new drawable at the first drawable's intrinsic size, with overlay drawn at its own
     * intrinsic size in the top-right corner, inset 5 dp from the top and right edges. Both inputs
     * get their bounds changed as a side effect. The first drawable must report a positive
     * intrinsic width and height, or Bitmap.createBitmap throws.
     */
    public static Drawable overlayCornerBadge(Context context,Drawable bitmap,Drawable overlay){
        final int topBitmapHeight = bitmap.getIntrinsicHeight();
        final int topBitmapWidth = bitmap.getIntrinsicWidth();
        final Bitmap b = Bitmap.createBitmap(topBitmapWidth, topBitmapHeight, Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(b);
        final int bottomBitmapHeight = overlay.getIntrinsicHeight();
        final int bottomBitmapWidth = overlay.getIntrinsicWidth();
        bitmap.setBounds(0,0,topBitmapWidth,topBitmapHeight);
        bitmap.draw(c);
        c.save();
        // The x offset puts the overlay's right edge 5 dp from the right edge of the result; an
        // overlay wider than the space left starts at a negative x and is cut off on the left.
        c.translate(topBitmapWidth - bottomBitmapWidth - DisplayUtils.dp2px(5.0F), DisplayUtils.dp2px(5.0F));
        overlay.setBounds(0,0, bottomBitmapWidth, bottomBitmapHeight);
        overlay.draw(c);
        c.restore();
        // The target density makes the returned drawable report its size for the current display
        // metrics.
        BitmapDrawable d = new BitmapDrawable(b);
        d.setTargetDensity(context.getResources().getDisplayMetrics());
        return d;
    }

    /**
     * Works like overlayCornerBadge but draws overlay at the top-left corner with no inset; any
     * part of the overlay beyond the first drawable's size is cut off by the bitmap's edges.
     */
    public static Drawable overlayDrawables(Context context,Drawable bitmap,Drawable overlay){
        final int topBitmapHeight = bitmap.getIntrinsicHeight();
        final int topBitmapWidth = bitmap.getIntrinsicWidth();
        final Bitmap b = Bitmap.createBitmap(topBitmapWidth, topBitmapHeight, Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(b);
        final int bottomBitmapHeight = overlay.getIntrinsicHeight();
        final int bottomBitmapWidth = overlay.getIntrinsicWidth();
        bitmap.setBounds(0,0,topBitmapWidth,topBitmapHeight);
        bitmap.draw(c);
        overlay.setBounds(0,0, bottomBitmapWidth, bottomBitmapHeight);
        overlay.draw(c);
        BitmapDrawable d = new BitmapDrawable(b);
        d.setTargetDensity(context.getResources().getDisplayMetrics());
        return d;
    }


    /**
     * Returns a new ARGB_8888 copy of the bitmap with its corners rounded by radius r in pixels,
     * transparent outside the rounded rectangle; a null bitmap gives null.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap,float r){
        if(bitmap == null){
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = r;
        paint.setAntiAlias(true);
        // Clearing to fully transparent keeps everything outside the mask transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the source bitmap only where the mask already has alpha, so the mask color
        // itself never shows; only its opaque alpha matters.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Scales and center-crops the bitmap to exactly targetWidth by targetHeight, then rounds the
     * corners by r pixels as toRoundedCorners does. The source rectangle is trimmed so that the
     * aspect ratio survives the final drawBitmap.
     */
    public static Bitmap toRoundedCornersSized(Bitmap bitmap,float r,int targetWidth,int targetHeight){
        if(bitmap == null){
            return bitmap;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
        if(bitmapWidth != targetWidth || bitmapHeight != targetHeight){
            float widthScale = targetWidth / (float) bitmapWidth;
            float heightScale = targetHeight / (float) bitmapHeight;
            // Picks the scale that makes the bitmap cover the target on both axes. For a 200x100
            // bitmap and a 100x100 target, widthScale is 0.5 and heightScale is 1; 200*1 is not
            // below 100, so the scale is 1.
            float minScale = bitmapWidth * heightScale < targetWidth ? widthScale : heightScale;
            float widthDiff = bitmapWidth * minScale - targetWidth;
            float heightDiff = bitmapHeight * minScale - targetHeight;
            if(widthDiff > 0 || heightDiff > 0){
                int rectLeft = 0;
                int rectTop = 0;
                // Overflow is converted back to source pixels and half of it is trimmed from each
                // side. In the example, 200 - 100/1 = 100, so rectLeft is 50 and the source
                // rectangle becomes 50,0,150,100.
                float widthDiffUnScale = bitmapWidth - targetWidth/minScale;
                if(widthDiffUnScale > 0f){
                    rectLeft = (int)widthDiffUnScale/2;
                }
                float heightDiffUnScale = bitmapHeight - targetHeight/minScale;
                if(heightDiffUnScale > 0f){
                    rectTop = (int)heightDiffUnScale/2;
                }
                rect.set(rectLeft,rectTop,bitmapWidth - rectLeft,bitmapHeight - rectTop);
            }
        }
        Bitmap output = Bitmap.createBitmap(targetWidth,targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect targetRect = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rectF = new RectF(targetRect);
        float roundPx = r;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawing the trimmed source rect into targetRect does the actual scaling.
        canvas.drawBitmap(bitmap, rect, targetRect, paint);
        return output;
    }


    /**
     * Returns the bitmap scaled, with its aspect ratio kept, so it covers w by h, then crops out
     * the centered w by h part; a bitmap that is already w by h comes back as the same object.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap,int w,int h){
        if(bitmap == null){
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if(width!= w || height != h){
            Matrix matrix = new Matrix();
            // widthScale holds h/height and heightScale holds w/width; the first is kept unless it
            // leaves the width short of w. For a 400x200 bitmap and a 100x100 target, 100/200 =
            // 0.5 and 400*0.5 = 200 is not below 100, so finalScale is 0.5.
            float widthScale = (float)h/(float)height;
            float heightScale = (float)w/(float)width;
            float finalScale = widthScale;
            if(width * widthScale < w){
                finalScale = heightScale;
            }
            matrix.postScale(finalScale, finalScale);
            float widthDiff = width * finalScale - w;
            float heightDiff = height * finalScale - h;
            // In the example the scaled bitmap is 200x100, so widthDiff is 100, left is 50 and the
            // crop starts at 50,0 with size 100x100.
            if((widthDiff > 0 || heightDiff > 0)){
                Bitmap original = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                int left = 0;
                int top = 0;
                if(widthDiff > 0){
                    left = (int)widthDiff / 2;
                }
                if(heightDiff > 0){
                    top = (int)heightDiff / 2;
                }
                return Bitmap.createBitmap(original,left,top,w,h);
            }
            // Reached when the scaled bitmap overshoots on neither axis, so it is returned
            // uncropped.
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    /**
     * Decodes the file at filePath, subsampled by a power of two while both sides stay at least w
     * and h; returns null on an IOException.
     */
    public static Bitmap decodeSampledBitmap(String filePath,int w,int h) {
        try {
            File file = new File(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the header to fill outWidth and outHeight without
            // allocating pixels; the file is then opened again for the real decode, since the
            // first stream has been consumed.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int scale = 1;
            // Scale doubles while halving once more would still leave both sides at least w and h.
            // For 4000x3000 with w 1000 and h 700, the test sees 2000x1500 at scale 1 and 1000x750
            // at scale 2, both passing, and 500x375 at scale 4, which stops the loop. So
            // inSampleSize is 4 and the decoded size is about 1000x750.
            while (options.outWidth / scale / 2 >= w
                    && options.outHeight / scale / 2 >= h) {
                scale *= 2;
            }
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes like decodeSampledBitmap, then rotates by the EXIF orientation; any exception,
     * including a null decode that needs rotating, yields null.
     */
    public static Bitmap decodeRotatedBitmap(String filePath,int w,int h){
        try {
            // The rotation is read from the file first, and the sample size is computed on the
            // stored dimensions, so w and h apply to the unrotated image.
            int rotationDegrees = readRotationDegrees(filePath);
            Bitmap bitmap = decodeSampledBitmap(filePath, w, h);
            if(rotationDegrees == 0){
                return bitmap;
            }else{
                return rotateBitmap(rotationDegrees, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns 90, 180 or 270 for the matching EXIF orientation values, and 0 for every other
     * value, including the mirrored ones, or when the file cannot be read.
     */
    public static int readRotationDegrees(String filePath){
        int rotationDegrees = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationDegrees = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is logged at error level on every call.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}) + rotationDegrees);
        return rotationDegrees;
    }

    /**
     * Returns a bitmap rotated by degrees with filtering; for 90 or 270 degrees the width and
     * height swap.
     */
    public static Bitmap rotateBitmap(int degrees,Bitmap bitmap){
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }


    /**
     * Queries uri with the given selection and returns the string in the decoded column of the
     * first row, or null when the cursor is null or empty.
     */
    public static String queryDataColumn(Context context, Uri uri,
                                         String selection, String[] selectionArgs) {
        Cursor cursor = null;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection,
                    selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is not in
                // the result, and that exception propagates to the caller.
                int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return cursor.getString(index);
            }
        } finally {
            // The cursor is closed in finally, so it is released on the return path and on any
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Resolves uri to a file path: on API 19 and above it hands off to getPathFromDocumentUri, and
     * below that it queries the content resolver directly.
     */
    public static String getPathFromUri(Context context,final Uri uri){
        final int sDK_INT = Build.VERSION.SDK_INT;
        boolean isHigherVersion = false;
        if(sDK_INT >= Build.VERSION_CODES.KITKAT){
            isHigherVersion = true;
        }
        if(isHigherVersion){
            return getPathFromDocumentUri(context,uri);
        }else{
            if (uri != null) {
                String uriStr = uri.toString();
                // The first ten characters of the Uri string are dropped before the prefix test; a
                // match returns null without querying.
                String substringStr = uriStr.substring(10, uriStr.length());
                if (substringStr.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return null;
                }
            }
            String[] projections = {};
            Cursor cursor =
                    context.getContentResolver().query(uri, projections, null, null, null);
            String path = null;
            // A null cursor leaves path null.
            if (cursor != null) {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(projections[0]);
                path = cursor.getString(index);
                cursor.close();
            }
            return path;
        }
    }

    /**
     * Sorts uri into document Uris, by authority, and other Uris, by scheme; it returns null when
     * no branch matches.
     */
    public static String getPathFromDocumentUri(Context context,Uri uri){
        final int sDK_INT = Build.VERSION.SDK_INT;
        // Document Uris are only recognized on API 19 and above, where DocumentsContract exists.
        if(sDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split at a decoded separator into a type part and a path
                // part; a matching type maps the path part under the external storage root.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                final String expectedType = StringDecoder.decode(new byte[]{}, new byte[]{});

                if (expectedType.equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            } else if (isNumericIdDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isDigitsOnly(id)) {
                    // An id that is not all digits is usable only with the raw: prefix, which
                    // substring(4) strips to leave the path; any other such id gives null.
                    return id.startsWith("raw:") ? id.substring(4) : null;
                }
                // A numeric id is appended to a decoded base content Uri, and the column is read
                // through queryDataColumn.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                return queryDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                // The type picks the MediaStore images, video or audio table; an unknown type
                // leaves contentUri null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = new String[]{
                        split[1]
                };
                // The id part is passed as a selection argument rather than being built into the
                // selection string.
                return queryDataColumn(context, contentUri,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
            }
        }else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase
                (uri.getScheme())) {
            // For Uris whose authority matches, the last path segment is itself the path, so no
            // query is made.
            if (isPathInLastSegmentUri(uri)) {
                return uri.getLastPathSegment();
            }
            return queryDataColumn(context, uri, null, null);
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase
                (uri.getScheme())) {
            // For the second scheme checked, the Uri's path is returned as is.
            return uri.getPath();
        }
        return null;
    }

    /**
     * Each of these four checks compares the Uri authority with one decoded constant.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isNumericIdDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isPathInLastSegmentUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

}
