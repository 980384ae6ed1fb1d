/*
 * Callback that is told which TriCheckBox changed and its new CheckState.
 */
package talvator.core;

import com.galdetix.android.gbr.facade.ui.checkbox.TriCheckBox;

public interface TriCheckBoxListener {
    public void onCheckChanged(TriCheckBox triCheckBox, CheckState checkState);
}
