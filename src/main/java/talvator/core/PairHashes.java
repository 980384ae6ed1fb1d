/*
 * Hashes two ints by boxing them into a Kotlin Pair and taking its hashCode.
 */
package talvator.core;

import kotlin.Pair;

public final class PairHashes {

    public static final int pairHash(int first, int second) {
        return new Pair<>(first, second).hashCode();
    }
}
