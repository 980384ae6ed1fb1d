package talvator.core;

import java.util.List;

/**
 * Positions node holding its child nodes in order.
 */
public abstract class AbstractPosition<C extends GeometryNode> implements GeometryNode {
    private static final long serialVersionUID = 1L;

    private final List<C> children;

    protected AbstractPosition(List<C> children) {
        this.children = children;
    }

    @Override
    public List<C> getChildren() {
        return children;
    }

    @Override
    public int size() {
        return children.size();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass() && children.equals(((AbstractPosition<?>) o).children);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }

    /** Collects child nodes and builds the positions node. */
    public interface Builder {
        Builder addChild(GeometryNode child);

        GeometryNode build();
    }
}
