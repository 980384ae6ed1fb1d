package talvator.core;

/** Told when an external button is saved, deleted or renamed. */
public interface ItemListener {
    void onItemChanged(ButtonItem item);
}
