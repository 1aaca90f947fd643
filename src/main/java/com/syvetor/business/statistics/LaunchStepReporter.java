/*
 * Reports an app's launch progress to Sensors as numbered step events, all tracked under the one
 * eventKey with common fields from buildEvent. The methods share static state: stage holds the
 * last step reported, appStartTime and resumeTime are set by reportStep1 and reportStep3, and
 * addTimings turns them into elapsed fields. Steps 4, 5, 6 and 7 are each sent at most once per
 * process through atomic flags, and the A/B or full/lite variants of a step share one flag.
 * reportStep7 is dropped once stage has reached 6.0, so a step-7 report is only possible before
 * step 6.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchStepReporter {

    /**
     * Stages are floats named step.branch.option, so 2.11 is branch 1 option A of step 2; every
     * value up to 5.2 compares below STAGE_6_0, which reportStep7 relies on.
     */
    private static final float STAGE_1_0 = 1.0f;
    private static final float STAGE_2_0 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6.0f;
    private static final float STAGE_7_0 = 7.0f;

    /**
     * Epoch milliseconds; each stays 0 until its timer starts, so addTimings before reportStep1
     * puts the raw current time as the first interval.
     */
    private static long appStartTime;
    private static long resumeTime;
    /**
     * 0 until the first report.
     */
    private static float stage;
    /**
     * Null means the device-mark check has not been read yet in this process.
     */
    private static Boolean cachedFlag;

    /**
     * The single event name every step is tracked under; the step number and status fields inside
     * the event tell the steps apart.
     */
    private static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 原子标志位，确保每个事件只发一次
    private static final AtomicBoolean sentStep6 = new AtomicBoolean(false);
    /**
     * compareAndSet lets only the first caller, from any thread, send the event; later calls of
     * either variant do nothing.
     */
    private static final AtomicBoolean sentStep7 = new AtomicBoolean(false);
    private static final AtomicBoolean sentStep4 = new AtomicBoolean(false);
    private static final AtomicBoolean sentStep5 = new AtomicBoolean(false);


    // 上报Step1，并开始计时
    public static void reportStep1() {
        JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsTracker.trackEvent(eventKey, event);
        stage = STAGE_1_0;
        // The timer starts after the event is tracked, so step 1 itself carries no timing fields
        // and later timings are measured from here.
        startAppTimer();
    }

    // 上报Step2
    public static void reportStep2() {
        JSONObject event = buildEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsTracker.trackEvent(eventKey, event);
        stage = STAGE_2_0;
    }

    /**
     * Step code 50 marks the start of branch A (stage 2.1); passing "" means addOptionalFields
     * adds only the first extra field.
     */
    public static void reportStep50A() {
        JSONObject event = buildEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(eventKey, event);
        stage = STAGE_2_1;
    }

    /**
     * Step code 51 ends branch A; isA picks both the second extra field and the stage, 2.11 when
     * true and 2.12 when false.
     */
    public static void reportStep51A(boolean isA) {
        JSONObject event = buildEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String varext1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String varext2 = isA ? StringDecoder.decode(new byte[]{
                21,  -43,  124,  -93, 116,  -54}, new byte[]{}) : StringDecoder.decode(new byte[]{
                -52,  112,  -72, 28, -111,  102}, new byte[]{}
        );
        addOptionalFields(event, varext1, varext2);
        SensorsTracker.trackEvent(eventKey, event);
        stage = isA ? STAGE_2_11 : STAGE_2_12;
    }

    /**
     * Same as reportStep50A but for branch B, stage 2.2.
     */
    public static void reportStep50B() {
        JSONObject event = buildEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(eventKey, event);
        stage = STAGE_2_2;
    }

    /**
     * Branch B's result: stage 2.21 when isA, else 2.22.
     */
    public static void reportStep51B(boolean isA) {
        JSONObject event = buildEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String varext1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String varext2 = isA ? StringDecoder.decode(new byte[]{
                90,  64, 51, 54, 59,  95
        }, new byte[]{
        }) : StringDecoder.decode(new byte[]{
                -85,  -55,  -33,  -91, -10, -33
        }, new byte[]{}
        );
        addOptionalFields(event, varext1, varext2);
        SensorsTracker.trackEvent(eventKey, event);
        stage = isA ? STAGE_2_21 : STAGE_2_22;
    }

    /**
     * Same pattern for branch C, stage 2.3.
     */
    public static void reportStep50C() {
        JSONObject event = buildEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsTracker.trackEvent(eventKey, event);
        stage = STAGE_2_3;
    }

    /**
     * Branch C's result: stage 2.31 when isA, else 2.32.
     */
    public static void reportStep51C(boolean isA) {
        JSONObject event = buildEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String varext1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String varext2 = isA ? StringDecoder.decode(new byte[]{
                -29,  -32,  -118,  -106, -126,  -1
        }, new byte[]{}) : StringDecoder.decode(new byte[]{
                -43,  75, -95,  39,  -120, 93
        }, new byte[]{}
        );
        addOptionalFields(event, varext1, varext2);
        SensorsTracker.trackEvent(eventKey, event);
        stage = isA ? STAGE_2_31 : STAGE_2_32;
    }

    // 上报Step3，并开始恢复计时
    public static void reportStep3() {
        JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        SensorsTracker.trackEvent(eventKey, event);
        stage = STAGE_3_0;
        // From here on addTimings also adds the interval since this resume mark, because
        // resumeTime becomes non-zero.
        startResumeTimer();
    }

    // 上报Step4A（与Step4B共用一次性标志）
    public static void reportStep4A() {
        // Whichever of 4A and 4B is called first is sent, with stage 4.1 or 4.2; the other is
        // dropped.
        if (sentStep4.compareAndSet(false, true)) {
            JSONObject event = buildEvent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            addTimings(event);
            SensorsTracker.trackEvent(eventKey, event);
            stage = STAGE_4_1;
        }
    }

    // 上报Step4B
    public static void reportStep4B() {
        if (sentStep4.compareAndSet(false, true)) {
            JSONObject event = buildEvent(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                    , 4);
            addTimings(event);
            SensorsTracker.trackEvent(eventKey, event);
            stage = STAGE_4_2;
        }
    }

    // 上报Step5A（与Step5B共用一次性标志）
    public static void reportStep5A(boolean systemDialog) {
        if (sentStep5.compareAndSet(false, true)) {
            JSONObject event = buildEvent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(event);
            try {
                // If this put fails the exception is only printed, and the event is still tracked
                // without the field.
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), systemDialog);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(eventKey, event);
            stage = STAGE_5_1;
        }
    }

    // 上报Step5B
    public static void reportStep5B(boolean systemDialog) {
        if (sentStep5.compareAndSet(false, true)) {
            JSONObject event = buildEvent(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            addTimings(event);
            try {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), systemDialog);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(eventKey, event);
            stage = STAGE_5_2;
        }
    }

    // 上报Step6
    public static void reportStep6() {
        // Shares sentStep6 with reportStep6Lite; either one sets stage 6.0, which then blocks
        // reportStep7.
        if (sentStep6.compareAndSet(false, true)) {
            JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            addTimings(event);
            SensorsTracker.trackEvent(eventKey, event);
            stage = STAGE_6_0;
        }
    }

    // 上报Step6（不含时间字段）
    public static void reportStep6Lite() {
        // Same event code 6 without elapsed fields.
        if (sentStep6.compareAndSet(false, true)) {
            JSONObject event =buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            SensorsTracker.trackEvent(eventKey, event);
            stage = STAGE_6_0;
        }
    }

    // 上报Step7，已到达Step6及以后则不再上报
    public static void reportStep7(String reason) {
        // Both 6.0 and 7.0 return here; any stage from 0 up to 5.2 passes on to the once-only
        // check.
        if (stage >= STAGE_6_0) {
            return;
        }
        if (sentStep7.compareAndSet(false, true)) {
            JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            addTimings(event);
            try {
                // With org.json, putting a null reason removes the key, so the event then has no
                // reason field.
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackEvent(eventKey, event);
            stage = STAGE_7_0;
        }
    }

    // 构建事件（通用字段）
    private static JSONObject buildEvent(String appStatus, int step) {
        // A failed put leaves the object partly filled, but it is still returned and tracked by
        // the caller.
        JSONObject eventObject = new JSONObject();
        try {
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appStatus);
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), step);
            // The same cached value goes into every step of the process.
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return eventObject;
    }

    /**
     * Each extra field is only added when its value is non-empty, so null or "" leaves that key
     * out.
     */
    private static void addOptionalFields(JSONObject event, String varext1, String varext2) {
        if (event == null) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(varext1)) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), varext1);
            }

            if (!TextUtils.isEmpty(varext2)) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), varext2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 添加时间字段
    private static void addTimings(JSONObject event) {
        if (event == null) {
            return;
        }
        try {
            // One clock read keeps both intervals measured to the same moment: appStartTime 1000,
            // resumeTime 4000 and now 6500 give 5500 and 2500.
            long currentTime = System.currentTimeMillis();
            // 自开始计时到当前间隔（毫秒）
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime - appStartTime);
            // 恢复到当前间隔（毫秒）
            if (resumeTime > 0) {
                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime - resumeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean getCachedFlag() {
        if (cachedFlag == null) {
            // hasDeviceMarkChanged stores the device id on its very first call and returns false
            // then, so the first run always reports false.
            cachedFlag = ConfigManager.getInstance().hasDeviceMarkChanged();
        }
        return cachedFlag;
    }

    public static void startAppTimer() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // Public, so a later call moves the base of every following elapsed field; the logged time
        // is a separate clock read and can differ slightly.
        appStartTime = System.currentTimeMillis();
    }

    /**
     * Called by reportStep3; a value above 0 is what makes addTimings add its second interval.
     */
    public static void startResumeTimer() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        resumeTime = System.currentTimeMillis();
    }
}
