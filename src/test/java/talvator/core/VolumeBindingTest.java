package talvator.core;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.android.gbr.facade.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolumeBindingTest {
    @Test
    public void volumeLayoutBindsThePercentageBothWays() {
        // Built as the library's mapper builds it from the inflated layout (the mapper waits on
        // bindings of other parts).
        VolumeControlsBinding binding = new VolumeSeekBarBinding(null, LayoutInflater.from(
                RuntimeEnvironment.getApplication()).inflate(ResourceIds.LayoutIds.volume_controls, null));
        PercentageModel model = new PercentageModel();
        model.setValue(140);
        binding.setViewModel(model);
        binding.executePendingBindings();
        assertEquals(100, binding.seekBar.getProgress());

        binding.seekBar.setProgress(30);
        assertEquals(30, model.getValue());
    }
}
