/*
 * Shows a confirm screen for downloading a zhike ad's app, with the app's name taken from the
 * CommonAdDownloadInfo passed in the intent. OK hands the info's url, name, package and notify
 * flag to ZhikeDownloadManager. Cancel and OK both close the screen with no transition animation.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.base.utils.IntentHelper;
import com.telmeno.core.R;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;

import unnamed.ZhikeDownloadManager;

/**
 * Asks the user before a zhike ad's app is downloaded; OK downloads it with its progress notification.
 */
public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {
    private CommonAdDownloadInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_mustang_confirm_download);
        Intent intent = getIntent();
        // AdDownloadAction hands the info as the intent's one extra (under its hidden key)
        info = IntentHelper.extraOfType(intent, CommonAdDownloadInfo.class);
        // With no info there is nothing to name or download, so the screen closes at once, and the
        // return keeps the buttons unbound.
        if (info == null) {
            finish();
            return;
        }
        TextView downloadTip = findViewById(R.id.download_tip);
        downloadTip.setText(getString(R.string.ssdk_confirm_download_app, info.getAppName()));
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the animation here covers every exit, the early one with no info included.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // Any click other than OK only closes the screen. info is never null here, because the
        // listeners are set only after the null check.
        if (v.getId() == R.id.ok_btn) {
            ZhikeDownloadManager.getInstance(this).startDownloadOrInstall(info.getDownloadUrl(), info.getAppName(),
                    info.getPackageName(), info.isNeedNotify());
        }
        finish();
    }
}
