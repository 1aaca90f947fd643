/*
 * Parses a JSON action string and, when its type field equals one fixed decoded value, starts the
 * activity class held in AdContextHolder's params. canHandle returns true for a matching type even
 * when no params or activity class is configured. It returns false for any other type or a parse
 * error, and that error is swallowed silently.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;

import org.json.JSONObject;

/**
 * 处理需要打开ad activity的规则
 */
public class AdActivityAction extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonStr) {
        // Start time for the elapsed-time check. On either exit path the duration is printed only
        // when it exceeds the fixed threshold.
        long time = System.currentTimeMillis();
        try{
            JSONObject jsonObject = new JSONObject(jsonStr);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))){
                if(AdContextHolder.getParams() != null && AdContextHolder.getParams().getActivityClass() != null){
                    Intent intent = new Intent(context, AdContextHolder.getParams().getActivityClass());
                    // NEW_TASK is required because the passed context may not be an Activity, and
                    // starting an activity from a non-activity context without this flag throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                long dur = System.currentTimeMillis() - time;
                if (dur > 1682414393034L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }catch (Exception e){
        }
        long dur = System.currentTimeMillis() - time;
        if (dur > 1682414393034L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
