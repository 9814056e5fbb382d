package app.common;

import android.content.Context;

import com.fuiou.pay.utils.LogUtils;

import java.io.InputStream;
import java.util.Properties;

/** App settings from assets/app.properties; pay.base_url is the gateway (the stand-in on this machine in tests and runs). */
public final class AppConfig {
    public static final String FILE = "app.properties";
    public static AppConfig instance;
    public static Context context;
    public static Properties properties;
    // set by a test or by the launch code to override the file
    public static String baseUrl;
    // credit card "cvn|expiry" the user typed, sent with a quick-bind request
    public static String creditCvnDate = "";

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static synchronized String get(String key, String defaultValue) {
        if (properties == null) {
            Properties loaded = new Properties();
            try (InputStream in = context != null ? context.getAssets().open(FILE) : AppConfig.class.getClassLoader().getResourceAsStream("assets/" + FILE)) {
                if (in != null) {
                    loaded.load(in);
                }
            } catch (Exception e) {
                LogUtils.e("cannot read " + FILE + ": " + e);
            }
            properties = loaded;
        }
        return properties.getProperty(key, defaultValue);
    }

    /** Gateway base URL, ending in "/". */
    public static String getAllBaseUrl() {
        String url = baseUrl != null ? baseUrl : System.getProperty("pay.base_url", get("pay.base_url", ""));
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getServerUrl() {
        return getAllBaseUrl();
    }

    public static String getCreditCvnDate() {
        return creditCvnDate;
    }

    public static void setCreditCvnDate(String value) {
        creditCvnDate = value == null ? "" : value;
    }
}
