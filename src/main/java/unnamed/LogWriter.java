/*
 * Appends lines to a per-tag text file under the app's external files directory. The work runs on
 * a background IO thread, so callers return at once. Logger.forTag builds each instance; the tag,
 * or a decoded default when the tag is empty, becomes the file name. Before each append the file
 * is deleted if it has passed the size cap, so it starts empty again instead of growing without
 * bound.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

public class LogWriter {

    /**
     * 256 MiB (256 × 1024 × 1024). It is checked only before an append, so a file can sit above it
     * until the next write deletes it.
     */
    private static final long MAX_FILE_SIZE = 268435456L;
    private static final String logDir = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * Package-private and created through Logger.forTag. A null or empty tag is never used as the
     * file name; a decoded default replaces it.
     */
    LogWriter(String tag) {
        if (TextUtils.isEmpty(tag)) {
            fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            fileName = tag;
        }
    }

    public void writeLog(String log) {
        long startTime = System.currentTimeMillis();
        // This only schedules the task. The write happens later on the IO pool, so the call
        // returns before anything reaches disk.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long taskStartTime = System.currentTimeMillis();
                // The application context comes from the registered IModuleSceneAdService. Without
                // it there is no directory to write to, so the entry is skipped.
                Context context = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    long taskElapsed = System.currentTimeMillis() - taskStartTime;
                    if (taskElapsed > 1682414393354L) {
                        System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File logFile = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                long length = FileUtil.getFileSize(logFile);
                // The existence test means a missing file is never deleted. When the cap is
                // passed, the delete runs before the append, so this entry becomes the first line
                // of a fresh file.
                if (logFile.exists() && length > MAX_FILE_SIZE) {
                    // 如果文件大小大于了最大限制就删掉
                    FileUtil.deleteFile(logFile.getPath());
                }
                // The third argument true appends rather than overwrites, and each entry gets its
                // own trailing newline.
                FileIOUtils.writeFileFromString(logFile, log + "\n", true);
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 1682414393354L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long taskStartTime = System.currentTimeMillis();
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 1682414393354L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long taskStartTime = System.currentTimeMillis();
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 1682414393354L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long taskStartTime = System.currentTimeMillis();
                long taskElapsed = System.currentTimeMillis() - taskStartTime;
                if (taskElapsed > 1682414393354L) {
                    System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
