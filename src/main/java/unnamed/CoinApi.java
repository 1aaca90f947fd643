/*
 * Describes an asynchronous contract for coin operations in which every method returns void and
 * reports back through a CallBackListener typed to the expected result, or through a
 * CallBackErrorListener. The methods change a user's coin count, read coin configuration, fetch
 * per-user coin data and send generic key/value submissions answered with CommonResp.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

interface CoinApi {

    /**
     * coinNum is a boxed Double, so callers are able to pass null here.
     */
    void operateCoin(String userId, int coinConfigId, Double coinNum,
                     CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * Takes the same arguments as operateCoin plus an orderCode string.
     */
    void operateCoinWithNote(String userId, int coinConfigId, Double coinNum, String orderCode,
                             CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener);

    void queryCoinConfig(String cRKey, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener);

    void queryCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener);

    /**
     * 获取用户金币信息
     * @param userId 用户id
     */
    void queryUserCoinInfo(String userId, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener);

    /**
     * This query and the two after it return an untyped JSONArray, so callers parse the elements
     * themselves.
     */
    void queryCoinList(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void queryCoinRank(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void queryCoinHistory(String userId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener);

    void submitCommonRequest(String key, String value,CallBackListener<CommonResp> listener,
                             CallBackErrorListener errorListener);

    void postCoinRecord(String actionId, int limit, CallBackListener<JSONObject> listener,
                        CallBackErrorListener errorListener);

    /**
     * Takes the same key/value pair as submitCommonRequest, preceded by an extra int limit.
     */
    void submitCoinAction(int limit, String key, String value,CallBackListener<CommonResp> listener,
                      CallBackErrorListener errorListener);
}
