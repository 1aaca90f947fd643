package com.telmeno.core.adcore.installReminder.data;

import lombok.Data;

/**
 * An app an ad downloaded: where the APK is and which ad it came from.
 */
@Data
public class InstallAppData {
    private String adSource;
    private String packageName;
    private String filePath;
    private String adPlacement;
    private String adResourceId;
    private String adType;
}
