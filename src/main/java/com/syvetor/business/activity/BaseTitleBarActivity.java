/*
 * Base screen that wraps a subclass layout in a shared frame with a title bar. onCreate runs in a
 * fixed order: status bar styling, the frame layout, fits-system-windows, then initBaseView, which
 * shows or hides the title bar from titleBarOptions and inflates layoutResID into the content
 * frame. initView runs last, so subclass views already exist when it is called. Subclasses change
 * colours and window fitting by overriding the protected hooks.
 */
package com.syvetor.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.base.utils.WindowUtils;
import com.syvetor.business.R;
import com.syvetor.business.view.SuperCommonActionbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.StatusBarUtils;

public abstract class BaseTitleBarActivity extends BaseLoadingActivity {
    protected SuperCommonActionbar titleBar;
    protected FrameLayout baseContentMain;

    protected boolean isFitsSystemWindows() {
        return true;
    }

    protected int backgroundColor() {
        return R.color.color_ffffff;
    }

    protected int statusBarMColor() {
        return R.color.color_ffffff;
    }

    protected int statusBarColor() {
        return R.color.color_33000000;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int colorStatusbar = getResources().getColor(statusBarMColor());
        int colorWindow = getResources().getColor(statusBarColor());
        // With a translucent bar the window colour comes from statusBarColor; otherwise both
        // colour arguments are the statusBarMColor value.
        StatusBarUtils.applyStatusBarStyle(this,
                isNeedTranslateBar(),
                colorStatusbar,
                isNeedTranslateBar() ? colorWindow : colorStatusbar);
        setContentView(R.layout.activity_base_title_layout);
        WindowUtils.setFitsSystemWindows(this, isFitsSystemWindows());
        initBaseView();
        initView();
    }

    private void initBaseView() {
        titleBar = findViewById(R.id.base_title_bar);
        TitleBarOptions options = titleBarOptions();
        // A null TitleBarOptions hides the bar entirely rather than showing an empty title.
        if (options != null) {
            titleBar.setTitle(options.title);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onBackPressed so that subclass overrides apply; the click is
                // then reported to Sensors Analytics.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        baseContentMain = findViewById(R.id.base_fl_main);
        baseContentMain.setBackgroundResource(backgroundColor());
        // Inflating with a parent attaches the subclass layout directly into the content frame,
        // above the background set just before.
        View.inflate(this, layoutResID(), baseContentMain);
    }

    protected abstract int layoutResID();

    protected abstract TitleBarOptions titleBarOptions();

    protected abstract void initView();

    public void setTitleText(String options) {
        // Does nothing for null text, or before initBaseView has found titleBar.
        if (options != null & titleBar != null) {
            titleBar.setTitle(options);
        }
    }

}
