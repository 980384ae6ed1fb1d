package talvator.core;

/** A symbol or outline style given to an external button. */
public interface SymbolStyle {
}
