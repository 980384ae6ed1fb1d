package talvator.core;

/**
 * Implementers must handle both the confirm action and the cancel action.
 */
public interface ConfirmCancelListener {

    void onConfirmClick();

    void onCancel();
}
