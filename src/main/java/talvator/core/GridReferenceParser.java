/*
 * Builds grid references from either one combined string (two grid letters followed by easting and
 * then northing digits) or from separate parts. parseCombined splits the string and zero-pads each
 * digit half to five places, then hands off to fromParts. fromParts validates each part through
 * inherited checks before it constructs the object.
 */
package talvator.core;

public class GridReferenceParser extends GridReference {
	private static final int DIGITS_PER_AXIS = 5;

	public GridReferenceParser(String gridLetters, long easting, long northing) {
		super(gridLetters, easting, northing);
	}

	public static GridReferenceParser parseCombined(String ngr) throws InvalidInputException {
		String gr;
		String easting;
		String northing;
		try {
			gr = ngr.substring(0, 2);
			String en = ngr.substring(2);

			// The digits must split into equal halves, so "SU1234567" (seven digits) is rejected,
			// while "SU123456" yields "123" and "456".
			if (en.length() % 2 != 0) {
				throw new InvalidInputException("Easting & northing must have same number of digits");
			}

			easting = ZeroPadding.padNumber(en.substring(0, en.length() / 2), DIGITS_PER_AXIS, false);
			northing = ZeroPadding.padNumber(en.substring(en.length() / 2), DIGITS_PER_AXIS, false);
		} catch (NumberFormatException | StringIndexOutOfBoundsException e) {
			throw new InvalidInputException("Unable to convert combined BNG into grid/easting/northing", e);
		}
		return fromParts(gr, easting, northing);
	}

	public static GridReferenceParser fromParts(String grid, String easting, String northing) throws InvalidInputException {
		long parsedEasting = parseEasting(easting);
		long parsedNorthing = parseNorthing(northing);
		checkReference(grid, true);
		return new GridReferenceParser(grid, parsedEasting, parsedNorthing);
	}

	@Override
	public String toString() {
		return String.format("{%s: easting=%s, northing=%s, gridReference=%s}", getClass().getSimpleName(), this.easting, this.northing, this.source);
	}
}
