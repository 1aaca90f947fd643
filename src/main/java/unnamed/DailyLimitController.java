/*
 * Keeps a per-day set of keys and uses it to answer rule checks for one ad type. onRecordChanged
 * adds a tag's key when the mode and value match the rule, and removes it otherwise. checkAllowed
 * returns 5, with probability percent in 100, for a request whose id key is in the set; in every
 * other case it returns 0. configure must run with a non-empty id list before either callback does
 * anything. Both callbacks call resetDailyIfNeeded first, so keys recorded on an earlier day of
 * the month are dropped before use.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyLimitController implements RuleListener {

    /**
     * onRecordChanged adds a key only when its mode equals this value and its value equals
     * ruleValue; any other mode or value removes the key instead.
     */
    private final int optionMode = 20001;
    /**
     * Compared against Random.nextInt(100), which yields 0 to 99, so 0 never blocks, 100 or more
     * always blocks, and 30 blocks about 30 of every 100 checks.
     */
    private int percent;
    /**
     * checkAllowed consults this list by tag, not by id; the list is held as passed, so later
     * edits by the caller change the outcome.
     */
    private List<String> allowedIds;
    private final String ruleValue = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * -1 means no day seen yet, so the first reset call records today without clearing anything.
     */
    private int lastDayOfMonth = -1;
    // Keys recorded today; cleared when the day of month changes
    private Set<String> dailyKeys = new HashSet<String>();
    private boolean enabled = false;

    /**
     * Replaces the percent and list on each call and leaves any keys already recorded in place.
     */
    public void configure(int percent, List<String> allowedIds) {
        long currentTimeMillis=System.currentTimeMillis();
        this.percent = percent;
        this.allowedIds = allowedIds;
        // An empty or null list turns the controller off, so both rule callbacks return early and
        // checkAllowed gives 0.
        this.enabled = (allowedIds != null && allowedIds.size() > 0);
        // A null list is logged with fallback text, because calling toString on it would throw.
        String idsMsg = allowedIds != null ? allowedIds.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        MonitorHub.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + percent + StringDecoder.decode(new byte[]{}, new byte[]{}) + idsMsg + StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392843L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public int checkAllowed(String id, String adType, String tag, boolean fillData, boolean isLocal) {
        long currentTimeMillis=System.currentTimeMillis();
        if (!enabled) {
            long end = System.currentTimeMillis() - currentTimeMillis;
            if(end>1682414392843L){
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 0;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
            long end = System.currentTimeMillis() - currentTimeMillis;
            if(end>1682414392843L){
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 0;
        }

        if (fillData || isLocal) {
            long end = System.currentTimeMillis() - currentTimeMillis;
            if(end>1682414392843L){
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 0;
        }

        if (TextUtils.isEmpty(tag) || allowedIds == null || !allowedIds.contains(tag)) {
            long end = System.currentTimeMillis() - currentTimeMillis;
            if(end>1682414392843L){
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return 0;
        }

        // Clearing stale keys before the lookup keeps a key recorded on an earlier day from
        // blocking today.
        resetDailyIfNeeded();

        // The lookup uses the id, while onRecordChanged stores keys by tag, so a block needs a tag
        // that was recorded and then passed here as the id.
        String k = normalizeKey(id);
        if (dailyKeys.contains(k)) {
            // For example, with percent 40, a draw of 12 returns 5 and a draw of 73 logs and falls
            // through to 0.
            int prob = new Random().nextInt(100);
            if (prob < percent) {
                MonitorHub.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                long end = System.currentTimeMillis() - currentTimeMillis;
                if(end>1682414392843L){
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
                return 5;
            } else {
                MonitorHub.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
            }
        }
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392843L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return 0;
    }

    @Override
    public void onEventTrack(String id, String object, String tag) {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392843L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onRecordChanged(String id, String tag, String adType, int mode, String value) {
        long currentTimeMillis=System.currentTimeMillis();
        if (!enabled) {
            long end = System.currentTimeMillis() - currentTimeMillis;
            if(end>1682414392843L){
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adType)) {
            long end = System.currentTimeMillis() - currentTimeMillis;
            if(end>1682414392843L){
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        resetDailyIfNeeded();

        if (mode == optionMode && ruleValue.equals(value)) {
            String k = normalizeKey(tag);
            // HashSet.add returns false for a key already present, so a repeated match logs only
            // once.
            if (dailyKeys.add(k)) {
                MonitorHub.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + "   " + id);
            }
        } else {
            String k = normalizeKey(tag);
            // The log runs only when a key was actually present to remove.
            if (dailyKeys.remove(k)) {
                MonitorHub.getInstance().logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + "   " + id + mode + "  " + value);
            }
        }
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392843L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Calendar.getInstance reads the device's default time zone, so the daily boundary falls at
     * local midnight.
     */
    private void resetDailyIfNeeded() {
        long currentTimeMillis=System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        int day =  c.get(Calendar.DAY_OF_MONTH);
        if (lastDayOfMonth == -1) {
            lastDayOfMonth = day;
        } else if (lastDayOfMonth != day) {
            dailyKeys.clear();
            lastDayOfMonth = day;
        }
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392843L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Returns the key unchanged, so set membership is an exact string match and a null key is
     * stored as null.
     */
    private String normalizeKey(String keyId) {
        long currentTimeMillis=System.currentTimeMillis();
        long end = System.currentTimeMillis() - currentTimeMillis;
        if(end>1682414392843L){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return keyId;
    }
}
