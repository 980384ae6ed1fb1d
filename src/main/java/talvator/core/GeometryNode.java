/*
 * A serializable tree-node interface that exposes its children, a size, and a way to combine with
 * another node.
 */
package talvator.core;

import java.io.Serializable;
import java.util.List;

public interface GeometryNode extends Serializable {
	List<? extends GeometryNode> getChildren();

	int size();

	GeometryNode combine(GeometryNode other);
}
