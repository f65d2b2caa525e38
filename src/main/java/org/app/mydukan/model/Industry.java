package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An industry the user works in: a selectable item (id, name) that is parcelled with the User.
 */
public class Industry extends SelectableItem implements Parcelable {

    public Industry() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Industry(Parcel in) {
        id = in.readString();
        name = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Parcelable.Creator<Industry> CREATOR = new Parcelable.Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel in) {
            return new Industry(in);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };
}
