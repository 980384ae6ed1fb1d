package talvator.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions of several lines.
 */
public class MultiLinearPositions extends AbstractPosition<LinearPositions> {
    private static final long serialVersionUID = 1L;

    private MultiLinearPositions(List<LinearPositions> lines) {
        super(lines);
    }

    /** A further line is appended after this one's lines. */
    @Override
    public GeometryNode combine(GeometryNode other) {
        if (other instanceof LinearPositions) {
            MultiLinearPositionsBuilder builder = builder();
            getChildren().forEach(builder::add);
            return builder.add((LinearPositions) other).build();
        }
        throw new IllegalArgumentException("The position " + other + " cannot be combined with MultiLinearPositions");
    }

    public static MultiLinearPositionsBuilder builder() {
        return new MultiLinearPositionsBuilder();
    }

    public static class MultiLinearPositionsBuilder implements AbstractPosition.Builder {
        private final List<LinearPositions> lines = new ArrayList<>();

        public MultiLinearPositionsBuilder add(LinearPositions line) {
            lines.add(line);
            return this;
        }

        @Override
        public MultiLinearPositionsBuilder addChild(GeometryNode child) {
            if (child instanceof LinearPositions) {
                return add((LinearPositions) child);
            }
            throw new IllegalArgumentException("The position " + child + " cannot be a child of MultiLinearPositions");
        }

        @Override
        public MultiLinearPositions build() {
            return new MultiLinearPositions(lines);
        }
    }
}
