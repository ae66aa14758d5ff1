/*
 * Formats and parses dates with fixed patterns in the device's default locale and time zone,
 * converts dp to pixels, and asks ConnectivityManager for the active network.
 */
package br.com.norrorex.makaduevento.sbccv.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the API's date strings and talk days, and a connectivity check.
 */
public class Util {

    private Context context;

    public Util() {
    }

    public Util(Context context) {
        this.context = context;
    }

    /**
     * The day label that groups talks, e.g. "10/03/2027".
     */
    public String getDateTalk(Date date) {
        // A new SimpleDateFormat is made per call, since one instance is not safe to share across
        // threads.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
    }

    /**
     * Parses the API's "yyyy-MM-dd'T'HH:mm:ss" dates; null when the text does not match.
     */
    public Date convertStringtoDate(String date) {
        try {
            // Only ParseException is caught, so a null argument throws; text after the seconds is
            // not checked, because parse(String) may stop once the pattern is matched.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static int dpToPx(int dp, Context context) {
        // applyDimension returns a float that the cast truncates: 3 dp at density 1.5 gives 4.5,
        // returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * True when the device has a connected network. Needs the Context constructor.
     */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
