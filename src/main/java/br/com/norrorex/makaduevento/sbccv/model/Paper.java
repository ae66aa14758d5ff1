/*
 * Paper record that Android can pass between components as a Parcelable, writing and reading its
 * fields one after another in a fixed order.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object for receive a paper.
 *
 */
public class Paper implements Parcelable {
    public int id;
    public int event_id;
    public String title;
    public String reference;
    public String authors;
    public String Abstract;
    public String created_at;
    public String updated_at;
    public String institution;
    public String main_author;
    public boolean ended;

    public Paper() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * would put values into the wrong fields.
     */
    protected Paper(Parcel in) {
        this.id = in.readInt();
        this.event_id = in.readInt();
        this.title = in.readString();
        this.reference = in.readString();
        this.authors = in.readString();
        this.Abstract = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.institution = in.readString();
        this.main_author = in.readString();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        this.ended = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild Paper objects and arrays from a Parcel, and each object goes
     * through the protected constructor.
     */
    public static final Creator<Paper> CREATOR = new Creator<Paper>() {
        @Override
        public Paper createFromParcel(Parcel in) {
            return new Paper(in);
        }

        @Override
        public Paper[] newArray(int size) {
            return new Paper[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.event_id);
        dest.writeString(this.title);
        dest.writeString(this.reference);
        dest.writeString(this.authors);
        dest.writeString(this.Abstract);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.institution);
        dest.writeString(this.main_author);
        // Writes 1 for true and 0 for false, matching the read in the constructor.
        dest.writeByte((byte) (this.ended ? 1 : 0));
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String anAbstract) {
        Abstract = anAbstract;
    }
}
