package testsupport;

import app.common.AppConfig;
import com.fuiou.pay.sdk.FUPayParamModel;
import gateway.GatewayServer;
import java.io.IOException;
import java.util.ArrayList;

/** The gateway stand-in on a free port with the app pointed at it; orders and bound cards as a merchant sets them up. */
public final class TestGateway {
    public static final String MCHNT = "0002900F0096235";

    public static GatewayServer start() throws IOException {
        GatewayServer gateway = GatewayServer.start(0);
        AppConfig.baseUrl = "http://127.0.0.1:" + gateway.port() + "/";
        return gateway;
    }

    /** An order the merchant created at the gateway: the model the app is handed. */
    public static FUPayParamModel order(GatewayServer gateway, String amt, String goods, String userId) {
        FUPayParamModel model = new FUPayParamModel();
        model.mchntCd = MCHNT;
        model.orderId = "T" + System.nanoTime();
        model.orderDate = "20261217";
        model.orderAmt = amt;
        model.goodsName = goods;
        model.userId = userId;
        model.order_token = gateway.createOrder(MCHNT, model.orderId, amt, goods, userId, null);
        return model;
    }

    /** A card the user bound at an earlier payment. */
    public static void bind(GatewayServer gateway, String mchntCd, String userId, String cardNo, String mobile, String insCd) {
        GatewayServer.Card card = new GatewayServer.Card();
        card.cardNo = cardNo;
        card.mobileNo = mobile;
        card.userName = "张三";
        card.certNo = "110101199001011234";
        card.insCd = insCd;
        gateway.bindings.computeIfAbsent(mchntCd + "|" + userId, k -> new ArrayList<>()).add(card);
    }
}
