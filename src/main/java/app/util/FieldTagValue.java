/*
 * An immutable FieldTag that pairs an integer tag with its TagEncoding.
 */
package app.util;

public final class FieldTagValue implements FieldTag {
    public final int tag;
    public final TagEncoding encoding;

    public FieldTagValue(int tag, TagEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
