/*
 * Keeps an event's talks in a SQLite table named talk, which is created only when the helper first
 * creates the database file. upsert writes a whole list in one transaction, so either every talk
 * of the call is stored or, if any insert throws, none is.
 */
package br.com.norrorex.makaduevento.sbccv.DAO.dao.entityDao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.norrorex.makaduevento.sbccv.model.Talk;

import java.util.ArrayList;

/**
 * The talks of each event in SQLite, one row per talk id.
 */
public class TalkDao extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "norrorex.db";
    /**
     * id is the primary key, so there is one row per talk across all events; the times are INTEGER
     * because upsert stores Date.getTime() milliseconds.
     */
    private static final String CREATE_TABLE = "CREATE TABLE talk (id TEXT PRIMARY KEY, event_id TEXT NOT NULL, "
            + "title TEXT, room TEXT, speakers TEXT, start_time INTEGER, end_time INTEGER)";

    public TalkDao(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts each talk of the event, replacing the row of a talk id already stored.
     */
    public void upsert(ArrayList<Talk> talks, String eventId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Talk talk : talks) {
                ContentValues values = new ContentValues();
                values.put("id", talk.id);
                values.put("event_id", eventId);
                values.put("title", talk.title);
                values.put("room", talk.room);
                values.put("speakers", talk.speakers);
                // A missing Date becomes SQL NULL rather than a number.
                values.put("start_time", talk.start_time == null ? null : talk.start_time.getTime());
                values.put("end_time", talk.end_time == null ? null : talk.end_time.getTime());
                // REPLACE deletes the old row with the same id and inserts the new one, so a
                // repeated id keeps only the last values, event_id included.
                db.insertWithOnConflict("talk", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without this mark, endTransaction rolls back every insert made above.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
