package talvator.core;

/**
 * Which empty fields a parser reads as null: unquoted ones (a,,b), quoted ones (a,"",b), both or
 * neither.
 */
public enum QuoteMode {
    EMPTY_SEPARATORS, EMPTY_QUOTES, BOTH, NEITHER
}
