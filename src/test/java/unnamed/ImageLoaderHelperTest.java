package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.common.constants.PathConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The image loader the Application sets up: its disk cache names a file by the image URL's hash, keeping a name
 * that had to be encoded. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHelperTest {

    @Test
    public void appStartSetsUpTheImageLoaderAndItsCacheNames() {
        ImageLoader loader = ImageLoader.getInstance();
        assertTrue(loader.isInited());
        File plain = loader.getDiskCache().get("http://127.0.0.1/img/cover.png");
        File spaced = loader.getDiskCache().get("http://127.0.0.1/img/my%20cover.png");
        assertEquals(new File(PathConstants.IMAGE_CACHE_DIR), plain.getParentFile());
        assertTrue(new File(PathConstants.IMAGE_CACHE_DIR).isDirectory());
        assertTrue(spaced.getName().endsWith("my cover.png"));
        assertFalse(plain.getName().contains("cover"));
    }
}
