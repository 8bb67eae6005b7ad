/*
 * Loading this class registers three FieldTag descriptors, with tag values 1, 2 and 3 and DEFAULT
 * encoding, in DescriptorSupport. It also exposes a single shared encoder instance whose encode
 * call rejects every value it is given.
 */
package app.util;

import descriptors.DescriptorSupport;
import encoding.ValueEncoder;

public final class ConverterRegistry implements ValueEncoder {

    /**
     * The static block below runs once, when the class is initialised, before INSTANCE can be read
     * by callers.
     */
    public static final ConverterRegistry INSTANCE = new ConverterRegistry();

    static {
        DescriptorSupport.register(DescriptorSupport.describe(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));

        DescriptorSupport.register(DescriptorSupport.describe(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));

        DescriptorSupport.register(DescriptorSupport.describe(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
    }

    @Override
    public void encode(Object value, Object out) {
        // Every call ends in an exception built from value; out is never read.
        throw DescriptorSupport.unsupported(value);
    }
}
