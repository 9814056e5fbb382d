/*
 * Maps the order query's outcome to onQueryResult. A failed call or missing AllQueryRes gives code
 * "3", order_st "1" gives success with "8000", "2" gives failure with the order's own description
 * and "1", and any other state gives "3".
 */
package query;

import app.pay.net.PayCallback;
import app.task.ApiCallback;

import com.fuiou.pay.http.model.AllQueryRes;

import pay.net.ApiResult;

/** Turns the order query's answer (AllQueryRes) into paid / failed / not known for an ApiCallback. */
public final class QueryCallback implements PayCallback {
    public final ApiCallback target;

    public QueryCallback(ApiCallback target) {
        this.target = target;
    }

    @Override
    public void callBack(ApiResult result) {
        AllQueryRes res = result.data instanceof AllQueryRes ? (AllQueryRes) result.data : null;
        if (!result.success || res == null) {
            // A failed call passes its own message; a success without data asks the payer to
            // query.
            target.onQueryResult(false, result.success ? "请查询支付结果" : result.message, "3", res);
        } else if ("1".equals(res.order_st)) {
            target.onQueryResult(true, "支付成功", "8000", res);
        } else if ("2".equals(res.order_st)) {
            target.onQueryResult(false, res.order_st_desc, "1", res);
        } else {
            target.onQueryResult(false, "请查询支付结果", "3", res);
        }
    }
}
