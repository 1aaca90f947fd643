/*
 * Parses a JSON menu description with fastjson and fills a LinearLayout with icon buttons, each
 * routing its action URI through ARouter. The buttons are one ImageView per menu entry, followed
 * by an overflow icon when the "more" section has items; that icon opens an ActionBarMenuWindow
 * drop-down. One LayoutParams instance, built in the constructor, is shared by every icon. The
 * popup is created on first need and reused, with its items replaced, on later showMenu calls.
 */
package com.syvetor.business.web.actionbarmenu.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.base.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import unnamed.ActionBarMenuBean;
import unnamed.ActionBarMoreBean;
import unnamed.ActionBarMenuItem;

public class ActionBarMenuController {


    private final Context context;

    /**
     * A 10dp right margin and vertical centring, passed to every addView call.
     */
    private final LinearLayout.LayoutParams itemParams;

    private ActionBarMenuWindow menuWindow;

    public ActionBarMenuController(Context context) {
        this.context = context;
        itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.rightMargin = DisplayUtils.dp2px(10);
        itemParams.gravity = Gravity.CENTER_VERTICAL;
    }

    public void showMenu(LinearLayout layout, String menu) {

        if (layout == null) {
            return;
        }
        // The layout is cleared before the other checks, so a null menu string or a null parse
        // result leaves the bar empty.
        layout.removeAllViews();
        if (menu == null || itemParams == null) {
            return;
        }
        ActionBarMenuBean bean = JSON.parseObject(menu, ActionBarMenuBean.class);
        if (bean == null) {
            return;
        }
        // A missing menus array counts as empty, and the "more" section is still processed.
        ArrayList<ActionBarMenuItem> menuItems = bean.getMenus() != null ? bean.getMenus() : new ArrayList<>();
        for (ActionBarMenuItem item : menuItems) {
            ImageView imageView = new ImageView(context);
            layout.addView(imageView, itemParams);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from parsing or navigating the action is swallowed, so a bad
                    // action does nothing while the click is still tracked.
                    try {
                        ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
                    } catch (Exception e) {

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Glide.with(context).load(item.getIcon()).into(imageView);
        }

        ActionBarMoreBean moreBean = bean.getMore();
        if (moreBean == null || moreBean.getItems() == null) {
            return;
        }
        ArrayList<ActionBarMenuItem> moreItems = moreBean.getItems();
        // The overflow icon appears only when there is at least one "more" item.
        if (moreItems.isEmpty()) {
            return;
        }
        //显示三个点
        ImageView imageView = new ImageView(context);
        layout.addView(imageView, itemParams);
        if (menuWindow == null) {
            menuWindow = new ActionBarMenuWindow(context);
        }
        menuWindow.setItems(moreItems);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset places the popup's right edge at 80% of the icon's width. With a
                // 400px popup and a 50px icon, xoff = -400 + 40 = -360.
                menuWindow.showAsDropDown(imageView, -menuWindow.getWidth() + (int) (imageView.getWidth() * 0.8f), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        Glide.with(context).load(moreBean.getIcon()).into(imageView);
    }
}
