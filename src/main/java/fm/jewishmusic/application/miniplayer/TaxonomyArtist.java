/*
 * Holds an artist's numeric id and raw title so it can be passed between Android components as a
 * Parcelable. The parcel constructor reads a long and then a string, the same order writeToParcel
 * writes them, so any field added or reordered on one side must change on the other too. The title
 * is stored exactly as given and decoded from HTML only when it is read.
 */
package fm.jewishmusic.application.miniplayer;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

public class TaxonomyArtist implements Parcelable
{
    private long    Id;
    private String  title;

    public TaxonomyArtist()
    {
    }

    public TaxonomyArtist(long id, String title)
    {
        Id     = id;
        this.title  = title;
    }


    private TaxonomyArtist(Parcel in)
    {
        //read the values in the same order used when writing
        Id     = in.readLong();
        title  = in.readString();
    }


    public long getId() {
        return Id;
    }


    public void setId(long id) {
        Id = id;
    }


    public String getTitle() {
        // Html.fromHtml runs on every call and turns entities such as &amp; into plain characters;
        // toString goes through here, so lists that print the object show the decoded name.
        return Html.fromHtml(title).toString();
    }


    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(Id);
        dest.writeString(title);
    }


    public static final Parcelable.Creator<TaxonomyArtist> CREATOR = new Parcelable.Creator<TaxonomyArtist>() {
        @Override
        public TaxonomyArtist createFromParcel(Parcel source) {
            return new TaxonomyArtist(source);
        }


        @Override
        public TaxonomyArtist[] newArray(int size) {
            return new TaxonomyArtist[size];
        }
    };


    @Override
    public String toString() {
        return getTitle();
    }
}
