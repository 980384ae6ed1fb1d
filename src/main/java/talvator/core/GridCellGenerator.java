package talvator.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Generates Grid cells when given requested bounds and cell size
 */
public class GridCellGenerator extends AbstractLabelItem {
	/**
	 * Defaults
	 */
	public GridCellGenerator() {
		super();
	}

	//no label size or buffer
	public GridCellGenerator(int minZoom, RgbaColor labelColor) {
		super(minZoom, labelColor);
	}	

	//no label buffer
	public GridCellGenerator(int minZoom, RgbaColor labelColor, double labelSize) {
		super(minZoom, labelColor, labelSize);
	}
	
	
	
	public GridCellGenerator(int minZoom, RgbaColor labelColor, double labelSize, double sideBuffer) {
		super(minZoom, labelColor, labelSize, sideBuffer);
	}	
	public GridCellGenerator(int minZoom, Integer maxZoom, RgbaColor labelColor) {
		super(minZoom, maxZoom, labelColor);
	}

	//no label buffer
	public GridCellGenerator(int minZoom, Integer maxZoom, RgbaColor labelColor, double labelSize) {
		super(minZoom, maxZoom, labelColor, labelSize);
	}
	
	public GridCellGenerator(int minZoom, Integer maxZoom, RgbaColor labelColor, double labelSize, double sideBuffer) {
		super(minZoom, maxZoom, labelColor, labelSize, sideBuffer);
	}
	
	//constructors with explicit visibility
	public GridCellGenerator(boolean visible, int minZoom, Integer maxZoom, RgbaColor labelColor) {
		super(visible, minZoom, maxZoom, labelColor);
	}
	
	public GridCellGenerator(boolean visible, int minZoom, Integer maxZoom, RgbaColor labelColor, double labelSize) {
		super(visible, minZoom, maxZoom, labelColor, labelSize);
	}
	
	public GridCellGenerator(boolean visible, int minZoom, Integer maxZoom, RgbaColor labelColor, double labelSize, double sideBuffer) {
		super(visible, minZoom, maxZoom, labelColor, labelSize, sideBuffer);
	}
	
	/**
	 * Builds one item per grid cell covering the given bounds
	 */
	@Override
	public List<StyledItem> buildItems(GeoBounds2 bounds, Attributes attributes) {
		// The list stays empty when the aligned minimum exceeds the maximum on either axis.
		List<StyledItem> retval = new ArrayList<>();
		
		// The one cell size is used for both axes, so every cell is square in coordinate units.
		final double xStart = attributes.getPrecision();
		
		//sets lower left and upper right of grid to align with gridded multicell range
		GeoBounds2 gridBound = bounds.alignToGrid(xStart);
		double xMin = gridBound.getMinX();
		double xMax = gridBound.getMaxX();
		double yMin = gridBound.getMinY();
		double yMax = gridBound.getMaxY();		
		
		//use coordinate grid alignment such that 1 degree boxes align with decimal degree values (i.e. 12, 12) etc
		double xCurrent, yCurrent;
		// The loop only ends if snapToGrid returns a value above its input. The <= means a start
		// equal to the max edge still yields a cell. With steps of one cell, bounds 10..12 and
		// size 1 give columns at 10, 11 and 12, the last reaching 13.
		for(xCurrent = xMin; xCurrent <= xMax; xCurrent = BngCoordinates.snapToGrid(xCurrent, xStart)) {
			for(yCurrent = yMin; yCurrent <= yMax; yCurrent = BngCoordinates.snapToGrid(yCurrent, xStart)) {
				GeoBounds2 grid = GeoBounds2.of(xCurrent, yCurrent, xCurrent + xStart, yCurrent + xStart);
				final UnitPoint overlayPoint = grid.getCenter();
				// The code is taken from the centre, which lies strictly inside this cell, not on
				// an edge shared with neighbours.
				final GarsCodec gridCell = GarsCodec.fromPoint(overlayPoint);
				final String labelText;
				/**
				 * Use lat/lon labels if in Degrees mode, otherwise use GARS code
				 */
				switch(attributes) {
				case ONE_DEGREE:
				case FIVE_DEGREE:
				case TEN_DEGREE:
				case TWENTY_DEGREE:
					// Degree labels name the lower-left corner, x before y, not the centre used
					// for the GARS code.
					labelText = BngCoordinates.formatLatLon(xCurrent, yCurrent);
					break;
					
				default:
					//set label text to use default GARS code labels
					labelText = gridCell.coordinate(attributes);
					break;
				}
		
				/**
				 * Providing center point, bounds, grid label, and attributes permits child implementations to define custom overlay behaviors.
				 */
				
				final StyledItem newItem = new StyledItem(labelText, overlayPoint, grid, attributes, gridCell);
				retval.add(newItem);
			}
		}

		return retval;
	}

}
