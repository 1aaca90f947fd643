/*
 * Wraps the coin config, coin operation, balance, list, history, rank and account-bound endpoints
 * behind the CoinApi interface. Each public call becomes a login check followed by one network
 * request. Every public method hands its work to runAfterLogin, which runs the request at once
 * when a user id is cached, and otherwise after an ad-head login attempt, whether that attempt
 * succeeds or fails. Requests go out through a CoinApiClient or a WithdrawNetController built from
 * the SDK context. Each response handler pulls a field from the JSON reply, maps it with fastjson
 * where a typed result is wanted, and passes it on. Success and error both reach the caller only
 * through ThreadDispatcher.post.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shared instance comes from getInstance, but the constructor is public, so each new
 * CoinManager builds its own pair of network clients.
 */
public class CoinManager implements CoinApi {
    /**
     * Sends the config, operation, user coin and coin list requests; it is set once in the
     * constructor and never replaced.
     */
    private final CoinApiClient coinRequester;
    /**
     * Sends the history and rank queries and the account-bound requests used by
     * submitCommonRequest and submitCoinAction.
     */
    private final WithdrawNetController withdrawController;


    /**
     * The holder class, and with it the instance, is initialized only on the first call, so the
     * SDK context is read at that moment rather than at class load.
     */
    public static CoinManager getInstance() {
        return CoinManager.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        private static final CoinManager INSTANCE = new CoinManager();
    }

    /**
     * Both clients take their context from SceneAdSdk.getContext(), so construction depends on
     * whatever context the SDK holds when the instance is first built.
     */
    public CoinManager(){
        coinRequester = new CoinApiClient(com.telmeno.core.adcore.core.SceneAdSdk.getContext());
        withdrawController = new WithdrawNetController(com.telmeno.core.adcore.core.SceneAdSdk.getContext());
    }

    /**
     * 确保用户已登录后再执行任务
     */
    private void runAfterLogin(Runnable runnable){
        // A cached WeChat user with a non-null user id counts as logged in, and the task then runs
        // synchronously inside this call. Otherwise loginByAdHead is started and the task runs
        // from whichever of its callbacks fires. When the service lookup returns null, nothing
        // runs and neither listener of the wrapped request is called.
        IUserService loginer = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if(loginer != null){
            WxUserLoginResult loginResult = loginer.getWxUserInfo();
            if(loginResult !=null && loginResult.getUserId() !=null){
                runnable.run();
                return;
            }
           // Success and failure both lead to the task, so the request is still sent after a
           // failed login attempt.
           loginer.loginByAdHead(result -> runOnLoginSuccess(runnable, result), error -> runOnLoginError(runnable, error));
        }
    }

    /**
     * The error is not inspected; the task runs exactly as it would after a successful login.
     */
    private static void runOnLoginError(Runnable runnable, VolleyError error) {
        runnable.run();
    }

    /**
     * The login result is ignored; only the completion of the login call matters here.
     */
    private static void runOnLoginSuccess(Runnable runnable, WxUserLoginResult result) {
        runnable.run();
    }

