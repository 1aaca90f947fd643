/*
 * Animates a loading bar while cycling captions, and remembers how long loading took. When the
 * view is inflated from XML, onFinishInflate starts three things: a repeating slide on the content
 * view, a one-shot fill on the mask view, and a ticker that changes loadingText every 500 ms. The
 * fill's length comes from the last duration saved in MMKV. stopLoading measures the time since
 * the fill started, saves it for later bars, clears both animations and stops the ticker.
 * isRunning is the switch shared by the ticker, the attach callbacks and both stop paths.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.HandlerUtils;

public class GameLoadingProgressBar extends FrameLayout {

    private String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private View progressContentView;
    private View progressMaskView;

    private TranslateAnimation slideAnimation;
    private TranslateAnimation fillAnimation;

    //上次加载开始时间，时间戳，单位：毫秒
    private long startTime;
    //加载的默认总时间，单位：毫秒
    private final long defaultDurationMs = 10 * 1000;

    //加载中展示的文案
    private TextView loadingText;
    /**
     * Captions shown in order by updateMessage, filled once in initViews.
     */
    private List<String> loadingMessages = new ArrayList<>();
    /**
     * Index of the next caption; it wraps to 0 once it passes the last index, so with four
     * captions it runs 0, 1, 2, 3, 0.
     */
    private int messageIndex = 0;
    //定时任务Runnable
    private Runnable tickTask;
    //控制轮询的开关
    private AtomicBoolean isRunning = new AtomicBoolean(false);

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for XML inflation; a bar built in code gets its views from
        // initViews but none of these starts.
        startSlideAnimation();
        startFillAnimation();
        startTicker();
    }

    private void initViews() {
        View container = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContentView = container.findViewById(R.id.progress_content_v);
        progressMaskView = container.findViewById(R.id.progress_content_mask_v);
        loadingText = container.findViewById(R.id.loading_tv);
        //初始化文案
        loadingMessages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingMessages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingMessages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingMessages.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTicker() {
        // The Runnable is built once and reused, so the remove calls in the attach callbacks
        // target the same instance that was posted.
        if (null == tickTask) {
            tickTask = () -> {
                updateMessage();
            };
        }
        // The flag is set before the first post so updateMessage keeps rescheduling itself.
        isRunning.set(true);
        HandlerUtils.post(tickTask);
    }

    private void updateMessage() {
        if (messageIndex > loadingMessages.size() - 1) {
            messageIndex = 0;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(loadingMessages.get(messageIndex));
        messageIndex++;
        // After stopTicker, a tick already queued still updates the text once, then ends the chain
        // by not reposting.
        if (isRunning.get()) {
            HandlerUtils.postDelayed(tickTask, 500);
        }
    }

    private void startSlideAnimation() {
        if (slideAnimation == null) {
            // Moves the content view from its start to half its own width, linearly over 2000 ms,
            // restarting forever.
            slideAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.5f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
            slideAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            slideAnimation.setInterpolator(new LinearInterpolator());
            slideAnimation.setRepeatMode(TranslateAnimation.RESTART);
            slideAnimation.setDuration(2000);
        }
        progressContentView.startAnimation(slideAnimation);
    }

    private void startFillAnimation() {
        if (fillAnimation == null) {
            // The mask moves one full own width once and stays there because of fillAfter, easing
            // in and out.
            fillAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
            fillAnimation.setRepeatCount(0);
            fillAnimation.setFillAfter(true);
            fillAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // The saved duration is read only when this animation is first built.
            fillAnimation.setDuration(getSavedDuration());
        }
        progressMaskView.startAnimation(fillAnimation);
        //记录开始时间，用于计算加载耗时
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only hiding is handled here; showing the view again restarts neither the animations nor
        // the ticker.
        if (visibility == GONE || visibility == INVISIBLE) {
            progressContentView.clearAnimation();
            progressMaskView.clearAnimation();
            stopTicker();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //加载未停止时，重新添加后继续轮询
        if (isRunning.get()) {
            HandlerUtils.removeMain(tickTask);
            HandlerUtils.post(tickTask);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the queued tick is dropped; isRunning stays true, so reattaching resumes the
        // captions.
        HandlerUtils.removeMain(tickTask);
    }

    public void stopLoading() {
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveLoadingDuration();
        progressContentView.clearAnimation();
        progressMaskView.clearAnimation();
        stopTicker();
    }

    private void stopTicker() {
        isRunning.set(false);
    }

    private void saveLoadingDuration() {
        long now = System.currentTimeMillis();
        long duration = now - startTime;
        // Loads shorter than 2000 ms are not saved, and neither is a stop before any fill started,
        // when startTime is still 0. For example, a load stopped 3500 ms after the fill began
        // saves 3500, so a later bar fills in 3.5 s.
        if (duration < 1000 * 2 || startTime <= 0) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }

    /**
     * Falls back to defaultDurationMs, 10000 ms, when MMKV is unavailable or nothing has been
     * saved yet.
     */
    private long getSavedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDurationMs);
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDurationMs;
    }
}
