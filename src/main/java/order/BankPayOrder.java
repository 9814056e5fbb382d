package order;

import com.fuiou.pay.http.model.AllQuickBinRes;
import com.fuiou.pay.http.model.AllQuickBindRes;
import com.fuiou.pay.sdk.FUPayParamModel;

import java.io.Serializable;

/** A quick (card) payment being filled in: the order and the card, holder and SMS code. */
public class BankPayOrder implements Serializable {
    public FUPayParamModel paramModel;
    public String cardNo;
    public String mobileNo;
    public String userName;
    public String certNo;
    public String smsCode;
    public AllQuickBinRes quickBinRes;
    public AllQuickBindRes quickBindRes;
    public boolean cardBound;
}
