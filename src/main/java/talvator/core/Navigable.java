package talvator.core;

/** A drop-down page PageStack can return to, shown again with its payload. */
public interface Navigable {
    void navigate(Object payload, boolean back);
}
