package talvator.core;

/** Decides, before a line becomes a bean, whether the line is taken at all. */
public interface ParseOptions {
    boolean allowLine(String[] line);
}
