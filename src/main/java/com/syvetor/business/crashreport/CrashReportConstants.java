/*
 * Shared constants for the crash notification: the ID that CrashReportDialog cancels, and a
 * channel name.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

public class CrashReportConstants {

    public static final int NOTIFICATION_ID = 1008;

    public static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

}
