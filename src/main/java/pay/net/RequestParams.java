package pay.net;

import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.DesUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form fields of one request. Business fields go into body (value first, key second) and travel
 * DES-encrypted with the order token as "message", beside the plain merchant code and order id.
 */
public final class RequestParams extends HashMap<String, Object> {
    public final JSONObject body = new JSONObject();
    public String json;
    // 1: the answer is parsed and decrypted here, 2: handed on as it is (WEB_CMB)
    public int platform = 1;

    public void putBody(String value, String key) {
        try {
            body.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void put(String value, String key) {
        putBody(value, key);
    }

    public void add(String value, String key) {
        putBody(value, key);
    }

    public void putParam(String key, String value) {
        super.put(key, value == null ? "" : value);
    }

    public void encryptBody(String mchntCd, String orderId) {
        FUPayManager manager = FUPayManager.getInstance();
        String orderToken = manager.getPayModel() != null ? manager.getPayModel().order_token : "";
        putParam("mchnt_cd", mchntCd);
        putParam("order_id", orderId);
        putParam("message", DesUtils.encryptDES(body.toString(), orderToken));
    }

    public void sign(String mchntCd, String orderId) {
        encryptBody(mchntCd, orderId);
    }

    public void putOrderInfo(String mchntCd, String orderId) {
        encryptBody(mchntCd, orderId);
    }
}
