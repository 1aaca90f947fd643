/*
 * Renders the action-bar buttons described by an ActionBarButtonList into a LinearLayout and runs
 * a button's JavaScript in the web view when it is chosen. showButtons clears the container and
 * takes one of two paths. It either inflates one view per button, showing an icon, text or icon
 * plus caption by type, or, for the "more" type, inflates a single overflow view that opens an
 * ActionBarButtonWindow filled with the buttons and given this controller as listener. onItemClick
 * looks buttons up by position in the stored list, so showButtons must run first to set
 * buttonList, webView and container. release drops the web view and container and destroys the
 * popup.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarButtonController implements ActionBarButtonListener {


    public Context context;

    /**
     * Replaced on every showButtons call; click handlers and onItemClick read it at click time, so
     * indexes always refer to the most recently shown list.
     */
    public ActionBarButtonList buttonList;

    /**
     * Created on the first "more" render and reused by later showButtons calls; only release
     * destroys it.
     */
    private ActionBarButtonWindow moreWindow;

    private BaseWebView webView;

    private LinearLayout container;

    public ActionBarButtonController(Context context){
        this.context = context;
    }

    public void showButtons(ActionBarButtonList buttonList, LinearLayout container, BaseWebView webView){

        this.buttonList = buttonList;
        this.webView = webView;

        this.container = container;

        // Clearing first makes a repeated call replace the previous buttons instead of appending
        // to them.
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);

        if(!buttonList.isMoreType()){
            int index = 0 ;
            for(ActionBarButtonBean bean : buttonList.getButtons()){
                RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button,null);
                container.addView(item);
                // Type 0 shows only the icon loaded from getSrc, type 1 shows getSrc as text, and
                // any other type value shows the icon plus getText as a caption.
                if(bean.getType() == 0){
                    Glide.with(item.getContext()).load(bean.getSrc()).into((ImageView) item.findViewById(R.id.icon));
                    item.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                }else
                if(bean.getType() == 1){
                    ((TextView)item.findViewById(R.id.text)).setText(bean.getSrc());
                    item.findViewById(R.id.text).setVisibility(View.VISIBLE);
                }
                else {
                    Glide.with(item.getContext()).load(bean.getSrc()).into((ImageView) item.findViewById(R.id.icon));
                    item.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView)item.findViewById(R.id.text2)).setText(bean.getText());
                    item.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }

                if(bean.hasRedPoint()){
                    item.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }

                // The tag holds the button's position in buttonList, which the click handler uses
                // to find the bean again.
                item.setTag(index);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int)v.getTag();
                        onItemClick(index);
                        // The red point is cleared on the bean and hidden with INVISIBLE, not
                        // GONE, after the script has been run, so the item keeps its layout.
                        ActionBarButtonBean bean = ActionBarButtonController.this.buttonList.getButtons().get(index);
                        if(bean.hasRedPoint()){
                            bean.clearRedPoint();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                index ++;
            }
        }else {

            RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more,null);
            container.addView(item);

            if(buttonList.hasRedpoint()){
                item.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            if(moreWindow == null){
                moreWindow = new ActionBarButtonWindow(context);
            }
            moreWindow.setButtons(buttonList.getButtons(),this);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The x offset moves the popup left by its own width and then back right by
                    // 30% of the overflow view's width, placing the popup's right edge 30% into
                    // the button. With a 300px popup and a 100px item, xoff = -300 + 30 = -270.
                    moreWindow.showAsDropDown(item,-moreWindow.getWidth()+(int)(item.getWidth()*0.3f),0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onItemClick(int index) {
        // After release, webView is null, so taps do nothing.
        if(this.webView != null){
            // get(index) still throws for an index outside the list; this check only skips null
            // entries.
            if(buttonList.getButtons().get(index) != null){
                ActionBarButtonBean bean = buttonList.getButtons().get(index);

                String js = StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getJavascript();
                WebViewHelper.evaluateScript(this.webView, js);

                // In "more" mode the overflow view is the container's only child, so child 0 is
                // that view, and its red point is hidden once the list reports none left.
                if(buttonList.isMoreType() && !buttonList.hasRedpoint()){
                    View view = container.getChildAt(0);
                    view.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    public void release(){
        webView = null;
        container = null;
        if(moreWindow != null){
            moreWindow.destroy();
            moreWindow = null;
        }

    }
}
