/*
 * Contract for ad rules: checkAllowed returns an integer verdict, plus callbacks for tracked
 * events and record changes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface RuleListener {
    String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    int checkAllowed(String id, String adType, String tag, boolean fillData, boolean isLocal);
    void onEventTrack(String id, String object, String tag);
    void onRecordChanged(String id, String tag, String adType, int mode, String value);
}
