package talvator.core;

import java.util.List;

public class MultiLineGeometry extends TypedCollection<LineStringGeometry> {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to no Z and no M.
	 */
	public MultiLineGeometry() {
		this(false, false);

	}

	public MultiLineGeometry(final boolean hasZ, final boolean hasM) {
		super(GeometryType2.MULTILINESTRING, hasZ, hasM);
	}

	/**
	 * Flags come from all the given lines before the lines are added.
	 */
	public MultiLineGeometry(final List<LineStringGeometry> points) {
		this(GeometryUtils.hasZ(points), GeometryUtils.hasM(points));
		this.addPoints(points);
	}

	public MultiLineGeometry(final LineStringGeometry point) {
		// Takes both flags from the single line.
		this(point.hasZ(), point.hasM());
		this.addPoint(point);
	}

	/**
	 * Deep copy: each line is copied, so changes to this collection do not reach the source. The
	 * cast is needed because copy() returns Shape.
	 */
	public MultiLineGeometry(final MultiLineGeometry other) {
		this(other.hasZ(), other.hasM());

		for (final LineStringGeometry shape : other.getPoints()) {
			final LineStringGeometry p = (LineStringGeometry) shape.copy();
			this.addPoint(p);
		}
	}

	public void addPoint(final LineStringGeometry item) {
		this.addItem(item);
	}

	public void setPoints(final List<LineStringGeometry> items) {
		this.setItems(items);
	}

	public LineStringGeometry getPoint(final int i) {
		return super.getItem(i);
	}

	public List<LineStringGeometry> getPoints() {
		return this.getItems();
	}

	public int getLineCount() {
		return this.getItemCount();
	}

	public void addPoints(final List<LineStringGeometry> items) {
		this.addItems(items);
	}

	@Override
	public Shape copy() {
		return new MultiLineGeometry(this);
	}
}
