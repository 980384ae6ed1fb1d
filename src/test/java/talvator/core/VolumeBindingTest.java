package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.android.gbr.facade.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        // The icon, the bar and the volume-up icon sit side by side; down, muted and up look apart.
        UiAdaptersTest.assertShownApart(binding.getRoot(), binding.icon, binding.seekBar, binding.muteButton);
        binding.executePendingBindings();
        Bitmap down = TriCheckBoxTest.pixels(binding.icon.getDrawable());
        binding.seekBar.setProgress(0);
        binding.executePendingBindings();
        Bitmap muted = TriCheckBoxTest.pixels(binding.icon.getDrawable());
        Bitmap up = TriCheckBoxTest.pixels(binding.muteButton.getDrawable());
        assertFalse(down.sameAs(muted) || down.sameAs(up) || muted.sameAs(up));
    }
}
