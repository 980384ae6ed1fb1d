/*
 * Holds an ordered run of single positions, flagged as a closed loop when the builder sees at
 * least four positions and the first equals the last. The builder gathers positions while tracking
 * first, last and count. Adding another LinearPositions as a child, or combining with one,
 * escalates into a MultiLinearPositions. combine appends a single position to a fresh copy made
 * through builderFrom, and hands any other node type to that node's own combine.
 */
package talvator.core;

import java.util.LinkedList;
import java.util.List;

public class LinearPositions extends AbstractPosition<SinglePosition> {

	private static final long serialVersionUID = 1L;

	private final Boolean closedLoop;
	
	private LinearPositions(final List<SinglePosition> m, final boolean closedLoop) {
		super(m);
		this.closedLoop = closedLoop;
	}

	public boolean isClosedLoop()
	{
		return closedLoop;
	}

	public static class LinearPositionsBuilder implements AbstractPosition.Builder {

		private LinkedList<SinglePosition> positions = new LinkedList<>();
		private SinglePosition first = null;
		private SinglePosition last = null;
		private int count = 0;
		
		@Override
		public Builder addChild(GeometryNode m) {

			if (m instanceof SinglePosition)
			{
				return add((SinglePosition) m);
			}
			
			if (m instanceof LinearPositions) {
				// Switches to a multi-line builder: the positions gathered so far are built into
				// one LinearPositions and the given line becomes its sibling, so callers must keep
				// using the returned builder, not this one.
				return MultiLinearPositions.builder().addChild(build()).addChild(m);
			}
			
			throw new IllegalArgumentException("The position " + m + "cannot be a child of LinearPositions");
		}
		
		public LinearPositionsBuilder add(SinglePosition e) {
		
			positions.add(e);	
			
			if (first == null)
			{
				first = e;
			}
			
			last = e;
			count++;
			
			return this;
		}
		
		public LinearPositionsBuilder addAll(final Iterable<SinglePosition> m) {
			m.forEach( this::add);
			return this;
		}
		
		@Override
		public LinearPositions build() {
			
			// A ring needs at least four positions with the last one repeating the first
			boolean isClosed = count >= 4 && first.equals(last);
			
			// Example: A, B, C, A gives count 4 with first equal to last, so the line is closed;
			// A, B, A has count 3 and stays open even though it returns to its start.
			return new LinearPositions(positions, isClosed);
		}
	}
	
	@Override
	public GeometryNode combine(GeometryNode m2) {
		
		if (m2 instanceof SinglePosition) {
			return builderFrom(this)
					.add((SinglePosition) m2)
					.build();
		}
		
		if (m2 instanceof LinearPositions) {
			return MultiLinearPositions.builder()
			.add(this)
			.add((LinearPositions) m2)
			.build();
		}
		
		// Any other node type decides the result itself, receiving this line as its argument.
		return m2.combine(this);
	}
	
	
	public static LinearPositionsBuilder builder() {
		return new LinearPositionsBuilder();
	}
	
	public static LinearPositionsBuilder builderFrom(final LinearPositions m) {
		return builder()
				.addAll(m.getChildren());
	}
}
