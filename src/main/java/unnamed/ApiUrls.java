/*
 * Builds address strings for screens and server requests, plus two ARouter navigation helpers.
 * Every text piece comes from StringDecoder.decode, and the PATH_ and PARAM_ constants are decoded
 * once when the class initializes. Most builders take a base from RequestParams.getUnsetValue for
 * the current AppContextProvider context, append a path constant and any arguments, URL-encode
 * that whole string and put a decoded prefix in front of it. The signed variants also append a
 * suffix that holds the encoding of the prefix and the target together. No builder keeps state
 * between calls, so they can be called in any order.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiUrls {
	/**
	 * Static finals initialize in the order written, so each of these holds its decoded text
	 * before any method runs. They are only pieces that the builders below join together, and the
	 * public ones can also be reached from other classes.
	 */
	private static final String PARAM_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_LOG_SIGN = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PARAM_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_ORDER = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_LOGIN = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_ACCOUNT = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PARAM_LIMIT = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_COUPON = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_ITEM = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_ITEM_LIST = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_ROOT = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_HELP = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_HISTORY = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PARAM_FILTER = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_FEEDBACK = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PARAM_DISTANCE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_NETWORK = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_TOPIC = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_VIDEO = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_NOTICE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_GOODS = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_UPDATE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_CHECK = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_COMMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_SEARCH = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_CATEGORY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PARAM_PAGE_STATE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_SHARE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_AD = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_TASK = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_PROFILE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_SEARCH_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_RANK = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_SIGNED_ROOT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_PRIVACY = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String PATH_UPDATE_SIGNED = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_CHECK_SIGNED = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_PAIR = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_AGREEMENT = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PATH_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String PARAM_TIMESTAMP_FMT = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * String.valueOf keeps the comparison safe when the lookup returns null, because that null
	 * becomes the text null instead of throwing.
	 */
	public static String getDeviceStatusUrl() {
		// picks one of two base addresses depending on the value reported for the current context
		return String.valueOf(RequestParams.getUnsetValue(AppContextProvider.getContext())).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				? StringDecoder.decode(new byte[]{}, new byte[]{})
				: StringDecoder.decode(new byte[]{}, new byte[]{});
	}


	public static String getNetworkUrl() {

		// Both branches return a decoded constant without reading the context base, so this result
		// depends only on the environment flag.
		if (RequestParams.isTestEnv()) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		}

	}


	public static String getUserInfoUrl() {
		// The base and path are encoded as one string, so their slashes, colons, question marks
		// and equals signs become percent escapes and travel as a single component after the
		// prefix; for example a/b?c=1 becomes a%2Fb%3Fc%3D1.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) +
				URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_SHARE);
	}

	public static String getOrderUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_NETWORK);
	}

	public static String buildSignedUrl() {
		String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
		// The base is looked up on every call rather than stored in a field, so any change to the
		// value that getUnsetValue returns shows up on the next call.
		String target = RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_LOG_SIGN;
		// The logged text is built from the same prefix and target as the returned text, so the
		// log shows exactly what the caller receives.
		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + URLEncoder.encode(target));
		return prefix + URLEncoder.encode(target);
	}

	public static String getCouponUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_COUPON);
	}

	public static String getItemUrl(int value) {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_ITEM_LIST + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
	}

	public static String getSignedItemUrl(int value) {
		String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
		// Here the prefix is used twice: once raw at the front, and once inside the suffix, where
		// prefix and target are encoded together.
		String target = RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_ITEM + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + target);
		// The result therefore holds the target twice, first encoded alone after the raw prefix
		// and then encoded again with the prefix inside the suffix.
		return prefix + URLEncoder.encode(target) + suffix;
	}

	public static String getSignedDetailUrl(int value) {
		String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
		// This uses the same PATH_ITEM target and the same three-part layout as getSignedItemUrl.
		String target = RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_ITEM + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + target);
		return prefix + URLEncoder.encode(target) + suffix;
	}

	public static String getHistoryUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_ORDER);
	}

	public static String getEncodedCurrentUrl() {
		// This reuses getRootUrl and encodes it, while getRootUrl itself returns the address
		// without any encoding.
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getRootUrl());
	}

	public static String getRootUrl() {
		return RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_ROOT;
	}

	public static String getEncodedPrefUrl() {
		String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
		String encoded = null;

		try {
			// This overload takes a charset name, here decoded, and throws
			// UnsupportedEncodingException if that name is rejected.
			encoded = URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_HELP, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (UnsupportedEncodingException e) {
			// After that exception, encoded is still null, so the concatenation below gives the
			// prefix followed by the text null.
			e.printStackTrace();
		}

		return prefix + encoded;
	}

	public static String getShareUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_HISTORY + AppConfig.configXi);
	}


	public static String getAppLinkUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfig.configXi
								+ StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static String getFeedbackUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_FEEDBACK);
	}

	public static String getDistanceUrl(double value) {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PARAM_DISTANCE + value);
	}

	public static String getAdUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_LOGIN);
	}

	public static String getRankUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_ACCOUNT);
	}

	public static String getPagedUrl(String text, int limit) {
		// The caller's text goes in raw between the prefix and two decoded pieces, and only the
		// final base, limit and count segment is URL-encoded, so reserved characters in text are
		// not escaped.
		return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))).append(text).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PARAM_LIMIT + limit)).toString();
	}

	public static String getFilteredUrl(String text, int first, int second, boolean flag) {
		// In this method text is part of the encoded block, unlike getPagedUrl. The two ints and
		// the boolean are appended by StringBuffer, so a flag becomes true or false and ints such
		// as 3 and 10 become 3 and 10.
		return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))).append(URLEncoder.encode((new StringBuffer(RequestParams.getUnsetValue(AppContextProvider.getContext()))).append(PARAM_FILTER).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(text).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(first).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(second).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
	}

	public static String getLocatedUrl(String text, double first, double second, boolean flag) {
		// This has the same layout and the same PARAM_FILTER key as getFilteredUrl, but the two
		// numbers are doubles, so they appear in Double.toString form, for example 2.0 rather than
		// 2.
		return (new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))).append(URLEncoder.encode((new StringBuffer(RequestParams.getUnsetValue(AppContextProvider.getContext()))).append(PARAM_FILTER).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(text).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(first).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(second).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
	}

	public static String getTopicUrl() {
		return (
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_TOPIC));
	}

	public static String getVideoUrl() {
		return (
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_VIDEO));
	}

	public static String getNoticeUrl() {
		return (
				StringDecoder.decode(new byte[]{}, new byte[]{}) +
						URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_NOTICE));
	}

	public static String getGoodsUrl() {
		return (
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_GOODS));
	}

	public static String getGoodsDetailUrl(String value) {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_GOODS + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
	}

	public static String getCategoryUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_CATEGORY);
	}

	public static String getCategoryDetailUrl(String value) {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_CATEGORY + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
	}

	public static String getMessageUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_UPDATE);
	}

	public static String getCommentUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_CHECK);
	}

	public static String getSearchUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_COMMENT);
	}

	public static String getTagUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_SEARCH);
	}

	public static String getPageStateUrl(int value, boolean flag) {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PARAM_PAGE_STATE + StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
	}

	public static String getAccountUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_AD);
	}

	public static String getTaskUrl(int value) {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_TASK + value);
	}

	public static String getSearchByNameUrl(String value) {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_SEARCH_NAME + value);
	}

	public static String getProfileUrl(String value) {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_PROFILE + value);
	}

	public static String getLoginUrl() {
		String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
		// In both branches only a decoded constant is encoded, with no context base, and the two
		// branches share the same prefix.
		if (RequestParams.isTestEnv()) {
			return prefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return prefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static String getDefaultSignedUrl() {
		// The explicit null makes buildFormattedUrl take its empty branch, so only the signed root
		// path is encoded.
		return buildFormattedUrl((String) null);
	}

	public static String buildFormattedUrl(String value) {
		String encoded;
		// TextUtils.isEmpty treats null and the empty string the same, so both leave out the
		// decoded separator and the value.
		if (TextUtils.isEmpty(value)) {
			encoded = URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_SIGNED_ROOT);
		} else {
			encoded = URLEncoder.encode(
					RequestParams.getUnsetValue(AppContextProvider.getContext())
							+ PATH_SIGNED_ROOT + StringDecoder.decode(new byte[]{}, new byte[]{})
							+ value
			);
		}

		// The encoded target is the only argument given to the decoded format pattern.
		String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encoded);
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(formatted);
		// The suffix encodes the whole formatted string once more, so the result is the formatted
		// text, a decoded separator, and that same text encoded again.
		return formatted + suffix;
	}

	public static String getVersionUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_VERSION);
	}

	public static void openPage(int first, int second) {
		// This builds an ARouter postcard for a decoded route path and puts the two ints in under
		// separate decoded keys before navigating; nothing is returned, and the call is just the
		// side effect.
		ARouter
				.getInstance()
				.build(
						StringDecoder.decode(new byte[]{}, new byte[]{})
				)
				.withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), first)
				.withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), second)
				.navigation();
	}

	public static String getPrivacyUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+  URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_PRIVACY);
	}

	public static String getUpdateUrl() {
		String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
		String target = RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_UPDATE_SIGNED;
		// This has the same three-part signed layout as getSignedItemUrl, with PATH_UPDATE_SIGNED
		// as the path.
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + target);
		return prefix + URLEncoder.encode(target) + suffix;
	}

	public static String getCheckUrl() {
		String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
		String target = RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_CHECK_SIGNED;
		// The layout matches getUpdateUrl, but the path is PATH_CHECK_SIGNED.
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + target);
		return prefix + URLEncoder.encode(target) + suffix;
	}

	public static String getPairUrl(String first, String second) {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{})
						+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_PAIR + StringDecoder.decode(new byte[]{}, new byte[]{}) + second + StringDecoder.decode(new byte[]{}, new byte[]{}) + first);
	}

	public static String getHelpUrl() {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_AGREEMENT);
	}

	public static void openWebPage(String url) {
		// The three boolean extras are fixed as true, false and true, and the url is passed as
		// given, without being encoded here.
		ARouter.getInstance()
				.build(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
				.withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
				.withString(StringDecoder.decode(new byte[]{}, new byte[]{}), url)
				.navigation();
	}

	public static boolean hasToken(String value) {
		// This only checks whether the PATH_VERSION text appears somewhere in value, and a null
		// value throws NullPointerException.
		return value.contains(PATH_VERSION);
	}

	public static String getPrefixedUrl(String value) {
		// This returns the raw joined address with no prefix and no encoding, unlike most builders
		// here.
		return RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_PREFIX + value;
	}

	public static String getTimedUrl(String first, String second, long time) {
		return StringDecoder.decode(new byte[]{}, new byte[]{})
				+ Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.getUnsetValue(AppContextProvider.getContext()), PARAM_TIMESTAMP_FMT, first, second, Long.valueOf(time)));
	}

	public static String getSettingsUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{}) +
						URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + PATH_ORDER);
	}

	public static String getAboutUrl() {
		return
				StringDecoder.decode(new byte[]{}, new byte[]{}) +
						URLEncoder.encode(RequestParams.getUnsetValue(AppContextProvider.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
}
