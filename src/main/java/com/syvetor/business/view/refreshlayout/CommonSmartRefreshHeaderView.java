/*
 * A pull-to-refresh header that drives a Lottie animation and a status label from the refresh
 * layout's callbacks. While the pull is below full header height, onMoving scrubs the animation
 * frame to the pull fraction. Once the fraction reaches 1 it loads an animation and starts
 * playback. The isAnimating flag, shared by onMoving and onFinish, makes that load-and-play happen
 * once per crossing instead of on every move event. onStateChanged sets the label for each state,
 * and onFinish clears the label, stops playback and resets the flag so the next pull starts by
 * scrubbing again.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {
    private TextView tvStatus;
    /**
     * True from the move that reaches full pull until the next move below it or the finish; it
     * keeps playback from restarting on each move event.
     */
    private boolean isAnimating = false;
    private LottieAnimationView headerAnimatorView;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        headerAnimatorView = (LottieAnimationView) findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        // Load failures are only printed, so a bad animation asset leaves the header without
        // animation instead of throwing.
        headerAnimatorView.setFailureListener(new LottieListener() {
            @Override
            public void onResult(Object result) {
                handleError((Throwable) result);
            }

            public void handleError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean islocking, float percent, int offset, int height, int extendHeight) {
        super.onMoving(islocking, percent, offset, height, extendHeight);

        // percent is the pull distance as a fraction of header height. For example, 0.4 shows the
        // frame at 40% of the animation, while 1.0 or more switches to playback.
        if (percent < 1) {
            // When the pull drops back below full height after playback, cancel and reload the
            // animation so setProgress scrubs a stopped animation.
            if (isAnimating) {
                headerAnimatorView.cancelAnimation();
                headerAnimatorView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isAnimating = false;
            headerAnimatorView.setProgress(percent);
        } else {
            // Only the first move at or past full pull loads and starts the animation; later moves
            // above 1 leave it running.
            if (!isAnimating) {
                headerAnimatorView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                headerAnimatorView.playAnimation();
            }
            isAnimating = true;
        }
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int extendHeight) {
        super.onReleased(layout, height, extendHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Finishing resets everything onMoving and onStateChanged changed, so the next pull begins
        // from a blank label and a scrub-ready animation.
        tvStatus.setText("");
        headerAnimatorView.cancelAnimation();
        headerAnimatorView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isAnimating = false;
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            // None leaves the label as it is; onFinish has already cleared it.
            case None:

                break;
            case PullDownToRefresh:
                tvStatus.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                tvStatus.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                tvStatus.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }

}
