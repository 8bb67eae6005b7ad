package base;

public final class ValueNode {
    public final int kind;
    public final boolean named;
    public ValueNode next;
    public Object value;

    public ValueNode(int kind, boolean named) {
        this.kind = kind;
        this.named = named;
    }
}
