/*
 * A collection geometry of line strings under the MULTILINESTRING type. Its methods rename the
 * TypedCollection item methods as line methods. The Z and M flags come from the constructor
 * arguments, from the given lines through GeometryUtils, from the single line, or from the source
 * collection.
 */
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

	public MultiLineGeometry(final List<LineStringGeometry> lines) {
		this(GeometryUtils.hasZ(lines), GeometryUtils.hasM(lines));
		this.addLines(lines);
	}

	public MultiLineGeometry(final LineStringGeometry line) {
		this(line.hasZ(), line.hasM());
		this.addLine(line);
	}

	/**
	 * Adds the result of each line's copy() rather than the line itself, so the new collection
	 * does not hold the source's line objects.
	 */
	public MultiLineGeometry(final MultiLineGeometry other) {
		this(other.hasZ(), other.hasM());

		for (final LineStringGeometry shape : other.getLines()) {
			final LineStringGeometry p = (LineStringGeometry) shape.copy();
			this.addLine(p);
		}
	}

	public void addLine(final LineStringGeometry item) {
		this.addItem(item);
	}

	public void setLines(final List<LineStringGeometry> items) {
		this.setItems(items);
	}

	public LineStringGeometry getLine(final int i) {
		return super.getItem(i);
	}

	public List<LineStringGeometry> getLines() {
		return this.getItems();
	}

	public int getLineCount() {
		return this.getItemCount();
	}

	public void addLines(final List<LineStringGeometry> items) {
		this.addItems(items);
	}

	@Override
	public Shape copy() {
		// Goes through the copying constructor, so the lines are copied as well as the collection.
		return new MultiLineGeometry(this);
	}
}
