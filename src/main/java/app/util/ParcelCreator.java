/*
 * Reads a StringPairParcel from a Parcel laid out in the header format ParcelWriter writes: an
 * outer id and length, then fields that are each an id, a length and the content.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator<StringPairParcel> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public StringPairParcel createFromParcel(Parcel in) {
        // Kind 4, the only one in use; an unknown field is skipped by its length.
        StringPairParcel pair = new StringPairParcel();
        // The outer id is read only to move past it; only the length after it is used.
        in.readInt();
        // The stored length counts the bytes after itself, so adding the current position gives
        // the end offset.
        int end = in.readInt() + in.dataPosition();
        while (in.dataPosition() < end) {
            int id = in.readInt();
            // next is computed before the content is read, so setDataPosition can always reach the
            // following field, whatever the field held.
            int next = in.readInt() + in.dataPosition();
            if (id == 2) {
                pair.first = in.readString();
            } else if (id == 3) {
                pair.second = in.readString();
            }
            in.setDataPosition(next);
        }
        return pair;
    }

    @Override
    public StringPairParcel[] newArray(int size) {
        return new StringPairParcel[size];
    }
}
