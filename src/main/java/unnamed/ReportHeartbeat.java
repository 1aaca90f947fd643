/*
 * Runs a periodic report cycle on the alarm scheduler registered under this class's name. start
 * arms repeating alarm code 4: the first trigger comes five minutes later and each later one
 * twenty-five minutes after the previous. Each trigger, when the application is available, flushes
 * pending reports through ReportManager, sends a stats event with an empty JSON body, and calls
 * prepare, and it always logs a timestamped line. log writes to Logcat in debug mode and to a
 * tagged Logger when logging is enabled in the parameters.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

/**
 * 定时提交数据类-
 */
public class ReportHeartbeat {

    private static AlarmScheduler scheduler;
    private static final int FIVE_MINUTES_MS = 5 * 60 * 1000;
    private static final int TWENTY_FIVE_MINUTES_MS = 25 * 60 * 1000;
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Calling start again cancels the existing code-4 alarm and arms a new one, so the five-minute
     * delay restarts from the latest call.
     */
    public static void start() {
        long mark = System.currentTimeMillis();
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            // The registry returns null for an empty name; the class name is never empty, so a
            // scheduler is always obtained here.
            scheduler = AlarmSchedulerRegistry.getInstance(AdContextHolder.getApplication())
                    .getScheduler(ReportHeartbeat.class.getName());
        }

        log(currentDate() + StringDecoder.decode(new byte[]{},
                new byte[]{}));

        scheduler.scheduleRepeating(4, FIVE_MINUTES_MS, TWENTY_FIVE_MINUTES_MS, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int requestCode) {
                long subMark = System.currentTimeMillis();

                // A null application skips the reporting work for this trigger, but the alarm
                // stays armed and the log line below is still written.
                Application context = AdContextHolder.getApplication();
                if (context != null) {
                    ReportManager.getInstance().reportAll();
                    JSONObject logJson = new JSONObject();
                    AdStatsReporter.sendEvent(StringDecoder.decode(new byte[]{},
                            new byte[]{}), logJson);
                    prepare(context);
                }

                log(currentDate() + StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                long sub = System.currentTimeMillis() - subMark;
                if (sub > 1682414393116L) {
                    System.out.println(sub + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });

        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393117L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    private static Timer timer;

    private static void log(String msg) {
        long mark = System.currentTimeMillis();
        if (AdContextHolder.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{},
                    new byte[]{}), msg);
        }
        // Missing parameters count as logging disabled.
        if (AdContextHolder.getParams() !=

                null

                ?

                AdContextHolder.getParams().isLogEnabled()

                :

                false

                ) {
            Logger.forTag(TAG).writeLog(msg);
        }
        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393117L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


    private static void prepare(Context context) {
        long mark = System.currentTimeMillis();

        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393117L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static String currentDate() {
        long mark = System.currentTimeMillis();

        Date date = new Date();
        // A new formatter is built on every call, so callbacks on different threads never share
        // one formatter.
        SimpleDateFormat df = new SimpleDateFormat(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String r = df.format(date);

        long sub = System.currentTimeMillis() - mark;
        if (sub > 1682414393117L) {
            System.out.println(sub + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return r;
    }
}
