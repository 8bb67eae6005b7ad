package base;

public final class ValueNode {
    public ValueNode next;
    public Object value;

    // Neither argument is read.
    public ValueNode(int kind, boolean named) {
    }
}
