// Stand-in for com.github.barteksc.pdfviewer.PDFView (not served by a registry): only the members this app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.task.DispatchTask;
import holder.ArgsHolder;
import pdfsource.PdfSource;

/**
 * Shows a PDF from the app's assets: counts its pages and draws the text of its (uncompressed)
 * content streams, one line per text show operator.
 */
public class PDFView extends View {
    /** True while no document is loaded (a load needs it set). */
    public boolean recycled = true;
    /** Decoding task of the running load. */
    public Object decodingAsyncTask;
    /** Decoder shared by the loads of this view. */
    public Object pdfiumCore;

    private int pageCount;
    private final List<String> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
    }

    /** Loads the named asset off the UI thread (DispatchTask kind 7 starts the decoding task). */
    public void fromAsset(String name) {
        new DispatchTask(7, new ArgsHolder(this, new PdfSource(name))).run();
    }

    /** Shows a PDF's bytes; false when they are not a PDF. */
    public boolean loadBytes(byte[] data) {
        pageCount = 0;
        lines.clear();
        String pdf = new String(data, StandardCharsets.ISO_8859_1);
        if (pdf.startsWith("%PDF-")) {
            Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(pdf);
            while (page.find()) {
                pageCount++;
            }
            Matcher text = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj").matcher(pdf);
            while (text.find()) {
                lines.add(text.group(1).replaceAll("\\\\(.)", "$1"));
            }
        }
        invalidate();
        return pageCount > 0;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<String> getTextLines() {
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = 60;
        for (String line : lines) {
            canvas.drawText(line, 24, y, paint);
            y += 48;
        }
    }
}
