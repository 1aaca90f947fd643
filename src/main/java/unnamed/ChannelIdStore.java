/*
 * Returns an identifier for a prefix and keeps it in a static field, so once a non-null value is
 * cached, later calls skip the file entirely. On a first call it makes sure the file at
 * cacheFilePath exists. It then scans the file for lines that start with the prefix and takes the
 * second field after splitting on separator. When nothing usable is found, it falls back to
 * DeviceInfo.getAndroidId and appends a prefix, separator and id line to the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 把标识缓存在外部存储的文件里，按前缀读取，读不到时生成并写回文件。
 */
public class ChannelIdStore {

    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String cacheFilePath = Environment.getExternalStorageDirectory().toString()
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{})
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * volatile so the unlocked null check below sees a value written inside the lock; it is shared
     * by all prefixes, so after one success any prefix gets the same value.
     */
    private static volatile String cachedChannel;

    public static String loadChannelId(Context context, String prefix) {
        long startTime = System.currentTimeMillis();
        if (cachedChannel == null) {
            synchronized (ChannelIdStore.class){
                if (cachedChannel == null) {
                    File file = new File(cacheFilePath);
                    // Failures of mkdirs and createNewFile are ignored; if the file still can't be
                    // opened, the reader below throws, the catch swallows it and the fallback
                    // runs.
                    if (!file.exists()) {
                        //文件不存在，创建文件
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line = reader.readLine();
                        // Every line is scanned, so the last match wins: with prefix "a" and
                        // separator "X", lines "aX1" then "aX2" give "2"; a line starting "ab"
                        // also matches.
                        while (line != null) {
                            if (line.startsWith(prefix)) {
                                String[] tmp = line.split(separator);
                                if (tmp.length >= 2) {
                                    cachedChannel = tmp[1];
                                }
                            }
                            line = reader.readLine();
                        }
                    } catch (Exception e) {
                    }
                    // isEmpty covers both no match and a match whose second field was empty.
                    if (TextUtils.isEmpty(cachedChannel)) {
                        //文件里没有，取设备标识并追加写回文件
                        cachedChannel = DeviceInfo.getAndroidId(context);

                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file,true))){
                            // The newline before the entry keeps it off a last line that has no
                            // line break, and append mode keeps earlier entries.
                            writer.newLine();
                            writer.write(prefix + separator + cachedChannel);
                            writer.flush();
                        }catch (Exception e){

                        }
                    }
                }
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393351l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedChannel;
    }
}
