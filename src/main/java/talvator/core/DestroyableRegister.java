package talvator.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the Disposables of a component and disposes them all, newest first, when it is destroyed.
 */
public class DestroyableRegister {
    private final List<Disposable> disposables = new ArrayList<>();

    public synchronized void register(Disposable disposable) {
        disposables.add(disposable);
    }

    public void add(Disposable disposable) {
        register(disposable);
    }

    public void destroyAll() {
        List<Disposable> toDispose;
        synchronized (this) {
            toDispose = new ArrayList<>(disposables);
            disposables.clear();
        }
        for (int i = toDispose.size() - 1; i >= 0; i--) {
            toDispose.get(i).dispose();
        }
    }

    public void destroy() {
        destroyAll();
    }
}
