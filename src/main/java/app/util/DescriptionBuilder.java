/*
 * Builds a text description of the form name{v1, v2} from a singly linked list of ValueNode
 * entries that hangs off a placeholder head.
 */
package app.util;

import base.ValueNode;

public final class DescriptionBuilder {
    public final String name;
    public final ValueNode head = new ValueNode(0, false);
    public Object tail = head;

    public DescriptionBuilder(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(name).append('{');
        // head holds no value, so the walk starts at head.next; with no nodes after head the
        // result is name{}.
        for (ValueNode node = head.next; node != null; node = node.next) {
            // The separator is added only when another node follows, so the output has no trailing
            // comma.
            out.append(node.value).append(node.next != null ? ", " : "");
        }
        return out.append('}').toString();
    }
}
