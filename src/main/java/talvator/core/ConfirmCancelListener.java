/*
 * Callback pair for a confirm action and a cancel action.
 */
package talvator.core;

public interface ConfirmCancelListener {

    void onConfirm();

    void onCancel();
}
