/*
 * Resolves an institution code to a bank name from its first six characters, and most other
 * lookups then key on that name: two tables of int constants, an agreement title and an agreement
 * PDF file name. bankNames is filled once in the static block and read only by getBankName.
 * getBankIconRes, getAgreementTitle and getAgreementFileName all call getBankName first, while
 * getBankLogoRes takes a name directly. getCardTypeName and maskCardNumber are standalone
 * formatting helpers, and every member is static, so the class is used without instances.
 */
package app.bank;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 银行工具类
 * 用于根据机构代码前6位获取银行名称和图标
 */
public abstract class BankUtils {

    /**
     * 机构代码前6位与银行名称映射
     */
    public static final HashMap<String, String> bankNames = new HashMap<>();

    static {
        // Keys are six-character prefixes matched as exact strings, so an entry applies only to
        // codes whose first six characters equal the key.
        bankNames.put("080100", "中国邮政储蓄银行");
        bankNames.put("080102", "中国工商银行");
        bankNames.put("080103", "中国农业银行");
        bankNames.put("080104", "中国银行");
        bankNames.put("080105", "中国建设银行");
        bankNames.put("080301", "交通银行");
        bankNames.put("080302", "中信银行");
        bankNames.put("080303", "中国光大银行");
        bankNames.put("080304", "华夏银行");
        bankNames.put("080305", "中国民生银行");
        bankNames.put("080306", "广发银行");
        bankNames.put("080308", "招商银行");
        bankNames.put("080309", "兴业银行");
        bankNames.put("080310", "上海浦东发展银行");
        bankNames.put("080315", "恒丰银行");

        bankNames.put("080401", "上海银行");
        bankNames.put("080403", "北京银行");
        bankNames.put("080410", "平安银行");
        bankNames.put("080317", "渤海银行");
    }

    /**
     * 根据机构代码前6位返回银行名称，未知时返回代码前6位
     */
    public static String getBankName(String insCd) {
        // The prefix is the first six characters, or the whole string when it is six characters or
        // shorter.
        String started6Num = getBankCodePrefix(insCd);
        String bankName = bankNames.get(started6Num);
        // TextUtils.isEmpty is true for null, so a prefix missing from the map takes this fallback
        // branch.
        if (TextUtils.isEmpty(bankName)) {
            bankName = n0.Texts.orDefault(started6Num, "");
            // These patterns accept any digit in the third position, e.g. "081302" is not a map
            // key but matches 08\d302 and gets the same name as the "080302" entry.
            if (Pattern.compile("08\\d100").matcher(started6Num).matches()) {
                return "中国邮政储蓄银行";
            }
            if (Pattern.compile("08\\d302").matcher(started6Num).matches()) {
                return "中信银行";
            }
            if (Pattern.compile("08\\d304").matcher(started6Num).matches()) {
                return "华夏银行";
            }
        }
        // When no pattern matches, the result is whatever orDefault produced from the prefix, not
        // a name from the map.
        return bankName;
    }

    /**
     * 根据银行名称获取对应的图标资源ID
     */
    public static int getBankLogoRes(String bankName) {
        // A switch on a String throws NullPointerException for null, and several cases accept
        // short forms alongside the full name stored in bankNames.
        switch (bankName) {
            case "中国邮政储蓄银行":
            case "中国邮政":
            case "邮储银行":
                return 2131230967;
            case "中国工商银行":
                return 2131230956;
            case "农业银行":
            case "中国农业银行":
                return 2131230963;
            case "建设银行":
            case "中国建设银行":
                return 2131230960;
            case "中国银行":
                return 2131230969;
            case "交通银行":
                return 2131230961;
            case "招商银行":
                return 2131230968;
            case "中信银行":
                return 2131230970;
            case "中国光大银行":
                return 2131230957;
            case "华夏银行":
                return 2131230959;
            case "中国民生银行":
                return 2131230962;
            case "广发银行":
                return 2131230958;
            case "平安银行":
                return 2131230964;
            case "兴业银行":
                return 2131230966;
            case "北京银行":
                return 2131230955;
            case "浦发银行":
            case "上海浦东发展银行":
                return 2131230965;
            default:
                return 2131230968;
        }
    }

