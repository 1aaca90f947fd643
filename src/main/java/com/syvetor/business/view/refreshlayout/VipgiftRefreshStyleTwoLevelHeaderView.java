/*
 * Pull-down header for SmartRefreshLayout that shows either a status text with an arrow or
 * progress indicator, or a full preview view of the second floor, depending on the refresh state
 * it is told about. Two flags set from outside steer it: previewSecondFloor puts the preview view
 * in place of the indicator group, and arrowMode decides whether the release states show the
 * arrow. onStateChanged first hides the preview view and then shows it again for each state where
 * preview mode applies, so each state change sets visibility afresh. The child views are looked up
 * during construction, which must happen before any state or preview call touches them.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    private TextView statusText;
    /**
     * animatorView is shown or hidden as one unit, while arrowView and progressView are swapped
     * against each other.
     */
    private View animatorView;
    private View arrowView;
    private View progressView;
    private View secondFloorView;

    /**
     * While this is true, PullDownToRefresh, None, ReleaseToRefresh and ReleaseToTwoLevel show the
     * preview view instead of the indicators.
     */
    private boolean previewSecondFloor;
    private boolean arrowMode;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);

        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The preview view is hidden before the switch, so states that do not show it again, such
        // as Refreshing and Loading, end with it hidden.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            case PullDownToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case None:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With preview off, the idle state hides the whole indicator group.
                    animatorView.setVisibility(View.GONE);
                }
                break;
            // Released and refreshing states show progress whatever the two flags say, and the
            // preview view stays hidden from the reset above.
            case RefreshReleased:
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(View.VISIBLE);

                break;
            case ReleaseToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                    // This break leaves the case early, so in preview mode the arrow handling
                    // below is skipped.
                    break;
                }
                // arrowMode is set by the layout when two-level is enabled, so only then does the
                // arrow replace the progress indicator.
                if (arrowMode) {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    arrowView.setVisibility(VISIBLE);
                    progressView.setVisibility(GONE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));

                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);

                }
                animatorView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToTwoLevel:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With arrowMode off, only the group is made visible; the status text and the
                    // indicator stay as the previous state left them.
                    if (arrowMode) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(GONE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setArrowMode(boolean arrowMode) {
        this.arrowMode = arrowMode;
    }

    /**
     * Turning preview on switches the views at once, without waiting for the next state change;
     * turning it off changes no views here and leaves that to the next onStateChanged.
     */
    public void setPreviewSecondFloor(boolean previewSecondFloor) {
        if (previewSecondFloor) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        }
        this.previewSecondFloor = previewSecondFloor;
    }
}
