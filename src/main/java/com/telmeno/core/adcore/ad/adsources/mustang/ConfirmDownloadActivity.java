/*
 * Shows a confirmation screen for the ad plan passed in the launching intent under KEY_DATA, with
 * a tip built from the app name in the plan's download info. The OK button hands the plan to
 * MustangDownloadManager to start the download and then closes the screen, while cancel only
 * closes it. If the intent carries no plan, the activity closes before any view is bound.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AdPlanDto adPlanDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_mustang_confirm_download);

        Intent intent = getIntent();
        // Finishing and returning here means that adPlanDto is non-null for the rest of onCreate
        // and for onClick.
        if (intent != null && intent.getSerializableExtra(KEY_DATA) != null) {
            adPlanDto = (AdPlanDto) intent.getSerializableExtra(KEY_DATA);
        } else {
            finish();
            return;
        }
        TextView downloadTip = findViewById(R.id.download_tip);
        CommonAdDownloadInfo info = adPlanDto.getCommonAdDownloadInfo();
        // The app name from the plan's download info is formatted into the tip text, so the
        // download info must be present on every plan passed in.
        downloadTip.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAppName()));

        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);

    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including cancel, OK and missing data, comes through here, so none of
        // them plays a close animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            MustangDownloadManager.getInstance(this).startDownload(adPlanDto);
            finish();
        }
        // Click tracking runs for any view routed here, after finish has already been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
