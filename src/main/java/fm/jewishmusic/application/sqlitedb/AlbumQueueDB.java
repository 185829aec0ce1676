package fm.jewishmusic.application.sqlitedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.dataproviders.RecentAlbumsProvider;

import java.util.ArrayList;

/**
 * Stores album entries (title and thumbnail URL) in its own database file; rows get an
 * auto-increment ID in insertion order.
 */
public class AlbumQueueDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "albumqueue.db"; // database name
    private static final int DATABASE_VERSION = 1; // database version

    public static final String TABLEname = "albumqueue"; // table name

    // table columns

    public static final String ID = "ID";
    public static final String TITLE = "TITLE"; // Used for album Title
    public static final String THUMBURL = "THUMBURL";  // album thumb url

    Context context;
    public AlbumQueueDB(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version) {
        // The name and version arguments are ignored, so every instance opens the same file at
        // version 1.
        super(context, DATABASE_NAME, factory, DATABASE_VERSION); // name and version are always the fixed ones
        this.context = context;
    }

    // create table
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_QUERY = "CREATE TABLE " + TABLEname + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + TITLE + " Text," + THUMBURL + " Text)";

        db.execSQL(CREATE_QUERY); // create table
        Log.d("success", "table created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored albums rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLEname); // drop the table
        onCreate(db); // create the table
    }

    // delete all the albums in the table
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLEname);
        db.close(); // close the database
    }

    // get all the albums in the table
    public ArrayList<RecentAlbumsProvider> getdata() {
        ArrayList<RecentAlbumsProvider> Albumlist = new ArrayList<>(); // Array of albums
        String selectQuery = "Select * FROM " + TABLEname;

        SQLiteDatabase sd = this.getWritableDatabase(); // get writable database
        Cursor cursor = sd.rawQuery(selectQuery, null);
        // Rows are walked from last to first, so the list comes back newest-first, assuming the ID
        // order matches cursor order.
        if (cursor != null && cursor.getCount() > 0) { //parsing all rows from SELECT query
            if (cursor.moveToLast()) {
                do {
                    // adding to Albumlist
                    RecentAlbumsProvider a = new RecentAlbumsProvider(cursor.getString(0), cursor.getString(1),
                            "", cursor.getString(2));

                    // show in log
                    Log.d("Get DB SQLITE", "getdata: ");
                    // Log.d takes the tag first, so the column value is logged as the tag and the
                    // label as the message.
                    Log.d(cursor.getString(0), "ID");
                    Log.d(cursor.getString(1), "TITLE:");
                    Log.d(cursor.getString(2), "THUMBURL:");
                    Albumlist.add(a);  // add album object to array
                } while (cursor.moveToPrevious());
            }
        }
        cursor.close();
        return Albumlist; // return the array

    }

    // function to add a single queue album in the table in database
    public void addAlbum(RecentAlbumsProvider album) {

        //CREATING CONTENT VALUES AND ADDING ELEMENTS
        ContentValues values = new ContentValues();
        values.put(TITLE, album.getTitle());
        values.put(THUMBURL, album.getUrl());


        SQLiteDatabase sd = this.getWritableDatabase();
        sd.insert(TABLEname, null, values);
        sd.close();    //TERIMINATED CONNECTION
        Log.d("Success", "Record inserted ");
        // Needs a context able to show a Toast; the insert result is not checked, so the toast
        // shows even if the insert failed.
        Toast.makeText(context,R.string.track_added_to_playlist,Toast.LENGTH_SHORT).show();
    }
}
