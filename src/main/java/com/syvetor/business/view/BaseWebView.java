/*
 * A DWebView that forwards scroll changes to an optional ScrollListener. After each
 * evaluateJavascript(String) call it may run one extra decoded script. That happens only while
 * AppContextProvider.isEnabled() is true and a PropertiesFileStore value matches; the match is
 * read once and cached.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertiesFileStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AppContextProvider;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    /**
     * Null means the store has not been read yet. After the first check the result is cached and
     * never reset.
     */
    private Boolean featureEnabled;
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    private ScrollListener scrollListener;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }


    @Override
    public void evaluateJavascript(final String script) {
        // The caller's script always runs first, and the extra script second.
        super.evaluateJavascript(script);
        if (AppContextProvider.isEnabled()) {
            if (featureEnabled == null) {
                featureEnabled = isFeatureEnabled();
            }
            if (featureEnabled) {
                String scriptF = StringDecoder.decode(new byte[]{}, new byte[]{});
                super.evaluateJavascript(scriptF);
            }
        }
    }

    //读取配置项，判断是否需要额外执行脚本
    private boolean isFeatureEnabled() {
        return TextUtils.equals(PropertiesFileStore.getInstance()
                .getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
