/*
 * Shows a layout holding a WebView and gives it a plain WebViewClient, so pages open inside the
 * view instead of an outside browser. No page is loaded here.
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.norrorex.makaduevento.sbccv.R;

public class PDFViewerActivity extends ActionBarActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);
        WebView wvPdfViewer = (WebView) findViewById(R.id.wv_pdf_viewer);
        wvPdfViewer.setWebViewClient(new WebViewClient());
    }
}
