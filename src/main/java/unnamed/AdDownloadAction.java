/*
 * Handles a JSON action whose type matches a fixed decoded value. A nested string field is parsed
 * into CommonAdDownloadInfo, and then one of three routes is chosen: launch the app if its package
 * is installed, open a market-style URI if jumpMarket is set, or fall back to
 * startDownloadOrPrompt. That helper either hands the URL to ZhikeDownloadManager directly or
 * opens ConfirmDownloadActivity for the user to confirm first. canHandle returns true whenever the
 * type matches and false otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

public class AdDownloadAction extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonStr) {
        long time = System.currentTimeMillis();
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);
            String type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String s = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // If this parse yields null, none of the three routes runs, but the method
                    // still returns true because the type matched.
                    CommonAdDownloadInfo info = JSON.parseObject(s, CommonAdDownloadInfo.class);
                    if (info != null) {
                        // An installed app is launched instead of being downloaded again. The
                        // outcome is recorded under a fixed decoded tag together with the package
                        // name.
                        if (AppUtils2.isPackageInstalled(context,info.getPackageName())) {
                            AppUtils2.launchApp(context,info.getPackageName());
                            ZhikeDownloadManager.getInstance(context).recordResult(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getPackageName());
                        } else if (info.isJumpMarket()) {
                            try {
                                // The URI is a fixed prefix with the package name appended. If no
                                // activity can handle the intent, startActivity throws and the
                                // catch falls back to the download path.
                                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                startDownloadOrPrompt(context, info);
                            }
                        } else {
                            startDownloadOrPrompt(context, info);
                        }
                    }
                    long dur = System.currentTimeMillis() - time;
                    if (dur > 1682414393033L) {
                        System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long dur = System.currentTimeMillis() - time;
       if (dur > 1682414393033L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Downloads or installs directly when DownloadHelper reports a file for the URL or no
     * notification is wanted. Otherwise it opens ConfirmDownloadActivity, passing the whole info
     * object as an extra, unless DownloadHelper reports the download finished. For example, with
     * needNotify true, no file present and the download marked finished, nothing happens at all.
     */
    private void startDownloadOrPrompt(Context context, CommonAdDownloadInfo info) {
        long time = System.currentTimeMillis();
        if (DownloadHelper.isFileExists(info.getDownloadUrl()) || !info.isNeedNotify()) {
            ZhikeDownloadManager.getInstance(context).startDownloadOrInstall(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify());
        } else {
            if (!DownloadHelper.isDownloadFinished(info.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startIntentSafely(context,intent);
            }
        }
        long dur = System.currentTimeMillis() - time;
       if (dur > 1682414393033L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
