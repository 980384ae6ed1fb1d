/*
 * Confirm and cancel listener that can also be handed a list of strings.
 */
package talvator.core;

import java.util.List;

public interface StringListReceiver extends ConfirmCancelListener {

    void setItems(List<String> items);
}
