/*
 * Callback that receives the new overlay colour as an int.
 */
package talvator.core;

public interface OverlayColourListener {
    void onOverlayColourChanged(int newColour);
}
