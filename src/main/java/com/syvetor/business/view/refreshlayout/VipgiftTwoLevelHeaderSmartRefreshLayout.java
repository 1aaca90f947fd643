/*
 * SmartRefreshLayout whose header is built in code as a two-level header: a background image,
 * either a default drawable or one loaded by Glide from a URL, under a status header view. The
 * setup of sizes, offsets, drag rates and the state listener is posted to run after the first
 * layout pass, because the header height is worked out from the measured size. The state listener
 * passes header movement and the opening of the second floor on to an optional
 * HeaderMovingListener, closes an opened second floor after 1.5 seconds, and clears preview mode
 * on cancel, release and finish. previewSecondFloor animates the header open from code and then
 * resets it. setPreviewSecondFloor keeps the isPreviewSecondFloor flag and the header view in
 * step.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import unnamed.StatusBarUtil;

public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {

    VipgiftTwoLevelHeaderContent twoLevelHeaderContent;
    private ImageView bgImageView;
    HeaderMovingListener onTwoLevelMultiPurposeListener;
    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;

    /**
     * onHeaderMoving receives the raw header offset on each move; onTwoLevelOpened is called each
     * time the state becomes TwoLevel.
     */
    public interface HeaderMovingListener {
        void onHeaderMoving(int offset);

        void onTwoLevelOpened();
    }

    boolean isPreviewSecondFloor;
    private String lastBackgroundUrl;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initTwoLevelHeight();
    }

    private void initTwoLevelHeight() {
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        //首次加载不使用二楼状态
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);
        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);

        bgImageView = new ImageView(getContext());
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        twoLevelHeaderContent.addView(bgImageView);


        //获取宽高
        post(() -> {
            // Taking the min and max of the measured sides makes the result the same in either
            // orientation; before layout both are 0, so the screen size is used instead.
            int viewWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            int viewHeight = Math.max(getMeasuredWidth(), getMeasuredHeight());

            int deviceWidth = Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            int deviceHeight = Math.max(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());//全面屏

            if (viewWidth <= 0) viewWidth = deviceWidth;
            // The fallback height is the longer screen side minus the bottom tab height.
            if (viewHeight <= 0) viewHeight = deviceHeight - getResources().getDimensionPixelSize(R.dimen.main_tab_height);

            // Example: a viewHeight of 1334 gives 132 * 1334 / 667 = 264px for the second-floor
            // header.
            int twoLevelViewHeight = 132 * viewHeight / 667;

            // The offset is set before the header is installed, so onInitialized already uses the
            // top padding.
            twoLevelHeaderContent.setHeaderOffset(getPaddingTop());
            twoLevelHeaderContent.setRefreshHeader(refreshHeader, viewWidth, twoLevelViewHeight);

            twoLevelHeaderContent.setFloorDuration(500);
            twoLevelHeaderContent.setFloorRage(1.7f);//高度移动比例1.7倍
            setDragRate(0.8f);

            // Example: with a 264px header and 64px of top padding, 200px is converted to dp, the
            // unit setHeaderHeight takes.
            setHeaderHeight(DensityUtils.pxToDp(twoLevelViewHeight - getPaddingTop()));

            setRefreshHeader(twoLevelHeaderContent);
            setReboundDuration(500);

            setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onHeaderMoving(RefreshHeader headerComponent, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    super.onHeaderMoving(headerComponent, isDragging, percent, offset, headerHeight, maxDragHeight);
                    if (onTwoLevelMultiPurposeListener != null) {
                        onTwoLevelMultiPurposeListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    LogUtils.log(StringDecoder.decode(new byte[]{},
                            new byte[]{}) + newState);
                    switch (newState) {
                        case PullDownCanceled:
                            // A cancelled pull ends any preview that is running, so the flag does
                            // not stay on after the header closes.
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            }
                            break;
                        case PullDownToRefresh://开始下拉
                            break;
                        case ReleaseToRefresh://释放刷新
                            break;
                        case ReleaseToTwoLevel: //释放开启二楼
                            break;
                        case RefreshReleased: //释放刷新
                            // Preview is also cleared when a real refresh is released, so the
                            // header view goes back to showing the indicators.
                            setPreviewSecondFloor(false);
                            break;
                        case TwoLevel:
                            if (onTwoLevelMultiPurposeListener != null) {
                                onTwoLevelMultiPurposeListener.onTwoLevelOpened();
                            }
                            //只视图展示 1.5s 重新复位
                            postDelayed(() -> finishTwoLevelDelayed(), 1500);

                            break;
                        case TwoLevelFinish:
                            setPreviewSecondFloor(false);
                            break;
                        default:
                            break;
                    }
                }

                // This calls the outer layout's finishTwoLevel, so the close runs while
                // mFloorDuration is briefly zero.
                private void finishTwoLevelDelayed() {
                    VipgiftTwoLevelHeaderSmartRefreshLayout.this.finishTwoLevel();
                }
            });
        });

    }

    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    /**
     * The flag and the header view are updated together; refreshHeader is created in
     * initTwoLevelHeight, before any state callback can reach this method.
     */
    final void setPreviewSecondFloor(boolean mPreviewSecondFloor) {
        isPreviewSecondFloor = mPreviewSecondFloor;
        refreshHeader.setPreviewSecondFloor(mPreviewSecondFloor);
    }

    public void setBackgroundUrl(String backgroundUrl) {
        // A null URL is stored as an empty string, so once this method has been called,
        // setEnableTwoLevel always reloads from lastBackgroundUrl.
        if (backgroundUrl == null) backgroundUrl = "";
        this.lastBackgroundUrl = backgroundUrl;
        if (bgImageView != null) {
            // If the load fails, Glide shows the default background, the same drawable the view
            // starts with.
            Glide.with(getContext())
                    .load(lastBackgroundUrl)
                    .priority(Priority.IMMEDIATE)
                    .error(R.drawable.business_two_level_defalut_background)
                    .into(bgImageView);
        }

    }

    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isEnableTwoLevel();
    }

    public void setEnableTwoLevel(boolean enable) {
        // Enabling reloads the last URL if one was ever set, disabling puts back the default
        // image, and the arrow mode always follows the enabled flag.
        if (enable) {
            if (lastBackgroundUrl != null)
                setBackgroundUrl(lastBackgroundUrl);

        } else {
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }
        twoLevelHeaderContent.setEnableTwoLevel(enable);
        refreshHeader.setArrowMode(enable);
    }

    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    public void finishTwoLevel() {
        // The layout's mFloorDuration is zero only during this call and afterwards is always 1000,
        // whatever value it had before.
        mFloorDuration = 0;
        twoLevelHeaderContent.finishTwoLevel();
        mFloorDuration = 1000;
    }

    public void setOnHeaderMovingListener(HeaderMovingListener onHeaderMovingListener) {
        this.onTwoLevelMultiPurposeListener = onHeaderMovingListener;
    }

    public void previewSecondFloor() {
        // A preview starts only from the idle state and only when refresh is enabled.
        if (mState == RefreshState.None && isEnableRefreshOrLoadMore(mEnableRefresh)) {
            Runnable action = () -> {
                if (getRefreshHeader() == null) return;
                // The posted action stops if the vice state changed after being set to Refreshing
                // below, if the header is missing, or if a preview is already running.
                if (mViceState != RefreshState.Refreshing) return;
                if (reboundAnimator != null) {
                    // Any rebound still running is cancelled so that it cannot fight the preview
                    // animation over the spinner.
                    reboundAnimator.cancel();
                }
                if (isPreviewSecondFloor) {
                    return;
                }
                setPreviewSecondFloor(true);

                // The horizontal touch point is set to the centre, as if the drag started in the
                // middle of the layout.
                mLastTouchX = getMeasuredWidth() / 2f;
                mKernel.setState(RefreshState.PullDownToRefresh);
                // Example: a 200px header with a 72px status bar animates the spinner from its
                // current value to 432.
                reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (mHeaderHeight * 1.8f + StatusBarUtil.getStatusBarHeight(getResources())));
                reboundAnimator.setDuration(2000);
                reboundAnimator.setInterpolator(new DecelerateInterpolator());
                // Each frame moves the spinner through the kernel, but only while the handler, the
                // header and the kernel all exist.
                reboundAnimator.addUpdateListener(animation -> {
                    if (mHandler != null) {
                        if (getRefreshHeader() != null) {
                            if (mKernel != null) {
                                mKernel.moveSpinner((int) animation.getAnimatedValue(), true);
                            }
                        }
                    }
                });
                reboundAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end and the cancel paths both run resetStatus, so the preview is
                        // undone however the animation stops.
                        animation.setStartDelay(200);
                        resetStatus();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        resetStatus();
                    }
                });
                reboundAnimator.start();
            };

            // The vice state is set before posting, and the action checks it when it runs, so it
            // goes ahead only if nothing has changed it in the meantime.
            setViceState(RefreshState.Refreshing);
            post(action);
        }
    }
}
