package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepeatingCountDownTimerTest {

    @Test
    public void ticksThenFinishesAndStartsAgain() {
        List<Long> ticks = new ArrayList<>();
        int[] finishes = {0};
        RepeatingCountDownTimer timer = new RepeatingCountDownTimer(1000, 400);
        timer.addTickListener(ticks::add);
        timer.addOnFinishListener(() -> finishes[0]++);

        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(Arrays.asList(1000L, 600L, 200L), ticks);
        assertEquals(0, finishes[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finishes[0]);
        assertEquals(Arrays.asList(1000L, 600L, 200L, 1000L), ticks);
        timer.release();
    }

    @Test
    public void aFinishListenerMayReleaseTheTimer() {
        List<Long> ticks = new ArrayList<>();
        RepeatingCountDownTimer timer = new RepeatingCountDownTimer(1000, 400);
        timer.addTickListener(ticks::add);
        timer.addOnFinishListener(timer::release);

        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Arrays.asList(1000L, 600L, 200L), ticks);
    }
}
