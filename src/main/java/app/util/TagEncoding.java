/*
 * The tag encodings; DEFAULT is the only constant.
 */
package app.util;

public enum TagEncoding {
    DEFAULT
}
