// Stand-in for the host's parent widget (atak.core.aks): a widget holding child widgets.
package atak.core;

import java.util.ArrayList;
import java.util.List;

public class aks extends akm {
    private final List<akm> children = new ArrayList<>();

    public void a(akm child) {
        children.add(child);
    }

    public List<akm> k() {
        return children;
    }

    public void b(akm child) {
        children.remove(child);
    }
}
