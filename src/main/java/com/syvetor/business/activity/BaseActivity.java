/*
 * Base screen that injects ARouter-routed extras into fields on creation and on each new intent,
 * runs a subclass hook before any content view and calls WindowUtils.setTranslucent unless
 * isNeedTranslateBar is overridden to false. It adds up the time between onResume and onPause by
 * the server clock, in milliseconds in mTotalTime, and exposes it in seconds. Activity results are
 * passed on to Umeng's share API. Every Resources lookup goes through FontAdapter, scaled or kept
 * at system size as fontAdaptation decides.
 */
package com.syvetor.business.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.NumberUtils;
import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.WindowUtils;
import com.syvetor.business.crashreport.MemoryUtil;
import com.umeng.socialize.UMShareAPI;

import unnamed.FontAdapter;

public class BaseActivity extends AppCompatActivity {
    /**
     * Server-clock time of the last onResume; set to -1 once that stretch has been counted, so a
     * pause followed by destroy does not count it twice.
     */
    private long mLastResumeTime;
    private long mTotalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        initBeforeContentView();
        if (isNeedTranslateBar()) {
            WindowUtils.setTranslucent(this, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent first lets the ARouter injection below read the new extras
        // rather than those of the launch intent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
    }

    /** WeChat answers a sign-in or share that Umeng started from this screen */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastResumeTime = ServerClock.getInstance().getTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLastResumeTime != -1) {
            // Adds the visible stretch: resumed at 10000 and paused at 13500 adds 3500 ms.
            mTotalTime += ServerClock.getInstance().getTime() - mLastResumeTime;
            mLastResumeTime = -1;
        }
    }

    @Override
    protected void onDestroy() {
        // Counts a stretch that is still open when the screen is destroyed without a pause.
        if (mLastResumeTime != -1) {
            mTotalTime += ServerClock.getInstance().getTime() - mLastResumeTime;
        }
        MemoryUtil.fixInputMethodLeak(this);
        super.onDestroy();
    }

    public int getViewTime() {
        // Truncates to whole seconds, so 3500 ms gives 3.
        return (int) (mTotalTime / 1000);
    }

    public double getViewTimeDouble() {
        // 3500 ms becomes 3.5 before it is passed to roundToOneDecimal.
        return NumberUtils.roundToOneDecimal(mTotalTime * 1.0f / 1000);
    }

    @Override
    public Resources getResources() {
        // Runs for every resource lookup, so overriding fontAdaptation changes text sizing for the
        // whole screen.
        if (fontAdaptation()) {
            return FontAdapter.getInstance().scaleFont(super.getResources());
        } else {

            return FontAdapter.getInstance().keepSystemFont(super.getResources());
        }
    }

    protected boolean fontAdaptation() {
        return true;
    }

    protected void initBeforeContentView() {

    }

    protected boolean isNeedTranslateBar() {
        return true;
    }
}
