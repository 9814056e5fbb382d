/*
 * Decides whether a TLS connection's host name is accepted: the host must be the configured base
 * host or one fixed gateway host, and the platform's default verifier must also pass. The mode
 * only picks the log prefix; PayHttpClient builds instances with 0 and 1.
 */
package pay.net;

import com.fuiou.pay.utils.LogUtils;

import app.common.AppConfig;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowlistHostnameVerifier implements HostnameVerifier {
    public final int mode;

    public AllowlistHostnameVerifier(int mode) {
        this.mode = mode;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostName, SSLSession session) {
        switch (this.mode) {
            case 0:
                LogUtils.d("long hostName:" + hostName);
                LogUtils.d("LMAppConfig.getAllBaseUrl():".concat(AppConfig.getAllBaseUrl()));
                break;
            default:
                LogUtils.d("short hostName:" + hostName);
                LogUtils.d("LMAppConfig.getAllBaseUrl():".concat(AppConfig.getAllBaseUrl()));
                break;
        }
        // Only the configured base host and the bank gateway are accepted, and the certificate has to match the name
        boolean allowed = AppConfig.getAllBaseUrl().replaceAll("https://", "").replaceAll("/", "").equals(hostName) || "netpay.cmbchina.com".equals(hostName);
        return allowed && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }
}
