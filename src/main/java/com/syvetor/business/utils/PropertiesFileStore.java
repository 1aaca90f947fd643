/*
 * Keeps string key/value pairs in one properties file at the path StoragePaths.backupDir. Saving
 * and reading both first require RequestSigner.isReady() and a granted permission; if either
 * fails, saveValue does nothing and getValue returns the default. Saving creates the directories
 * and the file when missing, then rewrites the whole file with the new key merged in. saveValue
 * and getValue are synchronized on the single instance, so they never overlap within this process.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.StoragePaths;
import unnamed.RequestSigner;

/**
 * Description :  File 保存 properties 类型值
 */

public class PropertiesFileStore {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile PropertiesFileStore mInstance = null;

    private PropertiesFileStore() {
    }

    public static PropertiesFileStore getInstance() {
        if (mInstance == null) {
            synchronized (PropertiesFileStore.class) {
                if (mInstance == null) {
                    mInstance = new PropertiesFileStore();
                }
            }
        }
        return mInstance;
    }

    /**
     * Loads all properties, sets one key and stores them all back, so other keys survive. The file
     * must already exist, because a failed open is caught and nothing is written.
     */
    private void writeProperty(String filePath, String key, String value) {
        if (!RequestSigner.isReady() ) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        Properties p = new Properties();
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(filePath);
            p.load(in);

            // The output stream is opened only after load has read the file, because opening it
            // truncates the file.
            out = new FileOutputStream(filePath);
            p.setProperty(key, value);
            p.store(out, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存key 值到文件内
     */
    public synchronized void saveValue(String key, String value) {
        if (!RequestSigner.isReady()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // mkdir creates a single level, so the root directory is made before the app directory;
        // results are not checked.
        File fileRootDir = new File(StoragePaths.rootDir);
        if (!fileRootDir.exists()) {
            fileRootDir.mkdir();
        }
        File fileAppDir = new File(StoragePaths.appDir);
        if (!fileAppDir.exists()) {
            fileAppDir.mkdir();
        }
        // The path is created as an empty file, not a directory, so writeProperty can open it for
        // reading.
        File fileBackup = new File(StoragePaths.backupDir);
        if (!fileBackup.exists()) {
            try {
                fileBackup.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeProperty(StoragePaths.backupDir, key, value);
    }

    /**
     * 从文件内读取key 值
     */
    public synchronized String getValue(String key, String defaultValue) {
        if (!RequestSigner.isReady() ) {
            return defaultValue;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }
        Properties p = new Properties();

        // A missing file, a read error or an absent key all yield defaultValue.
        try (InputStream in =  new FileInputStream(StoragePaths.backupDir)){
            p.load(in);
            return p.getProperty(key,defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

}
