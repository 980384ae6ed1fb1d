/*
 * Callback that receives one boolean value when something changes.
 */
package talvator.core;

public interface BooleanListener {

    void onChanged(boolean flag);
}
