/*
 * One click handler shared by many screens. mode decides what target is cast to and what the click
 * does, so each mode must be paired with a target of its type or the cast throws
 * ClassCastException. Modes 0 to 2 handle web-view back buttons and act only when
 * clickGuard.isClickFast returns false. Other modes close screens or dialogs, forward back
 * presses, check a card number, collapse an action view, send a message to a handler or click a
 * preference.
 */
package app.bank.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ExpandedActionViewMenuPresenter;
import androidx.preference.Preference;

import app.event.Dispatcher;
import app.pay.net.PayApiClient;

import com.fuiou.pay.lib.bank.activity.AbcWebViewActivity;
import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.lib.bank.activity.CmbWebViewActivity;
import com.fuiou.pay.lib.bank.activity.PayResultActivity;
import com.fuiou.pay.lib.bank.activity.PickBankActivity;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;
import com.fuiou.pay.lib.quickpay.activity.PDFFileLookActivity;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.fuiou.pay.pay.payimpl.cmb.CmbPayUtil;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.fuiou.pay.utils.LogUtils;

public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; any value above 11 falls to the default branch.
     */
    public final int mode;

    /**
     * Its runtime type must match what the branch for mode casts it to.
     */
    public final Object target;

    public SwitchClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Object object = this.target;
        switch (mode) {
            case 0:// abcWebActivity返回
                AbcWebViewActivity abcWebViewActivity = (AbcWebViewActivity) object;
                // Back reports failure code "2" with its description and closes, unless
                // clickGuard.isClickFast flags the click.
                if (!abcWebViewActivity.clickGuard.isClickFast(v)) {
                    if (AbcPayUtil.getPayResultListener() != null) {
                        AbcPayUtil.getPayResultListener().payFail("2", FUPayResultUtil.getErrorDes("2"));
                    }
                    abcWebViewActivity.finish();
                }
                break;
            // Instead of reporting failure, this back press queries the payment result once and
            // hands it to Dispatcher mode 9.
            case 1:// bocWebActivity返回
                LogUtils.e("BocWebViewActivity", "handleBack()");
                BocWebViewActivity bocWebViewActivity = (BocWebViewActivity) object;
                if (!bocWebViewActivity.clickGuard.isClickFast(v)) {
                    FUPayResultUtil.queryOnceNetResult(bocWebViewActivity, new Dispatcher(9, bocWebViewActivity));
                }
                break;
            case 2:// cmbwebActivity 返回
                // Mirrors mode 0, but reports failure "2" through CmbPayUtil's listener.
                CmbWebViewActivity cmbWebViewActivity = (CmbWebViewActivity) object;
                if (!cmbWebViewActivity.clickGuard.isClickFast(v)) {
                    if (CmbPayUtil.getPayResultListener() != null) {
                        CmbPayUtil.getPayResultListener().payFail("2", FUPayResultUtil.getErrorDes("2"));
                    }
                    cmbWebViewActivity.finish();
                }
                break;
            case 3:
                PayResultActivity payResultActivity = (PayResultActivity) object;
                payResultActivity.onBarBack();
                break;
            case 4:// 关闭银行列表  pickBanActivity
                PickBankActivity pickBankActivity = (PickBankActivity) object;
                pickBankActivity.finish();
                break;
            case 5:
                BaseFuiouActivity fuiouActivity = (BaseFuiouActivity) object;
                fuiouActivity.onBarBack();
                break;
            case 6:// 银行卡号输入
                InstallAddBankCardActivity installAddBankCardActivity = (InstallAddBankCardActivity) object;
                // Spaces are stripped first, so "6222 0000 0000 0000" counts as 16 digits. Only 16
                // to 19 characters pass on to the order's cardNo and requestCardBindCheck, whose
                // result goes to Dispatcher mode 17.
                String bankCardNo = installAddBankCardActivity.cardNumberEdit.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(bankCardNo)) {
                    installAddBankCardActivity.showMessage("请输入银行卡卡号");
                } else {
                    // For example, 15 digits or 20 digits are rejected; 16 through 19 digits are
                    // accepted.
                    if (bankCardNo.length() > 19 || bankCardNo.length() < 16) {
                        installAddBankCardActivity.showMessage("请输入正确卡号");
                    } else {
                        installAddBankCardActivity.payParamModel.cardNo = bankCardNo;
                        PayApiClient.getInstance().requestCardBindCheck(false, installAddBankCardActivity.payParamModel, new Dispatcher(17, installAddBankCardActivity));
                    }
                }
                break;
            case 7:// pdf web 页面
                PDFFileLookActivity pdfFileLookActivity = (PDFFileLookActivity) object;
                pdfFileLookActivity.finish();
                break;
            case 8:
                o.AboutUnionPayPopup aboutUnionPayPopwindow = (o.AboutUnionPayPopup) object;
                aboutUnionPayPopwindow.dismissIfShowing();
                break;
            case 9:// actionBarview 收回
                // The expanded presenter may be null, and so may its expanded item; either case makes the click do nothing.
                ExpandedActionViewMenuPresenter expandedPresenter = ((Toolbar) object).expandedMenuPresenter;
                p.MenuItemImpl item = expandedPresenter == null ? null : expandedPresenter.currentExpandedItem;
                if (item != null) {
                    item.collapseActionView();
                }
                break;
            case 10:
                l.AlertController alertController = (l.AlertController) object;
                alertController.handler.obtainMessage(1, alertController.dialogInterface).sendToTarget();
                break;
            case 11:
                Preference preference = (Preference) object;
                // Forwards the click to the preference, passing the clicked view along.
                preference.performClick(v);
                break;
            default:
                // Any mode not listed above needs a z1.BottomSheetDialog target, which is used as a Dialog and
                // dismissed only while it is showing.
                Dialog dialog = (z1.BottomSheetDialog) object;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