    /**
     * Fetches every coin config in one request and parses a string field of the reply as a JSON
     * array of CoinConfig.
     */
    private void loadCoinConfigList(CallBackErrorListener errorListener,
                                    CallBackListener<List<CoinConfig>> successListener) {

        // The anonymous listener runs on the reply and parses it; it has no state of its own
        // beyond the two captured listeners.
        coinRequester.fetchAll(new Response.Listener<JSONObject>() {
                                   @Override
                                   public void onResponse(JSONObject response) {
                                       parseResponse(response);
                                   }

                                   public void parseResponse(JSONObject response) {
                                       String jsonConfigData =
                                               response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                       // fastjson maps each array element to a CoinConfig, and the
                                       // list reaches the caller unfiltered, in server order.
                                       List<CoinConfig>result = JSON.parseArray(jsonConfigData, CoinConfig.class);
                                       deliverResult(result, errorListener, successListener);
                                   }
                               },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error is converted and posted to errorListener;
                        // successListener is not called on this path.
                        reportVolleyError(error, errorListener);
                    }
                });
    }

    @Override
    public void queryCoinConfigs(final CallBackListener<List<CoinConfig>> successListener,
                                 final CallBackErrorListener errorListener) {
        runAfterLogin(()-> loadCoinConfigList(errorListener, successListener));
    }

    /**
     * Looks up one config by coinIdKey; this reply carries the config as a nested object rather
     * than as a string.
     */
    private void loadCoinConfig(String coinIdKey,CallBackErrorListener errorListener,CallBackListener<CoinConfig> successListener) {
        coinRequester.postParam(
                coinIdKey,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        parseResponse(response);
                    }

                    public void parseResponse(JSONObject response) {
                        // The reply must contain that object: optJSONObject returns null when it
                        // is missing, and toString on null would throw. Turning the object back
                        // into text lets fastjson map it to CoinConfig.
                        String jsonConfigData = response.optJSONObject(
                                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})
                        ).toString();
                        CoinConfig result = JSON.parseObject(jsonConfigData, CoinConfig.class);
                        deliverResult(result, errorListener, successListener);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        reportVolleyError(error, errorListener);
                    }
                }
        );
    }

    @Override
    public void queryCoinConfig(String coinIdKey, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> loadCoinConfig(coinIdKey, errorListener, successListener));
    }

    /**
     * Chooses between two client calls: when adNote names an ad found in ShownAdStatisticsCache,
     * that ad's placement id, type, eCPM, source and position id travel with the operation;
     * otherwise the plain encrypted operation is sent.
     */
    @Override
    public void operateCoinWithNote(String coinIdKey, int operateType, Double actualOperatedValue, String adNote, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {
        // The cache is queried before adNote is checked for null; only the combined condition
        // below decides which request goes out.
        StatisticsAdBean bean = com.telmeno.core.adcore.ad.loader.cache.ShownAdStatisticsCache.getInstance().get(adNote);
        if(adNote!=null && bean!=null){
            // These values are copied out before login starts, so the request carries what the
            // cache held at call time even if login takes a while.
            String placementId = bean.getPlacementId();
            // The numeric ad type is sent as its decimal text, so a type of 3 becomes "3".
            String adPositionType = String.valueOf(bean.getAdType());
            double trueEcpm = bean.getEcpm();
            String adType = bean.getAdSource();
            String adPosId = bean.getPositionId();
            runAfterLogin(()->requestOperateCoinWithData(coinIdKey, operateType, actualOperatedValue, adNote, trueEcpm, placementId, adPositionType, adType, adPosId, errorListener, successListener));

        }else {
            // Without a note or a cached entry, only coinIdKey, operateType and the amount are
            // sent.
            runAfterLogin(() -> requestOperateCoinByAd(coinIdKey, operateType, actualOperatedValue, errorListener, successListener));
        }
    }


    /**
     * Sends coinIdKey, operateType and actualOperatedValue through submitEncryptedOperation.
     */
    private void requestOperateCoinByAd(String coinIdKey, int operateType, Double actualOperatedValue,
                                        CallBackErrorListener errorListener,
                                        CallBackListener<OperateCoinInfo> successListener){
        coinRequester.submitEncryptedOperation(coinIdKey,
                operateType, actualOperatedValue,
                response -> CoinManager.this.handleOperateCoinResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleOperateCoinError(errorListener, error));
    }

    /**
     * The operation result comes from a string field parsed as OperateCoinInfo; a separate nested
     * object, when present, supplies the number stored as actualCoin.
     */
    private void handleOperateCoinResponse(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response) {
        String jsonConfigData = response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        OperateCoinInfo result = JSON.parseObject(jsonConfigData, OperateCoinInfo.class);
        JSONObject userCoinInfo = response.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if(userCoinInfo!=null){
            // If the nested object lacks that number, optDouble returns its default, so a reply
            // whose nested object is empty yields actualCoin -1. When the nested object itself is
            // absent, actualCoin keeps whatever fastjson set while parsing.
            result.setActualCoin(userCoinInfo.optDouble(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(result, errorListener, successListener);
    }

    private  void handleOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    /**
     * Same flow as requestOperateCoinByAd, but through submitDetailedOperation with the ad fields
     * captured in operateCoinWithNote.
     */
    private void requestOperateCoinWithData(String coinIdKey,
                                            int operateType, Double actualOperatedValue, String adNote,
                                            double trueEcpm, String placementId, String adPositionType,
                                            String adType, String adPosId, CallBackErrorListener errorListener,
                                            CallBackListener<OperateCoinInfo> successListener) {
        coinRequester.submitDetailedOperation(coinIdKey,
                operateType, actualOperatedValue, adNote, trueEcpm, placementId, adPositionType, adType, adPosId,
                response -> CoinManager.this.handleOperateCoinWithAdResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleOperateCoinWithAdError(errorListener, error));
    }

    /**
     * Parses exactly as handleOperateCoinResponse does; each endpoint has its own copy, so a
     * change to the reply format must be made in all three operate handlers.
     */
    private void handleOperateCoinWithAdResponse(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response) {
        String jsonConfigData = response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        OperateCoinInfo result = JSON.parseObject(jsonConfigData, OperateCoinInfo.class);
        JSONObject userCoinInfo = response.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if(userCoinInfo!=null){
            result.setActualCoin(userCoinInfo.optDouble(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1));
        }
        deliverResult(result, errorListener, successListener);
    }

    private void handleOperateCoinWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }


    /**
     * Backs operateCoin and uses submitEncryptedRecord, a different client call from the two
     * operate paths above, with the same three values.
     */
    private void requestOperateCoinById(String coinIdKey,
                                        int operateType,
                                        Double actualOperatedValue,
                                        CallBackErrorListener errorListener,
                                        CallBackListener<OperateCoinInfo> successListener) {
        coinRequester.submitEncryptedRecord(coinIdKey,
                operateType, actualOperatedValue,
                response -> CoinManager.this.handleOperateCoinByIdResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleOperateCoinByIdError(errorListener, error));
    }

    /**
     * Unlike operateCoinWithNote, this path never attaches ad statistics, whatever ads have been
     * shown.
     */
    @Override
    public void operateCoin(String coinIdKey, int operateType, Double actualOperatedValue, CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestOperateCoinById(coinIdKey, operateType, actualOperatedValue, errorListener, successListener));
    }

    /**
     * Reads the same two fields and the same -1 default as the other two operate handlers.
     */
    private void handleOperateCoinByIdResponse(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> successListener, JSONObject response) {
        String jsonConfigData = response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        OperateCoinInfo result = JSON.parseObject(jsonConfigData, OperateCoinInfo.class);
        JSONObject userCoinInfo = response.optJSONObject(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        if(userCoinInfo!=null){
            result.setActualCoin(userCoinInfo.optDouble(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -1));
        }

        deliverResult(result, errorListener, successListener);
    }

    private void handleOperateCoinByIdError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }


    /**
     * Backs postCoinRecord; only coinIdKey and operateType are sent, with no amount.
     */
    private void requestOperateCoinAlt(String coinIdKey,
                                       int operateType,
                                       CallBackErrorListener errorListener,
                                       CallBackListener<JSONObject> successListener) {
        coinRequester.postCoinAction(coinIdKey,
                operateType,
                response -> CoinManager.this.handleOperateCoinAltResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleOperateCoinAltError(errorListener, error));
    }

    /**
     * The whole reply object is passed on unparsed, so callers read its fields themselves.
     */
    private void handleOperateCoinAltResponse(CallBackErrorListener errorListener, CallBackListener<JSONObject> successListener, JSONObject response) {
        deliverResult(response, errorListener, successListener);
    }

    private void handleOperateCoinAltError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    @Override
    public void postCoinRecord(String coinIdKey,int operateType,  CallBackListener<JSONObject> successListener, CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestOperateCoinAlt(coinIdKey, operateType, errorListener, successListener));
    }

    /**
     * Fetches the user coin record for userCoinIdKey through postString.
     */
    private void requestUserCoin(String userCoinIdKey, CallBackErrorListener errorListener,
                                 CallBackListener<UserCoinInfo> successListener) {
        coinRequester.postString(userCoinIdKey,
                response -> CoinManager.this.handleUserCoinResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleUserCoinError(errorListener, error));
    }

    @Override
    public void queryUserCoinInfo(String userCoinIdKey,
                                  final CallBackListener<UserCoinInfo> successListener,
                                  final CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestUserCoin(userCoinIdKey, errorListener, successListener));
    }

    private void handleUserCoinResponse(CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> successListener, JSONObject response) {
        String jsonConfigData = response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // A missing string field makes optString return an empty string, for which fastjson
        // returns null, so successListener can receive null here.
        UserCoinInfo result = JSON.parseObject(jsonConfigData, UserCoinInfo.class);
        deliverResult(result, errorListener, successListener);
    }

    private void handleUserCoinError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    /**
     * Fetches the list for coinListIdKey through fetchByKey.
     */
    private void requestCoinList(String coinListIdKey,
                                 CallBackErrorListener errorListener,
                                 CallBackListener<JSONArray> successListener){
        coinRequester.fetchByKey(coinListIdKey,
                response -> CoinManager.this.handleCoinListResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleCoinListError(errorListener, error));
    }
    @Override
    public void queryCoinList(String coinListIdKey,
                              final CallBackListener<JSONArray> successListener,
                              final CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestCoinList(coinListIdKey, errorListener, successListener));
    }

    private void handleCoinListResponse(CallBackErrorListener errorListener,
                                        CallBackListener<JSONArray> successListener,
                                        JSONObject response) {
        // optJSONArray yields null when the field is missing or is not an array, and that null
        // goes to successListener like any list.
        JSONArray data = response.optJSONArray(
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        deliverResult(data,errorListener, successListener);
    }
    private void handleCoinListError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }


    /**
     * History comes from withdrawController rather than coinRequester.
     */
    private void requestCoinArray(String coinHistoryIdKey, CallBackErrorListener errorListener,
                                  CallBackListener<JSONArray> successListener){
        withdrawController.queryCoinHistory(coinHistoryIdKey,
                response -> CoinManager.this.handleCoinArrayResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleCoinArrayError(errorListener, error));
    }
    @Override
    public void queryCoinHistory(String coinHistoryIdKey,
                                 final CallBackListener<JSONArray> successListener,
                                 final CallBackErrorListener errorListener) {
        runAfterLogin(() -> requestCoinArray(coinHistoryIdKey, errorListener, successListener));
    }

    private void handleCoinArrayResponse(CallBackErrorListener errorListener,
                                         CallBackListener<JSONArray> successListener,
                                         JSONObject response) {
        // A missing array reaches the caller as null, as with the coin list.
        JSONArray data = response.optJSONArray(
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        deliverResult(data,errorListener, successListener);
    }

    private void handleCoinArrayError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }


    /**
     * Rank data also comes from withdrawController, keyed by coinRankIdKey.
     */
    private void requestCoinArrayById(String coinRankIdKey,
                                      CallBackErrorListener errorListener,
                                      CallBackListener<JSONArray> successListener){
        withdrawController.queryCoinRank(coinRankIdKey,
                response -> CoinManager.this.handleCoinArrayByIdResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleCoinArrayByIdError(errorListener, error));
    }

    @Override
    public void queryCoinRank(String coinRankIdKey,
                                 final CallBackListener<JSONArray> successListener,
                                 final CallBackErrorListener errorListener) {
        runAfterLogin(() ->requestCoinArrayById(coinRankIdKey,errorListener, successListener));
    }


    private void handleCoinArrayByIdResponse(CallBackErrorListener errorListener,
                                             CallBackListener<JSONArray> successListener,
                                             JSONObject response) {
        // Same extraction as history and coin list, including null for a missing array.
        JSONArray data = response.optJSONArray(
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        deliverResult(data,errorListener, successListener);
    }

    private void handleCoinArrayByIdError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    /**
     * The WeChat binding check is made only after login, inside requestCommonResult.
     */
    @Override
    public void submitCommonRequest(String commonReqIdKey, String data,
                                    CallBackListener<CommonResp> successListener,
                                    CallBackErrorListener errorListener) {
        runAfterLogin(()->requestCommonResult(commonReqIdKey, data, successListener, errorListener));
    }

    /**
     * successListener is a raw CallBackListener here, so its CommonResp type is not checked at
     * compile time. runAfterLogin reaches this only after a non-null service lookup, and the same
     * lookup is repeated here without a null check.
     */
    private void requestCommonResult(String commonResIdKey, String data, CallBackListener successListener, CallBackErrorListener errorListener) {
        IUserService loginer = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if(loginer.hasBindWxInfo()){
            requestCommonResultBind(commonResIdKey, data,successListener, errorListener);
        }else{
            // Without a binding, WeChat authorization starts and the request waits for its result;
            // only result code 0 counts as success.
            com.telmeno.core.adcore.core.SceneAdSdk.authorizeWeixin(com.telmeno.core.adcore.core.SceneAdSdk.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    if(wxLoginResult!=null && wxLoginResult.getResultCode()==0) {
                        requestCommonResultBind(commonResIdKey, data,successListener, errorListener);
                    }else{
                        // Any other code, or a null result, becomes a VolleyError posted to
                        // errorListener, so the caller sees the same error type as for a network
                        // failure.
                        reportVolleyError(new VolleyError(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})),errorListener);
                    }
                }
                // Only onWxLoginAuthorizeResult drives the flow; this callback and onResp below do
                // nothing.
                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }
                @Override
                public void onResp(BaseResp baseResp) {

                }
            });

        }
    }

    private void requestCommonResultBind(String commonResIdKey, String data,CallBackListener<CommonResp> successListener,
                                         CallBackErrorListener errorListener) {
        // Sends data through the two-argument requestWithBoundAccount, without a channel type.
        withdrawController.requestWithBoundAccount(commonResIdKey,data,response ->
                CoinManager.this.handleCommonResultResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleCommonResultError(errorListener, error));
    }

    private void handleCommonResultResponse(CallBackErrorListener errorListener, CallBackListener<CommonResp> successListener, JSONObject response) {
        // The code defaults to -2 when the reply has no such int, so such a reply reaches the
        // caller as CommonResp(-2, "") on the success path, not as an error. The message is always
        // empty.
        int code = response.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -2);
        CommonResp commonResp = new CommonResp(code, "");
        deliverResult(commonResp, errorListener, successListener);
    }

    private void handleCommonResultError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }

    /**
     * commonReqType selects the account that must be bound: 1 checks WeChat and 2 checks Alipay.
     */
    @Override
    public void submitCoinAction(int commonReqType, String commonReqIdKey,
                                    String commonReqData, CallBackListener<CommonResp> successListener,
                                    CallBackErrorListener errorListener) {
        runAfterLogin(()->requestCommonResultWithType(commonReqType, commonReqIdKey, commonReqData,
                successListener, errorListener));
    }

    private void requestCommonResultWithType(int commonReqType, String commonResIdKey,
                                             String commonResData, CallBackListener successListener,
                                             CallBackErrorListener errorListener) {
        IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        // Any value other than 1 or 2 matches neither branch: nothing is sent and neither listener
        // is called.
        if(commonReqType==1) {
            if (userService.hasBindWxInfo()) {
                requestCommonResultByType(commonReqType, commonResIdKey, commonResData, successListener, errorListener);
            } else {
                com.telmeno.core.adcore.core.SceneAdSdk.authorizeWeixin(com.telmeno.core.adcore.core.SceneAdSdk.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        // As in requestCommonResult, only result code 0 continues to the request;
                        // a null result or any other code is an error.
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestCommonResultByType(commonReqType, commonResIdKey, commonResData, successListener, errorListener);
                        } else {
                            reportVolleyError(new VolleyError(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }

                    @Override
                    public void onResp(BaseResp baseResp) {

                    }
                });

            }
        } else if (commonReqType==2) {
            // Alipay path: an account that is already bound goes straight to the request.
            if (userService.hasBindAliInfo()) {
                requestCommonResultByType(commonReqType, commonResIdKey, commonResData, successListener, errorListener);
            } else {
                // authorizeAlipay takes an activity, so with no top activity the call fails at
                // once with a posted error instead of starting authorization.
                if(ActivityUtils.getTopActivity() == null){
                    reportVolleyError(new VolleyError(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})), errorListener);
                    return;
                }
                com.telmeno.core.adcore.core.SceneAdSdk.authorizeAlipay(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(com.telmeno.core.base.beans.ali.AliLoginResult aliLoginResult) {
                        // The login result's contents are not checked; reaching this callback is
                        // enough to send the request.
                        requestCommonResultByType(commonReqType, commonResIdKey, commonResData, successListener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String errorMsg) {
                        // The failure text from Alipay is appended to the computed prefix to form
                        // the error message.
                        reportVolleyError(new VolleyError(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + errorMsg), errorListener);
                    }
                });
            }
        }
    }

    /**
     * Passes commonReqType to the three-argument requestWithBoundAccount, so the selected channel
     * travels with the request.
     */
    private void requestCommonResultByType(int commonReqType, String commonResIdKey, String commonResData, CallBackListener<CommonResp> successListener,
                                        CallBackErrorListener errorListener) {
        withdrawController.requestWithBoundAccount(commonReqType,commonResIdKey,commonResData,response ->
                CoinManager.this.handleCommonResultByTypeResponse(errorListener, successListener, response),
                error -> CoinManager.this.handleCommonResultByTypeError(errorListener, error));
    }

    private void handleCommonResultByTypeResponse(CallBackErrorListener errorListener, CallBackListener<CommonResp> successListener, JSONObject response) {
        // Uses the same -2 default and empty message as handleCommonResultResponse.
        int code = response.optInt(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), -2);
        CommonResp commonResp = new CommonResp(code, "");
        deliverResult(commonResp, errorListener, successListener);
    }

    private void handleCommonResultByTypeError(CallBackErrorListener errorListener, VolleyError error) {
        reportVolleyError(error, errorListener);
    }


    /**
     * 请求错误的回调
     *
     * @param error 请求错误
     */
    private void reportVolleyError(VolleyError error, CallBackErrorListener errorListener) {
        // Delivery is queued through ThreadDispatcher.post rather than run in this call, so
        // errorListener fires later, on whatever thread the dispatcher uses.
        ThreadDispatcher.post(() -> deliverVolleyError(errorListener, error));
    }

    /**
     * 把网络响应错误返回给上层
     * @param errorListener 接受网络响应错误的监听器
     * @param error 网络响应错误
     */
    private static void deliverVolleyError(CallBackErrorListener errorListener, VolleyError error) {
        // A null errorListener drops the error. dealByVolleyError converts the VolleyError into
        // the value that onError takes.
        if(errorListener != null) {
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
    }

    /**
     * 把网络响应的数据传递给上层
     *
     * @param onListener 接受网络响应数据的监听器
     */
    private <T> void deliverResult(T response,CallBackErrorListener errorListener,CallBackListener<T> onListener) {
        // errorListener is not used here: a null result still goes to onListener as a success,
        // never to the error path.
        ThreadDispatcher.post(() -> deliverSuccess(onListener, response));
    }

    /**
     * Raw types let one helper serve every result type; a null listener is skipped and the result
     * is discarded.
     */
    private static void deliverSuccess(CallBackListener onSuccess, Object response) {
        if(onSuccess != null) {
            onSuccess.onSuccess(response);
        }
    }
}
