package app.task;

import com.fuiou.pay.http.model.AllQueryRes;

/** Hears the state of an order queried from the gateway; code "8000" paid, "1" failed, "3" not known yet. */
public interface ApiCallback {
    void onQueryResult(boolean success, String msg, String code, AllQueryRes queryRes);
}
