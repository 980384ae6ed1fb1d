/*
 * Callback that receives the InteractionEvent of a selection.
 */
package talvator.core;

public interface SelectionCallback {

    void onSelected(InteractionEvent event);
}
