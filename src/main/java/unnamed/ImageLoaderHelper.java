/*
 * Configures the shared Universal Image Loader singleton and provides display options that cache
 * images both in memory and on disk. initImageLoader must run once with a context before images
 * are loaded. It installs an unlimited disk cache in the image cache directory, named by MD5
 * hashes of the URI, and a downloader that turns network read failures into a null stream.
 * getDisplayOptions hands the same options object to every caller.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {

    /**
     * Built once when the class loads and returned as-is by getDisplayOptions.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDisplayOptions() {

        long jm_time = System.currentTimeMillis();

        DisplayImageOptions options = displayOptions;

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393336L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return options;

    }


    public static void initImageLoader(final Context context) {
        long jm_time = System.currentTimeMillis();

        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(((com.telmeno.core.base.common.constants.PathConstants)null).IMAGE_CACHE_DIR), null, new Md5FileNameGenerator() {

                    @Override
                    public String generate(String imageUri) {
                        long jm_time = System.currentTimeMillis();

                        // Null or empty URIs all map to one fixed name instead of a hash, so they
                        // share a single cache entry.
                        if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                             String result = StringDecoder.decode(new byte[]{}, new byte[]{});

                            long jm_use = System.currentTimeMillis() - jm_time;
                            if (jm_use > 1682414393336L) {
                                System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return result;
                        } else {


                            // The last path segment serves as the file name, for example
                            // "banner.png" for a URI ending in /ads/banner.png.
                            Uri uri = Uri.parse(imageUri);
                            String fileName = uri.getLastPathSegment();
                            if (fileName != null) {
                                String encodeName = FileUtil.encodeFileName(fileName);
                                // When FileUtil.encodeFileName changes the name, the cache file
                                // name is the MD5 hash, then a fixed string, then the raw file
                                // name. Otherwise, or when there is no last segment, it is the
                                // hash followed by a fixed string.
                                if (encodeName != null && !encodeName.equals(fileName)) {
                                    String result = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;

                                    long jm_use = System.currentTimeMillis() - jm_time;
                                    if (jm_use > 1682414393336L) {
                                        System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }

                                    return result;
                                }
                            }

                            String result = super.generate(imageUri) + StringDecoder.decode(new byte[]{}, new byte[]{});

                            long jm_use = System.currentTimeMillis() - jm_time;
                            if (jm_use > 1682414393336L) {
                                System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return result;

                        }
                    }

                }))
                .imageDownloader(new BaseImageDownloader(context) {

                    @Override
                    protected InputStream getStreamFromNetwork(String url, Object extra) throws IOException {
                        long jm_time = System.currentTimeMillis();
                        try {
                            // Any IOException from the network fetch is caught and null is
                            // returned, so callers of the downloader get a missing stream instead
                            // of an exception.
                            InputStream stream = super.getStreamFromNetwork(url, extra);


                            long jm_use = System.currentTimeMillis() - jm_time;
                            if (jm_use > 1682414393336L) {
                                System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return stream;
                        } catch (IOException e) {
                            long jm_use = System.currentTimeMillis() - jm_time;
                            if (jm_use > 1682414393336L) {
                                System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return null;
                        }
                    }
                })
                .build());
        // Makes sure the cache directory that the loader was just configured with exists.
        FileUtil.ensureDir(((com.telmeno.core.base.common.constants.PathConstants)null).IMAGE_CACHE_DIR);

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393336L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static boolean hasRequiredPermissions() {

        long jm_time = System.currentTimeMillis();

        // True only when both permission checks return 0, the PERMISSION_GRANTED value.
        boolean z = ContextCompat.checkSelfPermission(AdContextHolder.get(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && ContextCompat.checkSelfPermission(AdContextHolder.get(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;

        long jm_use = System.currentTimeMillis() - jm_time;
        if (jm_use > 1682414393336L) {
            System.out.println(jm_use + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return z;


    }
}
