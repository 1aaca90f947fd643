/*
 * Builds path strings under the device's external storage root. rootDir sits under the root,
 * appDir under rootDir, and each other directory under appDir, joined with File.separator. Each
 * field uses ones declared above it. Only strings are made, and nothing here creates directories.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {

  String externalRoot = Environment.getExternalStorageDirectory().getPath();

  String rootDir = externalRoot + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String appDir = rootDir + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String cacheDir = appDir + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String imageDir = appDir + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String videoDir = appDir + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String audioDir = appDir + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String downloadDir = appDir + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String logDir = appDir + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * configXi is joined to the decoded suffix with no separator, so together they form one
   * directory name. Reading configXi initializes AppConfig, which reads the route service from
   * SessionManager.
   */
  String tempDir = appDir + File.separator
      + AppConfig.configXi
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String backupDir = appDir + File.separator
      + AppConfig.configXi
      + StringDecoder.decode(new byte[]{}, new byte[]{});

  String exportDir = appDir + File.separator
      + StringDecoder.decode(new byte[]{}, new byte[]{});

}