    /**
     * 根据机构代码获取对应的图标资源ID
     */
    public static int getBankIconRes(String insCd) {
        // Cases use only the full names that getBankName can return, so the short forms accepted
        // by getBankLogoRes never match here.
        String bankName = getBankName(insCd);
        switch (bankName) {
            case "中信银行":
                return 2131230871;
            case "华夏银行":
                return 2131230855;
            case "中国邮政储蓄银行":
                return 2131230865;
            case "中国银行":
                return 2131230869;
            case "中国建设银行":
                return 2131230867;
            case "中国工商银行":
                return 2131230866;
            case "中国农业银行":
                return 2131230868;
            case "交通银行":
                return 2131230856;
            case "中国民生银行":
                return 2131230857;
            case "广发银行":
                return 2131230853;
            case "中国光大银行":
                return 2131230852;
            case "平安银行":
                return 2131230860;
            case "上海浦东发展银行":
                return 2131230861;
            case "招商银行":
                return 2131230870;
            case "兴业银行":
                return 2131230864;
            case "渤海银行":
                return 2131230851;
            case "恒丰银行":
                return 2131230854;
            case "上海银行":
                return 2131230863;
            case "北京银行":
                return 2131230850;
            default:
                return 2131230884;
        }
    }

    /**
     * issName is read only by the five-case group below; every other name gets a fixed title or an
     * empty string.
     */
    public static String getAgreementTitle(String insCd, String issName) {
        String name = getBankName(insCd);
        switch (name) {
            case "中国邮政储蓄银行":
                return "《中国邮政储蓄银行借记卡快捷支付业务线上服务协议》";
            case "中国银行":
            case "中国建设银行":
            case "中信银行":
            case "招商银行":
            case "中国工商银行":
                // For example, issName "X" gives "《X快捷支付业务线上服务协议》".
                return "《"+issName+"快捷支付业务线上服务协议》";
            case "华夏银行":
                return "《华夏银行快捷支付服务协议》";
            case "中国民生银行":
                return "《中国民生银行借记卡快捷支付业务用户协议》";
            case "交通银行":
                return "《交通银行借记卡快捷支付服务协议》";
            case "上海浦东发展银行":
                return "《上海浦东发展银行个人网上快捷支付业务客户服务协议》";
            default:
                return "";
        }
    }

    public static String getAgreementFileName(String insCd) {
        String name = getBankName(insCd);
        // Logs the raw code and the resolved name at debug level on every call.
        Log.d("dev", "insCd:"+insCd+",name:"+name);
        switch (name) {
            case "中国邮政储蓄银行":
                return "postal_agreement.pdf";
            case "中信银行":
                return "citic_credit_agreement.pdf";
            case "中国银行":
                return "boc_agreement.pdf";
            case "华夏银行":
                return "huaxia_agreement.pdf";
            case "中国建设银行":
                return "cbc_agreement.pdf";
            case "中国工商银行":
                return "icbc_agreement.pdf";
            case "交通银行":
                return "jiaotongbank_agreement.pdf";
            case "中国民生银行":
                return "minsheng_agreement.pdf";
            case "招商银行":
                return "cmb_agreement.pdf";
            case "上海浦东发展银行":
                return "pdfzbank_agreement.pdf";
            // An empty string means no file is listed for that name.
            default:
                return "";
        }
    }

    /**
     * Returns "" for null or empty input; the codes are compared as exact two-character strings,
     * so "1" does not match "01".
     */
    public static String getCardTypeName(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        // 未知类型时原样返回
        String text = n0.Texts.orDefault(type, "");
        if ("01".equals(type)) {
            text = "借记卡";
        } else if ("02".equals(type)) {
            text = "信用卡";
        } else if ("03".equals(type)) {
            text = "准贷记卡";
        } else if ("04".equals(type)) {
            text = "富友卡";
        } else if ("05".equals(type)) {
            text = "非法卡号";
        }
        return text;
    }

    /**
     * Example: "0801021234" gives "080102".
     */
    public static String getBankCodePrefix(String insCd) {
        insCd = n0.Texts.orDefault(insCd, "");
        String one6Num = insCd;
        if(one6Num.length() > 6){
            one6Num = one6Num.substring(0,6);
        }
        return one6Num;
    }

    /**
     * Needs non-null input with at least four characters after trimming, or substring throws;
     * inner spaces are kept, so "6222 0000 1234" becomes "6222****1234", and with five to seven
     * characters the two ends overlap, e.g. "12345" becomes "1234****2345".
     */
    public static String maskCardNumber(String cardNumber) {
        cardNumber = cardNumber.trim();
        return cardNumber.substring(0, 4) + "****" + cardNumber.substring(cardNumber.length() - 4);
    }
}
