/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves:
 * a layout holding one content view, a header above it and a footer below it. Pulling the content down (when it
 * can't scroll up) moves it with the header and, released past the header's height, refreshes; pulled past a
 * TwoLevelHeader's floor it opens the second floor; pulling up at the end (load-more enabled) loads more.
 * Only the members that the app calls or overrides, under their 1.1.x names.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected RefreshState mState = RefreshState.None;
    protected RefreshState mViceState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    protected boolean mEnableFooterFollowWhenNoMoreData = false;
    protected int mFloorDuration = 300;
    protected int mReboundDuration = 300;
    protected float mDragRate = 0.5f;
    protected float mHeaderMaxDragRate = 2.5f;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mSpinner;
    protected float mLastTouchX;
    protected float mLastTouchY;
    protected ValueAnimator reboundAnimator;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected RefreshKernel mKernel = new RefreshKernelImpl();
    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;

    private boolean mHeaderNeedTouchEvent;
    private boolean mIsBeingDragged;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (100 * density + 0.5f);
        mFooterHeight = (int) (60 * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //<editor-fold desc="settings">
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        LayoutParams lp = view.getLayoutParams() != null ? view.getLayoutParams()
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (header.getSpinnerStyle() == SpinnerStyle.Translate || header.getSpinnerStyle() == SpinnerStyle.Scale) {
            addView(view, lp);
        } else {
            addView(view, 0, lp);
        }
        initHeader();
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onInitialized(mKernel, mFooterHeight, mFooterHeight);
        return this;
    }

    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader instanceof RefreshHeader ? (RefreshHeader) mRefreshHeader : null;
    }

    private void initHeader() {
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, maxDragHeight());
        }
    }

    private int maxDragHeight() {
        return (int) (mHeaderHeight * (mHeaderMaxDragRate - 1));
    }

    /** @param heightDp the header's height in dp */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = (int) (heightDp * getResources().getDisplayMetrics().density + 0.5f);
        initHeader();
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        initHeader();
        return this;
    }

    public SmartRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        // Only stored: nothing in this stub reads the flag, whereas the library uses it to let the
        // footer keep following the content once no more data has been set.
        mEnableFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // A non-null listener turns load-more on even after setEnableLoadMore(false), unlike the
        // library, which remembers that load-more was set by hand and leaves it off.
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    public RefreshState getState() {
        return mState;
    }
    //</editor-fold>

    //<editor-fold desc="refresh and load">
    public boolean autoRefresh() {
        if (mState == RefreshState.None && isEnableRefreshOrLoadMore(mEnableRefresh)) {
            // The state jumps straight from pull-down to released here. The library instead
            // animates the header down through its pull states before releasing, and autoRefresh
            // also takes a delay there.
            notifyStateChanged(RefreshState.PullDownToRefresh);
            setStateRefreshing();
            return true;
        }
        return false;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
            notifyStateChanged(RefreshState.RefreshFinish);
            // Only the header's own onFinish delay is waited for here. The library also keeps a
            // refresh shown for a short minimum time after it opened before finishing it.
            mHandler.postDelayed(this::resetStatus, Math.max(0, delay));
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            if (mRefreshFooter != null) {
                // The footer's returned finish delay is ignored, so the content springs back at
                // once. The library waits that many milliseconds before moving the footer away.
                mRefreshFooter.onFinish(this, true);
            }
            notifyStateChanged(RefreshState.LoadFinish);
            resetStatus();
        }
        return this;
    }

    protected boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable;
    }

    protected void setViceState(RefreshState state) {
        mViceState = state;
    }

    protected void resetStatus() {
        if (mState != RefreshState.None && mSpinner == 0) {
            notifyStateChanged(RefreshState.None);
        }
        if (mSpinner != 0) {
            animSpinner(0);
        }
    }

    protected void setStateRefreshing() {
        notifyStateChanged(RefreshState.RefreshReleased);
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(this, mHeaderHeight, maxDragHeight());
        }
        whenMoved(animSpinner(mHeaderHeight), () -> {
            notifyStateChanged(RefreshState.Refreshing);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
    }

    protected void setStateLoading() {
        notifyStateChanged(RefreshState.Loading);
        whenMoved(animSpinner(-mFooterHeight), () -> {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
    }

    private void whenMoved(ValueAnimator animator, Runnable action) {
        if (animator == null) {
            action.run();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    action.run();
                }
            }
        });
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) {
            return;
        }
        mState = state;
        mViceState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state);
        }
        if (mOnMultiPurposeListener != null) {
            mOnMultiPurposeListener.onStateChanged(this, oldState, state);
        }
    }

    /** animates the content (and the header or footer) to endSpinner; null when it is there already */
    protected ValueAnimator animSpinner(int endSpinner) {
        return animSpinner(endSpinner, mReboundDuration);
    }

    private ValueAnimator animSpinner(int endSpinner, int duration) {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
            reboundAnimator = null;
        }
        if (mSpinner == endSpinner) {
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> mKernel.moveSpinner((int) animation.getAnimatedValue(), false));
        whenMoved(animator, () -> {
            reboundAnimator = null;
            if (mSpinner == 0 && mState != RefreshState.Refreshing && mState != RefreshState.Loading
                    && mState != RefreshState.TwoLevel) {
                notifyStateChanged(RefreshState.None);
            }
        });
        reboundAnimator = animator;
        animator.start();
        return animator;
    }
    //</editor-fold>

    //<editor-fold desc="touch">
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (mState == RefreshState.TwoLevel && !mHeaderNeedTouchEvent) {
            if (action == MotionEvent.ACTION_UP) {
                mKernel.finishTwoLevel();
            }
            return true;
        }
        View content = getContent();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastTouchY;
                if (!mIsBeingDragged && mState == RefreshState.None && Math.abs(dy) > mTouchSlop
                        && Math.abs(dy) > Math.abs(e.getX() - mLastTouchX) && content != null) {
                    if (dy > 0 && isEnableRefreshOrLoadMore(mEnableRefresh) && !content.canScrollVertically(-1)) {
                        mIsBeingDragged = true;
                    } else if (dy < 0 && isEnableRefreshOrLoadMore(mEnableLoadMore) && !content.canScrollVertically(1)
                            && (mEnableLoadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
                        mIsBeingDragged = true;
                    }
                    if (mIsBeingDragged) {
                        mLastTouchY = e.getY();
                        notifyStateChanged(dy > 0 ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                if (mIsBeingDragged) {
                    float move = (e.getY() - mLastTouchY) * mDragRate;
                    int spinner = mState == RefreshState.PullUpToLoad
                            ? (int) Math.max(Math.min(move, 0), -mFooterHeight * 2)
                            : (int) Math.min(Math.max(move, 0), mHeaderHeight * mHeaderMaxDragRate);
                    mKernel.moveSpinner(spinner, true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** the finger is lifted: refresh, open the second floor, load more or go back */
    protected void overSpinner() {
        switch (mState) {
            case ReleaseToTwoLevel:
                mKernel.setState(RefreshState.TwoLevelReleased);
                break;
            case ReleaseToRefresh:
                mKernel.setState(RefreshState.Refreshing);
                break;
            case PullDownToRefresh:
                mKernel.setState(RefreshState.PullDownCanceled);
                break;
            case PullUpToLoad:
                if (-mSpinner >= mFooterHeight) {
                    mKernel.setState(RefreshState.Loading);
                } else {
                    resetStatus();
                }
                break;
            default:
                resetStatus();
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="measure and layout">
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = innerHeight;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                childHeight = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.MatchLayout ? height : mHeaderHeight;
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                childHeight = mFooterHeight;
            }
            child.measure(innerWidth, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getContent();
        int contentBottom = top;
        if (content != null && content.getVisibility() != GONE) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            contentBottom = content.getBottom();
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            SpinnerStyle style = mRefreshHeader.getSpinnerStyle();
            int headerTop = style == SpinnerStyle.Translate ? top - header.getMeasuredHeight()
                    : style == SpinnerStyle.MatchLayout ? 0 : top;
            header.layout(left, headerTop, left + header.getMeasuredWidth(), headerTop + header.getMeasuredHeight());
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.layout(left, contentBottom, left + footer.getMeasuredWidth(), contentBottom + footer.getMeasuredHeight());
        }
    }
    //</editor-fold>

    /** the moves a header may ask of the layout */
    public class RefreshKernelImpl implements RefreshKernel {

        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            switch (state) {
                case None:
                    resetStatus();
                    break;
                case PullDownCanceled:
                    notifyStateChanged(state);
                    resetStatus();
                    break;
                case Refreshing:
                    setStateRefreshing();
                    break;
                case Loading:
                    setStateLoading();
                    break;
                default:
                    notifyStateChanged(state);
                    break;
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            if (isDragging && mState.isDragging && mState != RefreshState.PullUpToLoad) {
                if (spinner > mHeaderHeight) {
                    if (mState != RefreshState.ReleaseToTwoLevel) {
                        notifyStateChanged(RefreshState.ReleaseToRefresh);
                    }
                } else if (spinner >= 0) {
                    notifyStateChanged(RefreshState.PullDownToRefresh);
                }
            }
            mSpinner = spinner;
            View content = getContent();
            if (content != null) {
                content.setTranslationY(spinner);
            }
            if (mRefreshHeader != null && spinner >= 0) {
                View header = mRefreshHeader.getView();
                if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                    header.setTranslationY(spinner);
                } else if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
                    header.layout(header.getLeft(), header.getTop(), header.getRight(), header.getTop() + spinner);
                }
                mRefreshHeader.onMoving(isDragging, mHeaderHeight == 0 ? 0 : 1f * spinner / mHeaderHeight,
                        spinner, mHeaderHeight, maxDragHeight());
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onHeaderMoving((RefreshHeader) mRefreshHeader, isDragging,
                            mHeaderHeight == 0 ? 0 : 1f * spinner / mHeaderHeight, spinner, mHeaderHeight, maxDragHeight());
                }
            }
            if (mRefreshFooter != null && spinner <= 0) {
                mRefreshFooter.getView().setTranslationY(spinner);
                mRefreshFooter.onMoving(isDragging, 1f * -spinner / mFooterHeight, -spinner, mFooterHeight, mFooterHeight);
            }
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                whenMoved(animSpinner(getMeasuredHeight(), mFloorDuration), () -> notifyStateChanged(RefreshState.TwoLevel));
            } else {
                resetStatus();
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel) {
                notifyStateChanged(RefreshState.TwoLevelFinish);
                if (mSpinner == 0) {
                    notifyStateChanged(RefreshState.None);
                } else {
                    animSpinner(0, mFloorDuration);
                }
            }
            return this;
        }

        @Override
        public RefreshKernel requestFloorDuration(int duration) {
            mFloorDuration = duration;
            return this;
        }

        @Override
        public RefreshKernel requestNeedTouchEventFor(RefreshInternal internal, boolean request) {
            if (internal == mRefreshHeader) {
                mHeaderNeedTouchEvent = request;
            }
            return this;
        }
    }
}
