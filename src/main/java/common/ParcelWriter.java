/*
 * Writes Parcel fields as an id, an int length and the content, filling in the length after the
 * content is written.
 */
package common;

import android.os.Parcel;

public final class ParcelWriter {
    // Returns where the content starts, after the length to be filled in.
    public static int beginHeader(Parcel out, int id) {
        out.writeInt(id);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void finishHeader(Parcel out, int start) {
        int end = out.dataPosition();
        // The placeholder int sits four bytes before start; for example, start 8 and end 20 writes
        // 12 there, then the position returns to 20.
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void writeString(Parcel out, int id, String value) {
        // A null string writes no header at all, so the field is simply absent from the parcel.
        if (value != null) {
            int start = beginHeader(out, id);
            out.writeString(value);
            finishHeader(out, start);
        }
    }
}
