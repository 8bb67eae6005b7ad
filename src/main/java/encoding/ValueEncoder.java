/*
 * Encodes a value into an output object passed as an untyped argument.
 */
package encoding;

public interface ValueEncoder {
    void encode(Object value, Object out);
}
