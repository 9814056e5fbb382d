// Stand-in for the PDF viewer's decoding task (decode.DecodeTask, not served by a registry): only the members this app calls.
package decode;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import pdfsource.PdfSource;

/** Reads the document off the UI thread and hands it to the view, unless cancelled first. */
public class DecodeTask extends AsyncTask<Void, Void, byte[]> {
    public PdfSource source;
    /** 0 running, 1 done, 2 failed. */
    public int status;
    public boolean cancelled;
    public PDFView view;
    /** The view's decoder, shared by its loads. */
    public Object core;
    public Context context;

    @Override
    protected byte[] doInBackground(Void... nothing) {
        try {
            return source.read(context);
        } catch (Exception e) {
            Log.e("DecodeTask", "cannot read " + source.assetName, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(byte[] pdf) {
        if (cancelled) {
            return;
        }
        status = pdf != null && view.loadBytes(pdf) ? 1 : 2;
    }

    @Override
    protected void onCancelled() {
        cancelled = true;
    }
}
