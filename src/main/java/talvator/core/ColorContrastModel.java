/*
 * Read-only data-binding model for a colour swatch: title, optional label, main colour and, from
 * the longer constructor, a second colour. getTextColour derives a readable text colour from the
 * main colour through the injected ContrastCalculator.
 */
package talvator.core;

import android.graphics.Color;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ColorContrastModel extends BaseObservable {

    private final String title;
    private final String label;
    private final int colour;
    private final ContrastCalculator contrastCalculator;
    /**
     * Stays null when the four-argument constructor is used.
     */
    private Integer optionalColour;

    public ColorContrastModel(String title, String label, int colour, ContrastCalculator contrastCalculator) {
        this.title = title;
        this.label = label;
        this.colour = colour;
        this.contrastCalculator = contrastCalculator;
    }

    public ColorContrastModel(String title, String label, int colour, Integer optionalColour, ContrastCalculator contrastCalculator) {
        this(title, label, colour, contrastCalculator);
        this.optionalColour = optionalColour;
    }

    /**
     * Only contrast against black is measured: if it is 4.5 or more the text is black, otherwise
     * white, with no check on white. For example, a calculator result of 3.0 gives white.
     */
    public int pickReadableText(int backgroundColor) {
        final int BLACK = Color.BLACK;
        final int WHITE = Color.WHITE;
        final double MIN_CONTRAST = 4.5;

        double contrastWithBlack = contrastCalculator.calculateContrast(BLACK, backgroundColor);
        return contrastWithBlack >= MIN_CONTRAST ? BLACK : WHITE;
    }

    @Bindable
    public int getColour() {
        return this.colour;
    }

    @Bindable
    public Integer getOptionalColour() {
        return this.optionalColour;
    }

    @Bindable
    public String getLabel() {
        return this.label;
    }

    @Bindable
    public String getTitle() {
        return this.title;
    }

    @Bindable
    public int getTextColour() {
        return pickReadableText(this.colour);
    }

    /**
     * A null or empty label both count as no label.
     */
    @Bindable
    public boolean hasLabel() {
        return this.label != null && !this.label.isEmpty();
    }
}
