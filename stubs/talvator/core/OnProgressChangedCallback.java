// Stand-in for the seek-bar progress callback the data-binding compiler generates: a progress change
// handed to the binding with the id of the expression that set it.
package talvator.core;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class OnProgressChangedCallback implements SeekBarBindingAdapter.OnProgressChanged {
    final Listener listener;
    final int sourceId;

    public OnProgressChangedCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        listener._internalCallbackOnProgressChanged(sourceId, seekBar, progress, fromUser);
    }

    public interface Listener {
        void _internalCallbackOnProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser);
    }
}
