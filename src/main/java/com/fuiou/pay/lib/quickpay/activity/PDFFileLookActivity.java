/*
 * Displays a PDF from the app's assets under a titled bar. start() puts the asset name into the
 * "fileName" extra, and onCreate reads that extra and hands it to the PDFView.
 */
package com.fuiou.pay.lib.quickpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.github.barteksc.pdfviewer.PDFView;

import app.bank.listener.SwitchClickListener;

/**
 * Shows an agreement PDF shipped in the assets.
 */
public class PDFFileLookActivity extends BaseFuiouActivity {
    public PDFView pdfView;

    /**
     * fileName is a path inside the assets folder, such as the "payment.pdf" agreement name that
     * VerifyInfoActivity keeps.
     */
    public static void start(Context context, String fileName) {
        Intent intent = new Intent(context, PDFFileLookActivity.class);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_pdf_look);
        setBar("协议");
        findViewById(R.id.fuiou_back).setOnClickListener(new SwitchClickListener(7, this));
        String fileName = getIntent().getStringExtra("fileName");
        pdfView = findViewById(R.id.fuiou_pdf_view);
        pdfView.fromAsset(fileName);
    }
}
