/*
 * Stores the tracks of all playlists in one SQLite table, each row tied to a playlist by the
 * playlistid column and numbered by an autoincrement ID, through one shared instance from
 * getInstance. Reads rebuild PlaylistTrackProvider objects from the rows. deleteTrack,
 * deletePlaylistTracks and addTrackToPlayList call PlaylistManager.overwriteLocalToFirebase after
 * writing, while addAllPlaylistTracks and deleteAll do not. An upgrade copies the existing tracks
 * into the recreated table instead of discarding them.
 */
package fm.jewishmusic.application.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fm.jewishmusic.application.dataproviders.PlaylistTrackProvider;
import fm.jewishmusic.application.helpers.FireKey;
import fm.jewishmusic.application.helpers.PlaylistManager;

import java.util.ArrayList;
import java.util.List;

public class PlaylistTracksDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "playlisttracks.db";
    /**
     * Raising this number makes onUpgrade run on devices that already have the file.
     */
    private static final int DATABASE_VERSION = 2;
    public static final String TABLEname = FireKey.PLAYLIST_TRACKS; // table name

    // table columns
    public static final String ID = "ID";
    public static final String TITLE = "TITLE";
    public static final String THUMBURL = "THUMBURL";
    public static final String TRACKURL = "TRACKURL";
    public static final String ALBUMNAME = "ALBUM";
    public static final String ALBUMID = "ALBUMID";
    public static final String PLAYLISTID = "playlistid";

    private static PlaylistTracksDB pInstance = null;
    private Context context;

    public static PlaylistTracksDB getInstance(Context ctx) {
        if (pInstance == null) {
            pInstance = new PlaylistTracksDB(ctx.getApplicationContext());
        }
        return pInstance;
    }

    private PlaylistTracksDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // create table
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns ID; no write method here supplies it, so every insert gets a new number.
        String createQuery = "CREATE TABLE " + TABLEname + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," + TITLE + " Text," + THUMBURL + " Text," +
                TRACKURL + " Text," + ALBUMNAME + " Text," + ALBUMID + " Text," + PLAYLISTID + " Text)";

        db.execSQL(createQuery); // create table
        Log.d("success", "table created");
    }

    // keep the existing tracks while recreating the table
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Works on the db passed in, because getWritableDatabase may not be called from inside
        // onUpgrade.
        ArrayList<PlaylistTrackProvider> array_list = new ArrayList<>();
        String selectQuery = "Select * FROM " + TABLEname;

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToLast()) {
                do {
                    // Reading backwards while inserting at index 0 keeps the old table's row order
                    // in the list.
                    array_list.add(0, new PlaylistTrackProvider(cursor.getString(cursor.getColumnIndex(ID)),
                            cursor.getString(cursor.getColumnIndex(TITLE)),
                            cursor.getString(cursor.getColumnIndex(THUMBURL)),
                            cursor.getString(cursor.getColumnIndex(TRACKURL)),
                            cursor.getString(cursor.getColumnIndex(ALBUMNAME)),
                            cursor.getString(cursor.getColumnIndex(ALBUMID)),
                            cursor.getString(cursor.getColumnIndex(PLAYLISTID))));

                } while (cursor.moveToPrevious());
            }
        }
        cursor.close();

        // The rows are already held in memory, so dropping the table loses only their old ID
        // values.
        db.execSQL("DROP TABLE IF EXISTS " + TABLEname); // drop the table
        onCreate(db); // create the table

        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Rows go back in their former order but without ID, so they are numbered afresh; an
            // ID kept from before the upgrade may no longer point at the same track.
            for (PlaylistTrackProvider item : array_list) {
                cv.put(TITLE, item.getTitle());
                cv.put(THUMBURL, item.getThumburl());
                cv.put(TRACKURL, item.getTrackurl());
                cv.put(ALBUMNAME, item.getAlbumName());
                cv.put(ALBUMID, item.getAlbumId());
                cv.put(PLAYLISTID, item.getPlaylistid());
                db.replace(TABLEname, null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // delete the track from the table using the id
    public void deleteTrack(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // ID is an integer column, so the bound text is compared as a number: "5" matches the row
        // with ID 5.
        db.execSQL("DELETE FROM " + TABLEname + " where ID = ?", new Object[]{String.valueOf(id)});
        db.close();
        PlaylistManager.getInstance(context).overwriteLocalToFirebase(); // overwrite the local playlist to firebase;
    }

    // delete all the tracks of a playlist from the table
    public void deletePlaylistTracks(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every track whose playlistid equals id; an id with no tracks deletes nothing but
        // still triggers the sync.
        db.execSQL("DELETE FROM " + TABLEname + " where "+PLAYLISTID+" = ?", new Object[]{String.valueOf(id)});
        db.close();
        PlaylistManager.getInstance(context).overwriteLocalToFirebase(); // overwrite the local playlist to firebase;
    }

    // delete all the tracks in the table
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLEname);
        // Clears the tracks of all playlists at once and, unlike the single deletes, does not call
        // overwriteLocalToFirebase.
        db.close();
    }

    public ArrayList<PlaylistTrackProvider> getdata(String playlistid) {
        ArrayList<PlaylistTrackProvider> array_list = new ArrayList<>();
        // ORDER BY ID asc plus the backward walk with add(0, ...) yields ascending IDs, which is
        // the order tracks were added: IDs 4, 7, 9 come back as [4, 7, 9].
        String selectQuery = "Select * FROM " + TABLEname+" where "+PLAYLISTID+" = ? ORDER BY "+ID+" asc";

        SQLiteDatabase db = this.getWritableDatabase(); // get writable databsae
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(playlistid)});
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToLast()) {
                do {
                    array_list.add(0, new PlaylistTrackProvider(cursor.getString(cursor.getColumnIndex(ID)),
                            cursor.getString(cursor.getColumnIndex(TITLE)),
                            cursor.getString(cursor.getColumnIndex(THUMBURL)),
                            cursor.getString(cursor.getColumnIndex(TRACKURL)),
                            cursor.getString(cursor.getColumnIndex(ALBUMNAME)),
                            cursor.getString(cursor.getColumnIndex(ALBUMID)),
                            cursor.getString(cursor.getColumnIndex(PLAYLISTID)))
                    );

                } while (cursor.moveToPrevious());
            }
        }
        cursor.close();
        return array_list;
    }

    public ArrayList<PlaylistTrackProvider> getdata() {
        ArrayList<PlaylistTrackProvider> array_list = new ArrayList<>();
        // No ORDER BY here, so the list follows whatever order SQLite returns, mixing all
        // playlists.
        String selectQuery = "Select * FROM " + TABLEname;

        SQLiteDatabase db = this.getWritableDatabase(); // get writable databsae
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToLast()) {
                do {
                    array_list.add(0, new PlaylistTrackProvider(cursor.getString(cursor.getColumnIndex(ID)),
                            cursor.getString(cursor.getColumnIndex(TITLE)),
                            cursor.getString(cursor.getColumnIndex(THUMBURL)),
                            cursor.getString(cursor.getColumnIndex(TRACKURL)),
                            cursor.getString(cursor.getColumnIndex(ALBUMNAME)),
                            cursor.getString(cursor.getColumnIndex(ALBUMID)),
                            cursor.getString(cursor.getColumnIndex(PLAYLISTID)))
                    );

                } while (cursor.moveToPrevious());
            }
        }
        cursor.close();
        return array_list;
    }

    public void addAllPlaylistTracks(List<PlaylistTrackProvider> list) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            // ID is never put, so each item becomes a new row even if the same track is already
            // stored; calling this twice with one list doubles the rows.
            ContentValues cv = new ContentValues();
            for (PlaylistTrackProvider item : list) {
                cv.put(TITLE, item.getTitle());
                cv.put(THUMBURL, item.getThumburl());
                cv.put(TRACKURL, item.getTrackurl());
                cv.put(ALBUMNAME, item.getAlbumName());
                cv.put(ALBUMID, item.getAlbumId());
                cv.put(PLAYLISTID, item.getPlaylistid());
                db.insert(TABLEname, null, cv);
            }
            // Marks the batch for commit; if an exception leaves the loop first, endTransaction
            // rolls back all of its rows.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    public void addTrackToPlayList(PlaylistTrackProvider item) {
        SQLiteDatabase db = this.getWritableDatabase();
        //CREATING CONTENT VALUES AND ADDING ELEMENTS
        ContentValues values = new ContentValues();
        values.put(TITLE, item.getTitle());
        values.put(THUMBURL, item.getThumburl());
        values.put(TRACKURL, item.getTrackurl());
        values.put(ALBUMNAME, item.getAlbumName());
        values.put(ALBUMID, item.getAlbumId());
        values.put(PLAYLISTID, item.getPlaylistid());
        // The new row takes the next ID, so it comes last in getdata(playlistid) for its playlist.
        db.insert(TABLEname, null, values);
        db.close();
        PlaylistManager.getInstance(context).overwriteLocalToFirebase(); // overwrite the local playlist to firebase;

    }
}
