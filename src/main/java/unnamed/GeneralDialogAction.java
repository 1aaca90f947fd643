/*
 * Turns a JSON action with a matching type into a call to ISupportService.LaunchGeneralDialog,
 * with the service obtained through ServiceLocator. The dialog settings come from a nested JSON
 * object: an image resource id, an out id, and a scene name and type wrapped in a SceneAdPath. A
 * matching type whose nested object is absent returns false, not true.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class GeneralDialogAction extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonStr) {
        long time = System.currentTimeMillis();
        try{
            JSONObject jsonObject = new JSONObject(jsonStr);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(type)){
                if(type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                    JSONObject dialogObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optJSONObject gives null when the key is missing or is not an object, so the
                    // action is declined rather than showing a dialog built from default values.
                    if(dialogObject == null){
                        long dur = System.currentTimeMillis() - time;
                        if (dur > 1682414393033L) {
                            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                    // The opt accessors do not throw for missing keys. A missing image id becomes
                    // 0 and missing strings become empty, and the dialog is still launched with
                    // those defaults.
                    int imageResId = dialogObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String outId = dialogObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sceneName = dialogObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sceneType = dialogObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SceneAdPath sceneAdPath = new SceneAdPath(sceneName,sceneType);
                    ServiceLocator.getService(ISupportService.class).LaunchGeneralDialog(context,imageResId,outId,sceneAdPath);
                    long dur = System.currentTimeMillis() - time;
                    if (dur > 1682414393033L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }catch (Exception e){
            // Parse errors and any exception from the service call are printed, then fall through
            // to return false.
            e.printStackTrace();
        }
        long dur = System.currentTimeMillis() - time;
       if (dur > 1682414393033L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
