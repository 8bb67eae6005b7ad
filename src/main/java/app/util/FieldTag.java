package app.util;

// The property class under which a field descriptor keeps its tag.
public interface FieldTag {
}
