/*
 * Keeps playlists, each a caller-chosen text ID and a title, in one SQLite table reached through a
 * single shared instance from getInstance. Reads return PlaylistProvider objects, and writes keyed
 * by ID use REPLACE, so a repeated ID overwrites the old row. addNewPlaylist, renamePlaylist and
 * deletePlaylist call PlaylistManager.overwriteLocalToFirebase after changing the table;
 * addAllPlaylist and deleteAll do not.
 */
package fm.jewishmusic.application.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fm.jewishmusic.application.dataproviders.PlaylistProvider;
import fm.jewishmusic.application.helpers.FireKey;
import fm.jewishmusic.application.helpers.PlaylistManager;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDB extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "playlist.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLEname = FireKey.PLAYLIST; // table name

    // table columns
    public static final String ID = "ID";
    public static final String TITLE = "TITLE";

    /**
     * Created on the first getInstance call and returned by every later call; the context passed
     * on later calls is ignored.
     */
    private static PlaylistDB pInstance = null;
    private Context context;

    public static PlaylistDB getInstance(Context ctx) {
        if (pInstance == null) {
            // Holds the application context rather than the caller's, so the shared helper does
            // not keep an activity alive.
            pInstance = new PlaylistDB(ctx.getApplicationContext());
        }
        return pInstance;
    }

    private PlaylistDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // create table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is supplied text, not an autoincrement number; being the primary key is what lets the
        // REPLACE calls below overwrite a playlist instead of adding a second row.
        String create_query = "CREATE TABLE " + TABLEname + "(" + ID + " Text PRIMARY KEY NOT NULL,"

                + TITLE + " Text)";
        db.execSQL(create_query);
        Log.d("success", "table created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLEname); // drop the table
        onCreate(db); // create the table
    }

    // delete all the playlists in the table
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLEname);
        db.close();
    }

    public ArrayList<PlaylistProvider> getdata(String id) {
        ArrayList<PlaylistProvider> array_list = new ArrayList<>();
        String outQuery = "Select * FROM " + TABLEname + " where ID = ?";

        SQLiteDatabase sd = this.getWritableDatabase();
        // ID is the primary key, so the list has at most one playlist, and an unknown id gives an
        // empty list. String.valueOf turns a null id into the text "null", which is then matched
        // literally.
        Cursor cursor = sd.rawQuery(outQuery, new String[]{String.valueOf(id)});

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToLast()) {
                do {
                    array_list.add(
                            new PlaylistProvider(
                                    cursor.getString(cursor.getColumnIndex(ID)),
                                    cursor.getString(cursor.getColumnIndex(TITLE))
                            )
                    );

                } while (cursor.moveToPrevious());
            }
        }
        cursor.close();
        return array_list;
    }

    public ArrayList<PlaylistProvider> getdata() {
        ArrayList<PlaylistProvider> array_list = new ArrayList<>();
        String query = "Select * FROM " + TABLEname;

        SQLiteDatabase sd = this.getWritableDatabase();
        Cursor cursor = sd.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToLast()) {
                do {
                    // Walking from the last row back and inserting at index 0 rebuilds the query's
                    // own order: rows A, B, C are visited C, B, A and give [C], then [B, C], then
                    // [A, B, C].
                    array_list.add(0,
                            new PlaylistProvider(
                                    cursor.getString(cursor.getColumnIndex(ID)),
                                    cursor.getString(cursor.getColumnIndex(TITLE))
                            )
                    );

                } while (cursor.moveToPrevious());
            }
        }
        cursor.close();
        return array_list;
    }

    public void addAllPlaylist(List<PlaylistProvider> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // One ContentValues is reused, but both keys are put again on every pass, so nothing
            // from the previous item carries over.
            ContentValues cv = new ContentValues();
            for (PlaylistProvider item : list) {
                cv.put(ID, item.getId());
                cv.put(TITLE, item.getName());
                db.replace(TABLEname, null, cv);
            }
            // Without this call, endTransaction rolls back every row written in the loop.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    public String addNewPlaylist(PlaylistProvider playlistProvider) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(ID, playlistProvider.getId());
        cv.put(TITLE, playlistProvider.getName());
        db.replace(TABLEname, null, cv);
        db.close();
        PlaylistManager.getInstance(context).overwriteLocalToFirebase(); // overwrite the local playlist to firebase;
        return playlistProvider.getId();
    }

    public void renamePlaylist(PlaylistProvider p, String newName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID, p.getId());
        values.put(TITLE, newName);
        // In effect only TITLE changes, since ID is written with its own value; if no row has that
        // ID nothing is updated, but the sync below still runs.
        db.update(TABLEname, values, ID + "=?", new String[]{String.valueOf(p.getId())});
        db.close();
        PlaylistManager.getInstance(context).overwriteLocalToFirebase();
    }

    public void deletePlaylist(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the playlist row goes; its rows in PlaylistTracksDB stay until deletePlaylistTracks
        // is called with the same id.
        db.execSQL("DELETE FROM " + TABLEname + " where ID = ?", new Object[]{String.valueOf(id)});
        db.close();
        PlaylistManager.getInstance(context).overwriteLocalToFirebase(); // overwrite the local playlist to firebase;
    }

}
