// Stand-in for the PDF viewer's document source (pdfsource.PdfSource, not served by a registry): only the members this app calls.
package pdfsource;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** A PDF in the app's assets. */
public class PdfSource {
    public final String assetName;

    public PdfSource(String assetName) {
        this.assetName = assetName;
    }

    public byte[] read(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
