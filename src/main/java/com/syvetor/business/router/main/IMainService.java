package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.MainAdListener;
import unnamed.OpenPageModel;
import unnamed.PopupEvent;

public interface IMainService extends IProvider {
    void attachActivity(Activity activity);

    void registerListener(MainAdListener mainAdListener);

    void openPage(Context context, OpenPageModel openPageModel);

    void handleEvent(PopupEvent popupEvent);

    void requestData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    boolean isInForeground();

    boolean isReady();

    void release();

    void handleEventRemote(PopupEvent popupEvent, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestAlipayAuth(AlipayAuthBean params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void refreshMain();

    /** records a step of the privacy agreement (0 shown, 1 agreed, 2 declined) with the backend */
    void uploadActionRecord(int type);

    void switchTab(int index);

    View getBannerView(Context context);

    void requestByUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    /** the Alipay authorization request (authInfo) the backend signs for this device */
    void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    /** binds the WeChat user a sign-in gave to the account */
    default void bindWeixin(PopupEvent popupEvent, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        handleEventRemote(popupEvent, listener, errorListener);
    }

    /** binds the Alipay user an authorization gave to the account */
    default void bindAlipay(AlipayAuthBean params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        requestAlipayAuth(params, listener, errorListener);
    }

    /** the debug entry on a page */
    default void showPackageInfo(Activity activity) {
        attachActivity(activity);
    }

    /** the no-network page, reopening what the user wanted once the network is back */
    default void show(Context context, OpenPageModel openPageModel) {
        openPage(context, openPageModel);
    }
}
