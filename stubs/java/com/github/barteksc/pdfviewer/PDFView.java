// Stand-in for AndroidPdfViewer's PDFView, which can't be had here: no rendering,
// it only shows the loaded file's name and size as text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;
import java.io.File;

public class PDFView extends TextView {
    public PDFView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Configurator fromUri(Uri uri) { return new Configurator(uri); }

    public class Configurator {
        private final Uri uri;

        Configurator(Uri uri) { this.uri = uri; }

        public void load() {
            File file = new File(String.valueOf(uri.getPath()));
            long size = file.isFile() ? file.length() : 0;
            setText(file.getName() + (size > 0 ? " (" + size + " bytes)" : ": no file"));
        }
    }
}
