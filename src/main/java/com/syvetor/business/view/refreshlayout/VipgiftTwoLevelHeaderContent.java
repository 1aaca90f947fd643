/*
 * Two-level header that wraps an inner refresh header and adds a top offset, so its content can
 * sit below the top padding of the layout. onInitialized records the header height, may reset the
 * layout's max drag rate to mMaxRage, and for a Translate-style inner header pins the inner view
 * to the bottom. It then shifts this container up by its height minus the offset, and moveSpinner
 * slides it down as the spinner grows. headerOffset must be set before initialization for the
 * first translation to use it.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

public class VipgiftTwoLevelHeaderContent extends TwoLevelHeader {

    private int headerOffset;

    public VipgiftTwoLevelHeaderContent(Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        RefreshHeader refreshHeader = mRefreshHeader;
        if (refreshHeader == null) {
            return;
        }

        // Example: height 200 and extendHeight 300 give a ratio of 2.5; if mMaxRage is different
        // and no height has been recorded yet, the drag rate is reset to mMaxRage.
        if ((height + extendHeight) * 1.0f / height != mMaxRage && mHeaderHeight == 0) {//如果用户没有改变 HeaderMaxDragRate，并且还是默认值，改变他为合适的值，保证效果
            mHeaderHeight = height;// 记录住原始的高度
            mRefreshHeader = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(mMaxRage);
            mRefreshHeader = refreshHeader;
        }
        // This branch runs only on the first initialization, while mRefreshKernel is still null,
        // and not in the layout editor.
        if (mRefreshKernel == null && refreshHeader.getSpinnerStyle() == SpinnerStyle.Translate && !isInEditMode()) {//Translate
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshHeader.getView().getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//改变布局为 ALIGN_PARENT_BOTTOM
            refreshHeader.getView().setLayoutParams(lp);

            // Example: a measured height of 500 with headerOffset 60 shifts the view up by 440, so
            // only its lower 60px stay in place.
            setTranslationY(-(getMeasuredHeight() - headerOffset));
        }
        mHeaderHeight = height;// 记录住原始的高度
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);

        kernel.requestNeedTouchEventFor(this, !mEnablePullToCloseTwoLevel);

        // The inner header is initialized last, after the kernel has been stored and the floor
        // duration requested.
        refreshHeader.onInitialized(kernel, height, extendHeight);
    }

    @Override
    protected void moveSpinner(int offset) {
        int spinner = offset;
        RefreshHeader refreshHeader = mRefreshHeader;
        // A spinner value equal to the stored one is ignored, as is any call made before an inner
        // header exists.
        if (mSpinner != spinner && refreshHeader != null) {
            mSpinner = spinner;
            switch (refreshHeader.getSpinnerStyle()) {
                case Translate:
                    //下面是需要进行的平移实现
                    int height = spinner - (getMeasuredHeight() - headerOffset);
                    if (height > 0) {//抵消越界回弹的效果
                        height = 0;
                    }
                    setTranslationY(height > getMeasuredHeight() - headerOffset ? getMeasuredHeight() - headerOffset : height);
                    break;
                case Scale:
                    // Scale style resizes the bottom edge of the inner view to follow the spinner,
                    // and a negative spinner counts as zero height.
                    View content = refreshHeader.getView();
                    //下面是需要变化的高度
                    content.layout(content.getLeft(), content.getTop(), content.getRight(), content.getTop() + Math.max(0, spinner));
                    break;
                default:
                    break;
            }
        }
    }

    public void setHeaderOffset(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    public boolean isEnableTwoLevel() {
        return mEnableTwoLevel;
    }

    /**
     * Returns the floor ratio, mFloorRage, and not the layout's own max drag rate.
     */
    public float getMaxDragRate() {
        return mFloorRage;
    }
}
