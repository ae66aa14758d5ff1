/*
 * Decides whether to show an event's journal PDF from the copy on disk or to download it again, by
 * comparing the server's last_updated value with the one stored for the event. loadJournal asks
 * the REST adapter for the journal record, and its callback either opens the local file in the
 * PDFView or calls downloadPdf. downloadPdf stores the new date, prepares the file and runs
 * downloadFileAndCacheFile in an AsyncTask. The stored date also works as a success flag: the
 * download clears it on any exception, and an empty value leads to an error toast instead of
 * opening the file.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.JournalApiModel;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.EarthSharedPreferencesCache;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthLog;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.GetRestAdapter;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one event's PDF journal. The last_updated value of the downloaded version is stored in
 * shared preferences per event. The file lives at norrorex/paper<eventId>.pdf on external storage.
 */
public class JournalBusiness {

    /**
     * Used to build the preferences cache and to show the error toasts.
     */
    private Context context;
    private EarthSharedPreferencesCache cache;
    /**
     * Suffixes both the preferences key and the PDF file name, so each event keeps its own date
     * and file.
     */
    private String eventId;

    public JournalBusiness(Context context, String eventId) {
        this.context = context;
        this.eventId = eventId;
        cache = new EarthSharedPreferencesCache(context);
    }

    /**
     * Método para fazer download do PDF
     *
     * @param fileURL Url para fazer download
     * @param file Arquivo onde será salvo
     */
    public void downloadFileAndCacheFile(String fileURL, File file){
        try {
            // Any earlier content of the file is truncated before the request is made.
            FileOutputStream f = new FileOutputStream(file);
            // Only spaces are percent-encoded, for example "my paper.pdf" becomes
            // "my%20paper.pdf". Every other character is passed unchanged.
            String newUrl = fileURL.replace(" ", "%20");
            URL u = new URL(newUrl);
            HttpURLConnection c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.connect();
            // For an HTTP error status such as 404, getInputStream throws IOException, which
            // reaches the catch and clears the stored date.
            InputStream in = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;
            // read returns -1 at the end of the stream, and the loop stops there. Data is copied
            // in chunks of up to 1024 bytes.
            while ((len1 = in.read(buffer)) > 0) {
                f.write(buffer, 0, len1);
            }
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The version is no longer taken as cached, so it is downloaded again.
            updateCache("");
        }
    }

    public void loadJournal(PDFView pdfView){
        Callback<JournalApiModel> callback = new Callback<JournalApiModel>() {
            @Override
            public void onResponse(Call<JournalApiModel> call, Response<JournalApiModel> response) {
                JournalApiModel journal = response.body();

                // Both a missing body and a missing last_updated show the loading error and leave
                // the file on disk and the stored date as they are.
                if(journal != null){
                    if(journal.getLast_updated() != null){

                        // An empty stored value means nothing has been downloaded for this event,
                        // or the last download failed, so the PDF is fetched at once.
                        if(!loadCache().isEmpty()){
                            Date cachedDate = null;
                            Date requestDate = null;

                            try {
                                // The pattern needs milliseconds and a numeric zone offset. A
                                // string in another shape throws ParseException, and the affected
                                // date stays null.
                                cachedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                                        , Locale.getDefault()).parse(loadCache());
                                requestDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                                        , Locale.getDefault()).parse(journal.getLast_updated());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // A download happens only when the server date is strictly later than
                            // the stored one. Equal dates, and a stored date that could not be
                            // parsed, open the local file.
                            if(cachedDate != null && cachedDate.before(requestDate)){
                                downloadPdf(journal, pdfView);
                            }else{
                                // Rebuilds the same path that downloadPdf writes to.
                                String extStorageDirectory = Environment.getExternalStorageDirectory()
                                        .toString();
                                File folder = new File(extStorageDirectory, "norrorex");
                                File file = new File(folder, "paper" + eventId + ".pdf");

                                pdfView.fromUri(Uri.fromFile(file)).load();
                            }
                        }else{
                            downloadPdf(journal, pdfView);
                        }

                    }else{
                        Toast.makeText(context, R.string.str_error_loading, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(context, R.string.str_error_loading, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JournalApiModel> call, Throwable t) {
                // Offline fallback: a non-empty stored date is taken to mean the file on disk can
                // be opened. Otherwise the loading error is shown.
                if(!loadCache().isEmpty()){
                    String extStorageDirectory = Environment.getExternalStorageDirectory()
                            .toString();
                    File folder = new File(extStorageDirectory, "norrorex");
                    File file = new File(folder, "paper"+eventId+".pdf");

                    pdfView.fromUri(Uri.fromFile(file)).load();
                }else{
                    Toast.makeText(context, R.string.str_error_loading, Toast.LENGTH_SHORT).show();
                }
            }
        };

        GetRestAdapter getRestAdapter = new GetRestAdapter();
        getRestAdapter.loadJournal(eventId, callback);
    }

    private void downloadPdf(JournalApiModel journal, final PDFView pdfView){
        final String urlRaw = journal.getUrl();
        // The date is saved before the download starts and cleared when the download fails, so a
        // later call downloads this version again.
        updateCache(journal.getLast_updated());
        //  Download PDF
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        final File folder = new File(extStorageDirectory, "norrorex");
        // mkdir returns false when the folder already exists. The result is ignored.
        folder.mkdir();
        final File file = new File(folder, "paper"+eventId+".pdf");
        try {
            // createNewFile returns false for a file that already exists. An IOException is only
            // logged, and the download still goes ahead.
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The download runs off the main thread. onPostExecute runs on the UI thread after the
        // write loop has ended, so the viewer opens a finished file, or an error is shown.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                EarthLog.printLogD("doInBackground");
                downloadFileAndCacheFile(urlRaw, file);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                EarthLog.printLogD("onPostExecute");
                // Reads the success flag that downloadFileAndCacheFile clears on failure.
                if (loadCache().isEmpty()) {
                    Toast.makeText(context, R.string.str_error_loading, Toast.LENGTH_SHORT).show();
                } else {
                    pdfView.fromUri(Uri.fromFile(file)).load();
                }
            }
        }.execute();
    }

    /**
     * The key is a fixed prefix plus eventId, so for event 42 it reads
     * SP_TAG_JOURNAL_CACHE_DATE42.
     */
    public String loadCache() {
        return cache.getStringByKey("SP_TAG_JOURNAL_CACHE_DATE" + eventId);
    }

    /**
     * Passing an empty string is how a failed download is recorded.
     */
    public void updateCache(String lastUpdatedDate) {
        EarthLog.printLogD("UDPATE CACHE GENERAL INFO: " + lastUpdatedDate);
        cache.updateStringKey("SP_TAG_JOURNAL_CACHE_DATE" + eventId, lastUpdatedDate);
    }
}
