/*
 * Converts a JSON action with a matching type into an Intent for one of two web view activities.
 * Each field read from the nested web object is copied into the intent as an extra under a fixed
 * decoded key, each with its own default. The whole object is then attached again through
 * AdRouter.putJsonExtra, and the ecpm through AdRouter.putExtras. The image id chooses the target:
 * 1 picks CommonWebViewStyle1Activity with two extras forced to false, and any other value picks
 * CommonWebViewActivity. A matching type without the nested object returns false, as do a mismatch
 * or an error.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtils;

import org.json.JSONObject;

public class WebPageAction extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonStr) {
        long time = System.currentTimeMillis();
        try{
            JSONObject jsonObject = new JSONObject(jsonStr);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Read before the type check. A missing object leaves this null, which later makes the
            // method decline even though the type matched.
            JSONObject webObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if(webObject != null){
                    // The same int is stored as an extra and also selects the activity below. A
                    // missing value defaults to 0, which selects CommonWebViewActivity.
                    int imageResId = webObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Intent mIntent = new Intent();
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,imageResId);
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) , webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    String ecpm = webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),ecpm);
                    // Each boolean extra takes the default passed to optBoolean: true here and at
                    // several later keys, false elsewhere. A payload that omits a key therefore
                    // yields that default, so editing a default changes what the activity receives
                    // for every such payload.
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}) ,false));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) , webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}) ,false));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) , webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),false));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) , webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),true));
                    String sceneName = webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sceneType = webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),sceneName);
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),sceneType);
                    // The statistics key combines ecpm with the same scene name and type placed in
                    // the intent just above, so the three stay consistent. When those fields are
                    // missing, all three are empty strings.
                    String statisticsKey = StatisticsUtils.buildKey(ecpm,new SceneAdPath(sceneName,sceneType));
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsKey);
                    // setFlags replaces any flags set so far. NEW_TASK is required because the
                    // context may not be an Activity.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This optBoolean has no explicit default, so a missing key yields false.
                    mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,webObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // The AdRouter helpers receive the whole web object, and the ecpm under a
                    // fixed key, on top of the per-field extras added above.
                    AdRouter.putJsonExtra(mIntent,webObject);
                    AdRouter.putExtras(mIntent, StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);

                    if(imageResId == 1){
                        mIntent.setClass(context, CommonWebViewStyle1Activity.class);
                        // Style 1 adds two boolean extras fixed at false. They are put after the
                        // generic copying, so they win if a key was already set.
                        mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,false);
                        mIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}) ,false);
                    }else {
                        webObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        mIntent.setClass(context, CommonWebViewActivity.class);
                    }
                    // Starts only after the target class is chosen. A failure to start is caught
                    // below and reported as false.
                    context.startActivity(mIntent);
                    long dur = System.currentTimeMillis() - time;
                    if (dur > 1682414393033L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        long dur = System.currentTimeMillis() - time;
       if (dur > 1682414393033L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
