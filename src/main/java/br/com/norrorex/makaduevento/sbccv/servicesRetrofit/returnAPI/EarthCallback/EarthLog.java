/*
 * Sends messages to Android's Log at debug, verbose or error level, each with its own tag so
 * logcat can be filtered by level. The public methods differ only in the LogLevel they pass to
 * printLog.
 */
package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback;

import android.util.Log;

public class EarthLog {

    public static void printLogD(String message) {
        printLog(message, LogLevel.D);
    }

    public static void printLogE(String message) {
        printLog(message, LogLevel.E);
    }

    public static void printLogV(String message) {
        printLog(message, LogLevel.V);
    }

    private static void printLog(String message, LogLevel logLevel) {

        switch (logLevel) {
            case D:

                Log.d("EVENTAPP D", message);
                break;
            case V:

                Log.v("EVENTAPP V", message);
                break;
            case E:

                Log.e("EVENTAPP E", message);
                break;
        }
    }

    enum LogLevel {
        D, V, E
    }

}
