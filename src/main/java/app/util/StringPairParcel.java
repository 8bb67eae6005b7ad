/*
 * Parcelable holding two nullable strings, written as fields 2 and 3 inside a header block;
 * CREATOR rebuilds instances.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelWriter;
import parcelable.BaseParcelable;

public final class StringPairParcel extends BaseParcelable {
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new ParcelCreator(4);
    public String first;
    public String second;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value returned here must be passed to finishHeader after every field is written.
        int size = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 2, this.first);
        ParcelWriter.writeString(dest, 3, this.second);
        ParcelWriter.finishHeader(dest, size);
    }
}
