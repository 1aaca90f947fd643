/*
 * Exercises the file, bitmap, hash, zip and AES helpers against a temporary folder. It covers text
 * and byte writes, reads and directory clearing, sampled decoding of a saved picture, and whether
 * decoding leaves a stream open. It also checks how the hash, zip and AES helpers answer refused
 * or failing input. The open-stream check counts descriptors through /proc, so it depends on
 * Linux.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FileHashUtils;

@RunWith(RobolectricTestRunner.class)
public class FilesHashesZipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void textFilesAreWrittenAppendedReadAndCleared() throws Exception {
        File dir = new File(tmp.getRoot(), "a/b");
        String path = new File(dir, "note.txt").getPath();
        // The a/b directories do not exist yet, so the first write succeeds only by creating them.
        // Appending an empty string then reports false.
        assertTrue(FileUtils.writeTextFile(path, "one\n", false));
        assertTrue(FileUtils.writeTextFile(path, "two", true));
        assertFalse(FileUtils.writeTextFile(path, "", true));
        // lines are joined without their breaks
        assertEquals("onetwo", FileUtils.readFileText(path));
        // Without append, the byte write replaces the joined text with 3.
        assertTrue(FileUtils.writeBytesFile(new byte[]{'3'}, path, false));
        assertEquals("3", FileUtils.readFileText(path));
        assertNull(FileUtils.readFileText(new File(dir, "none").getPath()));

        FileUtils.clearDirectory(dir.getPath());
        assertEquals(0, dir.list().length);
        // The file at path was removed along with the directory's contents, so clearing that path
        // reports false.
        assertFalse(FileUtils.clearDirectory(path));
    }

    @Test
    public void savedPicturesDecodeAtThePowerOfTwoSampleThatStillCoversTheAskedSize() {
        String path = new File(tmp.getRoot(), "p/pic.png").getPath();
        Bitmap pic = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        assertTrue(FileUtils.saveBitmap(pic, path, Bitmap.CompressFormat.PNG));
        // 400x200 at sample 4 is exactly 100x50. Asking for 101 wide needs the next smaller power
        // of two, 2, which gives 200.
        Bitmap sampled = BitmapUtils.decodeSampledBitmap(path, 100, 50);
        assertEquals(100, sampled.getWidth());
        assertEquals(50, sampled.getHeight());
        assertEquals(200, BitmapUtils.decodeSampledBitmap(path, 101, 50).getWidth());
    }

    @Test
    public void decodingAPictureLeavesNoStreamOpenOnIt() throws Exception {
        File pic = new File(tmp.getRoot(), "open.png");
        assertTrue(FileUtils.saveBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), pic.getPath(),
                Bitmap.CompressFormat.PNG));
        BitmapUtils.decodeSampledBitmap(pic.getPath(), 10, 10);
        // Counted right after each decode, so a stream left open by either decoder shows as 1 or
        // more.
        assertEquals(0, openHandles(pic));
        unnamed.BitmapUtils.decodeSampledFile(pic.getPath(), 10, 10);
        assertEquals(0, openHandles(pic));
    }

    /** the process's file descriptors that point at the file (Linux) */
    private static int openHandles(File file) throws Exception {
        int open = 0;
        // Each entry in /proc/self/fd is a link to what a descriptor holds. Comparing against the
        // canonical path matches the form those links take.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                open += Files.readSymbolicLink(fd.toPath()).equals(file.getCanonicalFile().toPath()) ? 1 : 0;
            } catch (java.io.IOException gone) {
                // closed while listing
            }
        }
        return open;
    }

    @Test
    public void digestsZipAndAesFailSoftWithoutTheirHiddenNames() {
        // algorithm and charset names are hidden text ("" here); empty input is refused before that
        assertNull(ZipUtils.compress(""));
        // Null input gives null from each zip entry point, and compressing abc, digesting a
        // missing file and digesting a string all give null too.
        assertNull(ZipUtils.deflate(null, 9, true));
        assertNull(ZipUtils.decompress(null));
        assertNull(ZipUtils.inflate(null, 9, true));
        assertNull(ZipUtils.compress("abc"));
        assertNull(HashUtils.digestFile(new File(tmp.getRoot(), "missing")));
        assertNull(HashUtils.digestString("abc"));
        // the copy of the input comes back when no digest can be made
        assertEquals("abc", FileHashUtils.md5("abc"));
        // Encryption throws here instead of returning null.
        assertThrows(Exception.class, () -> AesCrypto.encrypt("abc", "0123456789abcdef", "0123456789abcdef"));
    }
}
