// Stand-in for the host's map widget base (atak.core.akm): a named widget and its listener kinds.
package atak.core;

public abstract class akm {
    /** Press listener. */
    public interface a {
        void a(akm widget, ant event);
    }

    /** Tap (click) listener. */
    public interface c {
        void a(akm widget);
    }

    /** Visibility listener. */
    public interface e {
        void a(akm widget, boolean visible);
    }

    /** Text-format (size) listener. */
    public interface i {
        void a_(akm widget);
    }

    private String name;

    public void e(String name) {
        this.name = name;
    }

    public String y() {
        return name;
    }
}
