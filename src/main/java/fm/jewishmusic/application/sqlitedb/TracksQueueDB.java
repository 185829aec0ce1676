/*
 * Keeps a queue of tracks in a local SQLite table, one row per TrackObject holding its title,
 * album, album ID, artwork URL, stream URL and duration. addTrack appends a row and shows a toast,
 * getdata turns every row back into a TrackObject in reverse row order, and deleteAll empties the
 * queue. Instances are made with new, not through a shared getInstance.
 */
package fm.jewishmusic.application.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.miniplayer.TrackObject;

import java.util.ArrayList;

/**
 * Queued tracks in their own file: an ID and what rebuilds a playable TrackObject per row.
 */
public class TracksQueueDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tracksqueue.db";
    private static final int DATABASE_VERSION = 2;
    public static final String TABLEname = "tracksqueue";

    public static final String ID = "ID";
    public static final String TITLE = "TITLE";
    public static final String ALBUM = "ALBUM";
    public static final String ALBUMID = "ALBUMID";
    public static final String THUMBURL = "THUMBURL";
    public static final String TRACKURL = "TRACKURL";
    public static final String DURATION = "DURATION";
    private Context context;

    public TracksQueueDB(Context context, String name,
                         SQLiteDatabase.CursorFactory factory, int version) {
        // The name and version arguments are ignored; the fixed name and version are always
        // used.
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: getdata reads by position, 0 for ID through 6 for DURATION, so
        // adding or moving a column here shifts every read.
        String CREATE_QUERY = "CREATE TABLE " + TABLEname + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +

                TITLE + " Text," + ALBUM + " Text," + ALBUMID + " Text," + THUMBURL + " Text," +
                TRACKURL + " Text," + DURATION + " Text)";

        db.execSQL(CREATE_QUERY);

        Log.d("success", "table created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Queued tracks are discarded on a version change; nothing is copied over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLEname); // drop the table
        onCreate(db); // create the table
    }

    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLEname);
        db.close();
    }

    public ArrayList<TrackObject> getdata() {
        ArrayList<TrackObject> array_list = new ArrayList<>();
        String selectQuery = "Select * FROM " + TABLEname;

        SQLiteDatabase db = this.getWritableDatabase(); // get the writable database
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            // Starting at the last row and appending reverses the query's order: rows returned as
            // A, B, C become [C, B, A].
            if (cursor.moveToLast()) {
                do {
                    TrackObject trackObject = new TrackObject(cursor.getString(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5),
                            Long.parseLong(cursor.getString(6)));
                    Log.d("Get DB SQLITE", "getdata: ");
                    Log.d(cursor.getString(0), "ID");
                    Log.d(cursor.getString(1), "TITLE:");
                    Log.d(cursor.getString(4), "THUMBURL:");
                    array_list.add(trackObject);
                } while (cursor.moveToPrevious());
            }
        }
        cursor.close();
        return array_list;
    }

    public void addTrack(TrackObject track) {
        //CREATING CONTENT VALUES AND ADDING ELEMENTS
        ContentValues values = new ContentValues();
        values.put(TITLE, track.getTitle());
        values.put(ALBUM, track.getAlbum());
        values.put(ALBUMID, track.getAlbumId());
        values.put(THUMBURL, track.getArtworkUrl());
        values.put(TRACKURL, track.getLinkStream());
        // String.valueOf gives the decimal text that getdata's Long.parseLong reads back, e.g.
        // 215000 becomes "215000".
        values.put(DURATION, String.valueOf(track.getDuration()));

        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLEname, null, values);
        db.close();    //TERIMINATED CONNECTION
        Log.d("Success", "Record inserted ");
        // Toast.makeText needs a thread with a Looper, so this must be called on the main thread
        // or another looper thread.
        Toast.makeText(context, R.string.track_added_to_playlist, Toast.LENGTH_SHORT).show();
    }
}
