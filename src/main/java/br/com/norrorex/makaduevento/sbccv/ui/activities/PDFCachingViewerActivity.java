/*
 * Shows an event's journal as a PDF. onCreate reads the serialized Event from the "obj_event"
 * extra and finds the PDFView in the layout. It then builds a JournalBusiness from the event id
 * and asks it to load the journal into that view.
 */
package br.com.norrorex.makaduevento.sbccv.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.business.JournalBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;

import com.github.barteksc.pdfviewer.PDFView;

public class PDFCachingViewerActivity extends ActionBarActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfcaching_viewer);
        Event evt = (Event)getIntent().getSerializableExtra("obj_event");
        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
        JournalBusiness journalBusiness = new JournalBusiness(this, evt.id);
        journalBusiness.loadJournal(pdfView);
    }
}
