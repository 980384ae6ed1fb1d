/*
 * Extends ConfirmCancelListener with one callback that takes two annotated strings.
 */
package talvator.core;

import atak.core.aqq;

public interface StringPairCallback extends ConfirmCancelListener {
	void onStringPair(@aqq String first, @aqq String second);
}
