/*
 * Carries an interactive's id, title and description, and can be written into a Parcel and rebuilt
 * from one.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One interactive item of an event.
 */
public class InteractiveNew implements Parcelable {
    public int id;
    public String title;
    public String description;

    public InteractiveNew() {
    }

    protected InteractiveNew(Parcel in) {
        // Reads must follow writeToParcel's order of id, then title, then description; reordering
        // either side mixes up the fields.
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
    }

    /**
     * A Parcelable type needs this public static CREATOR field for the framework to rebuild it.
     */
    public static final Creator<InteractiveNew> CREATOR = new Creator<InteractiveNew>() {
        @Override
        public InteractiveNew createFromParcel(Parcel in) {
            return new InteractiveNew(in);
        }

        @Override
        public InteractiveNew[] newArray(int size) {
            return new InteractiveNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }
}
