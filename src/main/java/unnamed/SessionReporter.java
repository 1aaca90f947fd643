/*
 * Keeps one shared record of whether the account had a session token and whether statistics were
 * sent, and sends the device ID to the event reporter.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.business.statistics.EventReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceInfo;

public class SessionReporter {
    private boolean tokenPresent;
    private boolean statisticsReported;

    /**
     * The holder class builds the instance on first call, and JVM class initialization makes that
     * creation happen once across threads.
     */
    public static SessionReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SessionReporter() {
        // The token is read only once, at creation; after that only markTokenPresent changes the
        // flag.
        this.tokenPresent = !TextUtils.isEmpty(SessionManager.getInstance().getAccount().getToken());
        this.statisticsReported = false;
    }

    public void markTokenPresent() {
        this.tokenPresent = true;
    }

    public void reportStatistics() {
        // The flag is set before sending, so it stays true even if getting the device ID or
        // reporting throws.
        this.statisticsReported = true;
        String deviceId = DeviceInfo.getDeviceId(AppHelper.getApplication());
        EventReporter.reportEvent(deviceId);
    }

    public boolean isStatisticsReported() {
        return statisticsReported;
    }

    private static class InstanceHolder {
        private static final SessionReporter INSTANCE = new SessionReporter();
    }
}
