/*
 * Supplies French words to the localized boolean converter: the accepted spellings for true and
 * false, with "vrai" and "faux" as the default text for each.
 */
package talvator.core;

public class FrenchBooleanConverter<T, I> extends LocalizedBooleanConverter<T, I> {
    private final static String[] TRUE_VALUES = {"vrai", "oui", "o", "1", "v"};
    private final static String[] FALSE_VALUES = {"faux", "non", "n", "0", "f"};

	@Override
	protected String[] getFalseValues() {
		return FALSE_VALUES;
	}

	@Override
	protected String[] getTrueValues() {
		return TRUE_VALUES;
	}

	@Override
	protected String getDefaultFalse() {
		return "faux";
	}

	@Override
	protected String getDefaultTrue() {
		return "vrai";
	}
}
