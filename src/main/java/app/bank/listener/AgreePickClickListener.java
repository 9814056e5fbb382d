/*
 * Handles clicks on the agreement picker screen, either closing it or opening an agreement
 * document.
 */
package app.bank.listener;

import android.view.View;

import com.fuiou.pay.lib.bank.activity.AgreePickActivity;
import com.fuiou.pay.lib.quickpay.activity.PDFFileLookActivity;


import app.bank.BankUtils;

/**
 * Mode 0 closes the screen and mode 1 opens the fixed "payment.pdf". Other modes open the file
 * that BankUtils picks for insCd.
 */
public final class AgreePickClickListener implements View.OnClickListener {
    public final int mode;
    public final AgreePickActivity activity;

    public AgreePickClickListener(AgreePickActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AgreePickActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                PDFFileLookActivity.start(activity, "payment.pdf");
                return;
            default:
                // The file name is derived from activity.insCd as it stands when the click
                // happens, so an empty or unknown code is passed to BankUtils unchanged.
                PDFFileLookActivity.start(activity, BankUtils.getAgreementFileName(activity.insCd));
                return;
        }
    }
}
