/*
 * Handles an ad click payload as one link of a handler chain. canHandle parses the JSON, and when
 * its type field matches a decoded constant it reads an embedded ad plan. From that plan it
 * launches the installed app, opens a market link, or starts a download. It returns true once the
 * type matches, even if the plan has no download info. It returns false for a non-matching type or
 * any exception. startAdDownload decides between downloading at once and first showing
 * ConfirmDownloadActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

/**
 * 解析广告计划信息，打开已安装的应用、跳转应用市场或发起下载
 */
public class AdPlanClickHandler extends AbstractChainHandler {

    @Override
    public boolean canHandle(final Context context, final String extraInfo) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject params = new JSONObject(extraInfo);
            // optString yields an empty string when the key is missing, which the isEmpty check
            // rejects before the comparison.
            String type = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(type) && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ) {
                final String adPlan = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If the plan parses to null, the next call throws and the outer catch makes the
                // method return false.
                AdPlanDto adPlanDto = JSON.parseObject(adPlan, AdPlanDto.class);
                CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
                // Without download info nothing is launched, yet the payload still counts as
                // handled and true is returned.
                if(commonAdDownloadInfo != null) {
                    if (AppInstallUtils.isPackageInstalled(context, commonAdDownloadInfo.getPackageName())) {
                        ///打开app
                        AppInstallUtils.launchApp(context, commonAdDownloadInfo.getPackageName());
                        // After launching, the download manager is notified with a decoded status
                        // string and the package name.
                        MustangDownloadManager.getInstance(context).onDownloadProgress(StringDecoder.decode(new byte[]{}, new byte[]{}), commonAdDownloadInfo.getPackageName());
                    } else {
                        if (commonAdDownloadInfo.isJumpMarket()) {
                            try {
                                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + commonAdDownloadInfo.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}) , uri);
                                // NEW_TASK is required because the context may not be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If starting the market intent throws, for example when no
                                // activity can handle it, the handler falls back to downloading.
                                startAdDownload(context, adPlanDto);
                            }
                        } else {
                            startAdDownload(context, adPlanDto);
                        }
                    }
                }
                long cost = System.currentTimeMillis() - startTime;
                // The timing is printed only when the elapsed milliseconds exceed this fixed
                // threshold.
                if(cost > 1682414393034L){
                    System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1682414393034L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void startAdDownload(Context context, AdPlanDto adPlanBean) {
        long l = System.currentTimeMillis();
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanBean.getCommonAdDownloadInfo();
        // Downloads immediately when the file already exists or no notification is needed. When
        // notification is needed, the file is missing and the download is already finished,
        // neither branch runs and nothing happens.
        if(DownloadStateChecker.isFileExists(commonAdDownloadInfo.getDownloadUrl()) || !commonAdDownloadInfo.isNeedNotify()){
            MustangDownloadManager downloadManager = MustangDownloadManager.getInstance(context);
            downloadManager.startDownload(adPlanBean);
        } else if(!DownloadStateChecker.isDownloadFinished(commonAdDownloadInfo.getDownloadUrl())&&commonAdDownloadInfo.isNeedNotify()){
            // 需要通知时先弹出下载确认页
            Intent intent = new Intent();
            intent.setClass(context, ConfirmDownloadActivity.class);
            // putExtra only accepts the plan because AdPlanDto is Serializable or Parcelable.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPlanBean);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppInstallUtils.startIntentSafely(context, intent);

        }

        long cost = System.currentTimeMillis() - l;
        if(cost > 1682414393034L){
            System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
