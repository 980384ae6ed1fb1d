/*
 * Text widget that remembers the last value passed to f, reapplies it after a_ and l run, and
 * substitutes it for the first argument of b.
 */
package talvator.core;

import com.galdetix.android.widgets.TextWidget;

@Integration("TAK MapView integration")
public class ScaledWidget extends TextWidget {
  private float scale;

  private void applyScale() {
    f(this.scale);
  }

  @Override
  public void a_() {
    super.a_();
    applyScale();
  }

  @Override
  public boolean b(float first, float second) {
    return super.b(this.scale, second);
  }

  @Override
  public boolean f(float value) {
    this.scale = value;
    return super.f(value);
  }

  @Override
  protected void l() {
    super.l();
    applyScale();
  }
}
