/*
 * Load-more footer for a BaseRecyclerViewAdapterHelper list that uses its own layout, in which the
 * base class switches between the loading, failure and end sections. Texts set by the caller
 * replace the layout's no-more-data and failure prompts each time the footer is bound.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class SimpleLoadMoreView extends LoadMoreView {

    private String noMoreDataText;
    private String failPromptText;

    @Override
    public void convert(BaseViewHolder holder) {
        // A text is applied only when it is non-empty, so an unset or empty value keeps whatever
        // the layout itself declares.
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }
        if (!TextUtils.isEmpty(failPromptText)) {
            holder.setText(R.id.tv_fail_prompt, failPromptText + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // This runs after the texts are written, so the base class still picks which section is
        // visible for the current load state.
        super.convert(holder);
    }

    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
    }

    public void setFailPromptText(String failPromptText) {
        this.failPromptText = failPromptText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
