/*
 * Wraps one private SharedPreferences file named by CacheTags.SP_TAG, reads strings and booleans
 * by key, and writes each value through a new editor that is committed at once.
 */
package br.com.norrorex.makaduevento.sbccv.services.EarthCache;

import android.content.Context;
import android.content.SharedPreferences;

public class EarthSharedPreferencesCache {
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mSharedPreferencesEditor;
    private Context mContext;

    public EarthSharedPreferencesCache(Context context) {
        mContext = context;
        refreshSharedPreferences();
    }

    /**
     * The constructor calls this; callers can call it again to fetch the preferences handle anew.
     */
    public void refreshSharedPreferences() {
        mSharedPreferences = mContext.getSharedPreferences(CacheTags.SP_TAG, Context.MODE_PRIVATE);
    }

    private void initializeEditor() {
        mSharedPreferencesEditor = mSharedPreferences.edit();
    }
    private void applyEditor() {
        // commit writes synchronously and its success result is discarded, so a failed write goes
        // unreported.
        mSharedPreferencesEditor.commit();
    }

    public String getStringByKey(String key){
        // A missing key reads as an empty string here and as false in getBooleanByKey.
        return mSharedPreferences.getString(key, "");
    }

    public boolean getBooleanByKey(String key){
        return mSharedPreferences.getBoolean(key, false);
    }

    public void updateBooleanKey(String key, boolean value){
        initializeEditor();
        mSharedPreferencesEditor.putBoolean(key, value);
        applyEditor();
    }

    public void updateStringKey(String key, String value){
        initializeEditor();
        mSharedPreferencesEditor.putString(key, value);
        applyEditor();
    }
}
