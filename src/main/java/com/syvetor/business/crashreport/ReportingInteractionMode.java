package com.syvetor.business.crashreport;

/**
 * How the user is asked about a crash report.
 */
public enum ReportingInteractionMode {
    /** A notification opens CrashReportDialog, where the user sends the report or not. */
    NOTIFICATION
}
