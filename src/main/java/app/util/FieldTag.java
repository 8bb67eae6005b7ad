/*
 * A marker interface with no methods; FieldTagValue implements it.
 */
package app.util;

public interface FieldTag {
}
