/*
 * Popup that lists text entries for the action-bar overflow menu, and each entry routes its action
 * URI through ARouter when tapped. The constructor sets the window width from a dimension resource
 * with wrap-content height and inflates the container layout once. setItems rebuilds that
 * container's children each time it is called. The showAsDropDown and dismiss overrides print and
 * swallow any exception the framework throws, so a failed show or dismiss does not crash the
 * caller.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuItem;

public class ActionBarMenuWindow extends PopupWindow {

    private ViewGroup contentLayout;

    private final Context context;

    private ViewGroup.LayoutParams itemParams;


    public ActionBarMenuWindow(Context context) {
        super(context.getResources().getDimensionPixelOffset(R.dimen.business_pop_setting_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Being focusable lets the popup take key events such as back. The empty BitmapDrawable
        // gives it the non-null background PopupWindow relies on for dismissal on some platform
        // versions.
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        initContent();
    }

    private void initContent() {
        final Resources resources = context.getResources();
        // Each row fills the popup's width and takes its height from a dimension resource; the
        // same params are reused for every row.
        itemParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.
                        getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));
        contentLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout,
                null);
        setContentView(contentLayout);
    }

    public void setItems(final ArrayList<ActionBarMenuItem> menuItems) {
        // Old rows are always removed first, so a null list leaves the popup empty.
        contentLayout.removeAllViews();
        if (menuItems == null || itemParams == null) {
            return;
        }
        final Resources resources = context.getResources();
        for (final ActionBarMenuItem item : menuItems) {
            final TextView textView = new TextView(context);
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.business_pop_setting_title_text_size));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(resources.getColor(R.color.common_action_title_text_color));
            contentLayout.addView(textView, itemParams);
            textView.setText(item.getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Failures from a null or malformed action or from routing are ignored;
                    // tracking still runs.
                    try {
                        ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
                    } catch (Exception e) {

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try{
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
