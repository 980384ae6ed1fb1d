/*
 * Enum with three constants: FINITE, FINITE_AND_INFINITE and FINITE_AND_NAN.
 */
package talvator.core;

public enum FiniteMode {FINITE, FINITE_AND_INFINITE, FINITE_AND_NAN}
