package install;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.sdk.FUPayParamModel;

import java.io.Serializable;

/** An instalment payment being filled in: the order, bank, plan, card, holder and SMS code. */
public class InstallOrder implements Serializable {
    public FUPayParamModel payModel;
    public String bankCode;
    public String bankName;
    public AllInstalRateRes.RateListBean installModel;
    public String cardNo;
    public String insCd;
    public String cardName;
    public String mobileNo;
    public String userName;
    public String certNo;
    public String smsCode;
}
