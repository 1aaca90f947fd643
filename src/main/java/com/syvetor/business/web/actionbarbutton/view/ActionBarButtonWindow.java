/*
 * A focusable pop-up of fixed width whose content is a layout with one text row per button.
 * setButtons rebuilds every row each time it is called. A tap dismisses the window, clears that
 * button's red point and then reports the button's index to the listener.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * 标题栏 "更多" 弹窗: 按钮逐行展示, 点击回调按钮序号
 */
public class ActionBarButtonWindow extends PopupWindow {

    private final Context context;
    private final ViewGroup contentLayout;

    public ActionBarButtonWindow(Context context) {
        // The width comes from a dimension resource; the height wraps the rows.
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        // A background drawable lets the focusable window close when the user touches outside it.
        setBackgroundDrawable(new ColorDrawable());
        contentLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(contentLayout);
    }

    public void setButtons(List<ActionBarButtonBean> buttons, ActionBarButtonListener listener) {
        // Old rows are removed first, so a second call with a new list does not stack rows under
        // the old ones.
        contentLayout.removeAllViews();
        Resources resources = context.getResources();
        // All rows share one params object: full width and a fixed item height from resources.
        ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        for (int i = 0; i < buttons.size(); i++) {
            ActionBarButtonBean bean = buttons.get(i);
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            // Type 1 rows show the src string; every other type shows the text.
            textView.setText(bean.getType() == 1 ? bean.getSrc() : bean.getText());
            // The loop index is copied into a final local so the lambda reports this row's
            // position; the third row reports 2.
            final int index = i;
            textView.setOnClickListener(v -> {
                dismiss();
                bean.clearRedPoint();
                listener.onItemClick(index);
            });
            contentLayout.addView(textView, itemParams);
        }
    }

    /**
     * Dismisses the window and empties the rows; a later setButtons can fill them again.
     */
    public void destroy() {
        dismiss();
        contentLayout.removeAllViews();
    }
}
