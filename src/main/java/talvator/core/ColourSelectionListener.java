package talvator.core;

/**
 * Told by the colour grid when a block has been picked.
 */
public interface ColourSelectionListener {
    void onColourSelected();
}
