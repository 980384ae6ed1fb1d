/*
 * Fixed palette of icon colors, each carrying a display label. toString returns the label, and
 * getColor passes the same label to the icons package's b.a call and returns that call's int
 * result.
 */
package talvator.core;

import androidx.annotation.NonNull;

public enum IconColor {
	WHITE("White"),
	YELLOW("Yellow"),
	ORANGE("Orange"),
	MAGENTA("Magenta"),
	RED("Red"),
	MAROON("Maroon"),
	PURPLE("Purple"),
	DRKBLUE("Dark Blue"),
	BLUE("Blue"),
	CYAN("Cyan"),
	TEAL("Teal"),
	GREEN("Green"),
	DRKGREEN("Dark Green"),
	BROWN("Brown");

	private final String label;

	IconColor(String label) {
		this.label = label;
	}

	public static int colorFromName(String name) {
		return com.galdetix.android.icons.b.a(name);
	}

	public int getColor() {
		return com.galdetix.android.icons.b.a(this.label);
	}

	@Override
	@NonNull
	public String toString() {
		return this.label;
	}
}
