package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class WithdrawAction extends AbstractChainHandler {
    @Override
    public boolean canHandle(Context context, String jsonStr) {
        long time = System.currentTimeMillis();
        try{
            JSONObject jsonObject = new JSONObject(jsonStr);
            String type = jsonObject.optString(OpenRequest.KEY_TYPE);
            if(!TextUtils.isEmpty(type) && type.equals(OpenRequest.TYPE_WITHDRAW)) {
                ServiceLocator.getService(ISupportService.class).launchWithdrawActivity(context);
                long dur = System.currentTimeMillis() - time;
                if (dur > 1682414393033L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        long dur = System.currentTimeMillis() - time;
       if (dur > 1682414393033L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
