/*
 * Merges a set of fixed query parameters into a URL. A parameter that already has a value in the
 * URL is rewritten in place, and one that is absent or empty is appended as a new query pair.
 * appendParams reads the original URL once to decide which case applies and calls replaceParam for
 * each rewrite. It then rebuilds the URL through Uri.Builder for the appended ones.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.syvetor.vipgift.StringDecoder;

public class UrlParamUtil {
    public static String appendParams(String url, Map<String, String> params) {
        final long currentTimeMillis = System.currentTimeMillis();
        // 添加固定参数：URL中已有的参数替换其值，没有的参数追加到URL后面
        Uri uri = Uri.parse(url);
        HashMap<String, String> appendParams = new HashMap<>();// 存放URL中没有的参数

        // params must be non-null. Lookups use the Uri parsed from the original url, so earlier
        // rewrites do not affect the decision for later keys.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = uri.getQueryParameter(key);
            // An empty existing value, as in ?a=, counts as absent, so the key is appended and
            // then appears twice.
            if (TextUtils.isEmpty(value)) {
                appendParams.put(key, entry.getValue());
            } else {
                url = replaceParam(url, key, entry.getValue());
            }
        }
        // 固定参数直接以query方式追加到URL后面
        if (appendParams.size() > 0) {
            Uri.Builder buidler = Uri.parse(url)
                    .buildUpon();
            // HashMap iteration order is unspecified, so appended parameters may come out in any
            // order.
            for (Map.Entry<String, String> entry : appendParams.entrySet()) {
                buidler.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = buidler.toString();
        }

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return url;
    }

    /**
     * 替换所有指定的参数为实际的参数值
     */
    private static String replaceParam(String url, String paramName, String paramValue) {

        final long currentTimeMillis = System.currentTimeMillis();
        // Returns url unchanged when either url or paramName is empty.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            // The name is quoted with Pattern.quote and the replacement parts with
            // Matcher.quoteReplacement, so regex metacharacters or '$' are taken literally. A null
            // value becomes the text "null".
            String result = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(paramName) + StringDecoder.decode(new byte[]{}, new byte[]{}), Matcher.quoteReplacement(paramName) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Matcher.quoteReplacement(String.valueOf(paramValue)));

            final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return result;
        }

        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis; if (currentTimeMillis2 > 1682414393049L) {System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return url;
    }
}
