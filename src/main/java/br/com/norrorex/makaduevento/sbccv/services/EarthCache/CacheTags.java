/*
 * String constants for the shared-preferences cache; SP_TAG names the preferences file that
 * EarthSharedPreferencesCache opens, and each constant's value equals its own name.
 */
package br.com.norrorex.makaduevento.sbccv.services.EarthCache;

public class CacheTags {
    public static final String SP_TAG = "SP_TAG";
    public static final String SP_TAG_EVENT_LIST = "SP_TAG_EVENT_LIST";
    public static final String SP_TAG_EVENT_TALK_LIST = "SP_TAG_EVENT_TALK_LIST";
    public static final String SP_TAG_SPEAKERS_INFO = "SP_TAG_SPEAKERS_INFO";
    public static final String SP_TAG_EVENT_NOTICE = "SP_TAG_EVENT_NOTICE";
    public static final String SP_TAG_EVENT_GENERAL_INFO = "SP_TAG_EVENT_GENERAL_INFO";

    public static final String SP_TAG_PAPER_QUESTIONS_SETS = "SP_TAG_PAPER_QUESTIONS_SETS";
}
