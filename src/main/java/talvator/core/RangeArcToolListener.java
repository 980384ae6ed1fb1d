package talvator.core;

/**
 * Hears the range arc tool: a() tool ended, b() tool began, c() marker removed, d() marker moved,
 * e(old label 1, old label 2) arc bearing changed.
 */
public interface RangeArcToolListener {
    void a();

    void b();

    void c();

    void d();

    void e(double oldLabelValue1, double oldLabelValue2);
}
