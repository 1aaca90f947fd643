/*
 * Provides an abstract base for a native ad that wraps a provider object of type T and forwards
 * show, click and show-failure events to an IAdListener. Subclasses supply the ad's content
 * through the abstract getters and build its view with createAdView. Exposure runs in two steps:
 * exposeView calls onViewExposed at once and posts a fallback to a main-looper Handler that, after
 * 200 ms, calls exposeViews with the ad view alone. exposeViews cancels that pending fallback and
 * passes the views to onViewsExposed only on its first call per instance. toJson gathers the
 * content getters into a JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.StyleView;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdView<T> {

	protected static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

	protected List<String> names;
	/**
	 * Set only in the constructor and never read in this class; subclasses read it to answer the
	 * content getters.
	 */
	protected T data;
	protected StyleView style;
	protected IAdListener listener;
	protected Handler handler;
	/**
	 * False until the first exposeViews call and never reset, so any later exposure of the same
	 * instance is only logged.
	 */
	private boolean loaded;

	public BaseAdView(T data, IAdListener listener) {
		this.data = data;
		setListener(listener);
		loaded = false;
		// Bound to the main looper, so the fallback posted by exposeView runs on the main thread
		// whichever thread called exposeView.
		handler = new Handler(Looper.getMainLooper());
	}

	public void setStyle(StyleView style) {
		long start = System.currentTimeMillis();
		this.style = style;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void showAd() {
		long start = System.currentTimeMillis();
		// showAd returns once notifyShowed is handed to ThreadDispatcher. The listener field is
		// read when notifyShowed runs, so a listener set in between receives the event.
		ThreadDispatcher.runOnMainThread(this::notifyShowed, false);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void notifyShowed() {
		long start = System.currentTimeMillis();
		// A null listener is allowed; the event is then dropped without error.
		if(listener != null) {
			listener.onAdShowed();
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void clickAd() {
		long start = System.currentTimeMillis();
		// Same dispatch path as showAd, ending in onAdClicked.
		ThreadDispatcher.runOnMainThread(this::notifyClicked, false);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void notifyClicked() {
		long start = System.currentTimeMillis();
		if(listener != null) {
			listener.onAdClicked();
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public abstract void load();

	public void onShowFailed(ErrorInfo err){
		long start = System.currentTimeMillis();
		ThreadDispatcher.runOnMainThread(()->{
			dispatchShowFailed(err);
		}, false);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void dispatchShowFailed(ErrorInfo err){
		long start = System.currentTimeMillis();
		if(listener != null){
			// Only an IAdListener2 receives the ErrorInfo; a plain IAdListener gets the
			// no-argument callback, so err is not passed on.
			if (listener instanceof IAdListener2){
				((IAdListener2)listener).onAdShowFailed(err);
			}else
			{
				listener.onAdShowFailed();
			}
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public abstract int getStyleType();

	public abstract String getTitleText();

	public abstract String getDescText();

	public abstract String getImageUrl();

	public abstract List<String> getImageUrls();

	public abstract String getIconUrl();

	public abstract boolean isVideo();

	public abstract String getVideoUrl();

	public abstract View createAdView();

	public abstract String getButtonLabel();
	/**
	 * For example, if the caller calls exposeViews with its own click list 100 ms after
	 * exposeView, the fallback is cancelled and only the caller's list reaches onViewsExposed. If
	 * no call comes within 200 ms, the fallback exposes adView by itself.
	 */
	public void exposeView(ViewGroup container, View adView){
		long start = System.currentTimeMillis();
		onViewExposed(container, adView);
		Runnable runnable = () -> addExposedView(adView, container);
		handler.postDelayed(runnable, 200);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void addExposedView(View v, ViewGroup container){
		long start = System.currentTimeMillis();
		// In the fallback path the ad view is the only entry in the click list.
		List<View> clickViewList = new ArrayList<>();
		clickViewList.add(v);
		exposeViews(container, clickViewList);
		DebugLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	public void exposeViews(ViewGroup container, List<View> clickViewList){
		long start = System.currentTimeMillis();
		// Clears every pending runnable on this handler, including the fallback from exposeView. A
		// direct call therefore stops the fallback from running later and being logged as a
		// repeat.
		handler.removeCallbacksAndMessages(null);
		// Only the first exposure is forwarded to the subclass
		if(!loaded){
			loaded = true;
			onViewsExposed(container, clickViewList);
		}else{
			DebugLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	/**
	 * Returns the current field value, which may be null.
	 */
	public IAdListener getListener() {
		long start = System.currentTimeMillis();
		IAdListener current = this.listener;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return current;
	}

	public void setListener(IAdListener listener) {
		long start = System.currentTimeMillis();
		this.listener = listener;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Called synchronously from exposeView before the fallback is posted; it does nothing here, so
	 * a subclass overrides it to react to the first view.
	 */
	protected void onViewExposed(ViewGroup container, View v){
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Receives views at most once per instance because of the loaded flag; it does nothing here,
	 * so subclasses override it to act on them.
	 */
	protected void onViewsExposed(ViewGroup container, List<View> clickViewList){
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns a fixed resource id from the generated R class; the value never depends on the ad.
	 */
	protected int getRenderTagId(){
		long start = System.currentTimeMillis();
		int renderTagId = R.id.tag_native_render;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return renderTagId;
	}

	/**
	 * Returns null unless a subclass overrides it, so callers must handle null.
	 */
	protected ViewGroup findAdContainer(ViewGroup container){
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	/**
	 * Returns null unless a subclass overrides it; getSubTitle and getExtraText below follow the
	 * same rule.
	 */
	public String getPlatformName(){
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	public String getSubTitle(){
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	public String getExtraText(){
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	/**
	 * The Android JSONObject.put removes a key when its value is null, so a getter that returns
	 * null leaves its key out. If put throws JSONException, the exception is ignored and the
	 * partly filled object is returned.
	 */
	public JSONObject toJson() {
		long start = System.currentTimeMillis();
		JSONObject json = new JSONObject();
		try {
			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitleText());
			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescText());
			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrl());
			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
		} catch (JSONException e) {
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1682414392837L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return json;
	}

}
