/*
 * Long-click listener that hands the view and the position fixed at construction to a Callback,
 * returning its answer as whether the event was consumed.
 */
package talvator.core;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
  final int position;
  final Callback handler;


  public LongClickListener(Callback handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View v) {
    return handler.handleLongClick(position, v);
  }

  public interface Callback {
    boolean handleLongClick(int position, View v);
  }
}
