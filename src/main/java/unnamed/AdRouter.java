/*
 * A malformed JSON string only skips the context step; the reflective handlers and the handler
 * chain still receive the same raw string. Both reflective targets are static methods taking a
 * Context and a String and returning a boolean, resolved once when the class loads; if a lookup
 * fails its field stays null and that step is skipped for the rest of the process. Any exception
 * in the context step or either reflective call is swallowed, so handleOpenRequest never throws
 * from those steps. The helpers further down copy values between JSON and Intent extras or build a
 * wrapper JSON string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdContextHolder;
import com.telmeno.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 路由入口：先解析json中的上下文参数，再依次尝试反射加载的处理方法，
 * 都未处理时交给 {@link ChainDispatcher}。
 * </p>
 */
public class AdRouter {
    /**
     * Resolved once in the static initializer; stays null when the class or method could not be
     * found.
     */
    private static Method f_syncData;
    private static Method f_handleJumpUrl;
    
    static {
        try {
            // Each lookup has its own try block, so one failing leaves the other usable.
            Class<?> updateManagerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            f_syncData = updateManagerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
        try {
            Class<?> clawManagerClass = Class.forName(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            f_handleJumpUrl = clawManagerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * 路由触发入口接口api，通过json字符串携带参数
     * 
     * @param context
     * @param json
     */
    public static void handleOpenRequest(Context context, String json) {
        long startTime = System.currentTimeMillis();
        // json参数的解析
        try {
            // A parse failure here lands in the catch below and skips only the context handling;
            // routing still proceeds with the unparsed string.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonCtx = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsonCtx != null) {
                String sourceTag = jsonCtx.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty tag leaves the holder's previous source tag in place, while the
                // statistics source below is set even when the key is missing, since optString
                // then returns an empty string.
                if (!TextUtils.isEmpty(sourceTag)) {
                    AdContextHolder.setSourceTag(sourceTag);
                }
                StatisticsHelper.setSource(jsonCtx.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                boolean jumpMainAct = jsonCtx.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // The activity starts only if the flag is true and the holder's params name a main
                // activity class; FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not
                // an Activity.
                if (jumpMainAct && AdContextHolder.getParams() != null && AdContextHolder.getParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdContextHolder.getParams().getMainActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }

        // 先尝试第一个反射加载的处理方法
        boolean success = false;
        if (f_syncData != null) {
            try {
                // The cast unboxes the return value; a null or non-Boolean return throws, and that
                // exception, like any thrown inside the target, is caught and leaves success false
                // so the next step still runs.
                success = (boolean) f_syncData.invoke(null, context, json);
            } catch (Exception ignored) {
            }
        }

        // 未处理时尝试第二个反射加载的处理方法
        if (!success && f_handleJumpUrl != null) {
            try {
                success = (boolean) f_handleJumpUrl.invoke(null, context, json);
            } catch (Exception ignored) {
            }
        }

        // 仍未处理时交给责任链
        if (!success) {
            // The chain's boolean result is discarded, so callers of handleOpenRequest cannot tell
            // whether anything handled the request.
            ChainDispatcher.tryHandle(context, json);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393032L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设定的json参数包装处理 
     */
    public static void putJsonExtra(Intent intent, JSONObject json) {
        long startTime = System.currentTimeMillis();
        // A null intent or JSON does nothing; a missing key still puts an empty-string extra,
        // since optString defaults to empty.
        if (intent != null && json != null) {
            String extra = json.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}),extra);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393032L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtras(Intent intent, String obj, String json){
        long startTime = System.currentTimeMillis();
        // Both extras hinge on obj: with an empty obj neither is written, even when json is
        // non-empty.
        if(intent == null || TextUtils.isEmpty(obj)){
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1682414393032L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),obj);
        if(!TextUtils.isEmpty(json)){
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),json);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393032L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拼装json字符串
     *
     */
    public static String wrapJson(String value, String json) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // json must parse as a JSON object; if it does not, the exception is printed and the
            // returned string holds only the value entry.
            jsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = jsonObj.toString();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1682414393032L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
