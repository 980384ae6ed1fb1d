/*
 * CountDownTimer that passes each tick and each finish to its registered listeners, then restarts
 * after every finish, so the countdown repeats until release stops it. Listeners are kept in two
 * plain lists. release cancels the timer and nulls both lists, so no add or remove call may follow
 * it.
 */
package talvator.core;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepeatingCountDownTimer extends CountDownTimer {
   private List<TimestampListener> tickListeners = new ArrayList<>();
   private List<FinishListener> finishListeners = new ArrayList<>();

   /**
    * For example, 10000 and 1000 give one cycle of about ten seconds with roughly one tick per
    * second before onFinish restarts it.
    */
   public RepeatingCountDownTimer(final long millisInFuture, final long countDownInterval) {
      super(millisInFuture, countDownInterval);
   }

   public void addOnFinishListener(FinishListener listener) {
      this.finishListeners.add(listener);
   }

   public void addTickListener(TimestampListener listener) {
      this.tickListeners.add(listener);
   }

   public void release() {
      // Cancel comes first so that no pending tick or finish callback reaches the lists after they
      // are nulled.
      this.cancel();
      this.tickListeners.clear();
      this.tickListeners = null;
      this.finishListeners.clear();
      this.finishListeners = null;
   }

   public void removeOnFinishListener(FinishListener listener) {
      this.finishListeners.remove(listener);
   }

   public void removeTickListener(TimestampListener listener) {
      this.tickListeners.remove(listener);
   }

   @Override
   public void onFinish() {
      // Iterates over a copy, so a listener may add or remove listeners, or call release(), during
      // this callback.
      Iterator<FinishListener> iterator = new ArrayList<>(this.finishListeners).iterator();

      while (iterator.hasNext()) {
         FinishListener listener = iterator.next();
         listener.onFinish();
      }

      // restart so the countdown repeats, unless a listener released the timer
      if (this.finishListeners != null) {
         this.start();
      }
   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Unlike onFinish, this loop walks the live list, so tick listeners must not add or remove
      // listeners here or ArrayList's iterator throws.
      Iterator<TimestampListener> iterator = this.tickListeners.iterator();

      while (iterator.hasNext()) {
         TimestampListener listener = iterator.next();
         listener.onTimestamp(millisUntilFinished);
      }
   }
}
