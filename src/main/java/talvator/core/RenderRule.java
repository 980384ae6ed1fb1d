/*
 * Mutable settings for one rendering rule: optional scale and level bounds, an enabled flag, an
 * optional GridSpec selector, and a GeoRange that holds color and width. settings starts as a new
 * GeoRange, and setSettings replaces null with a fresh one, so the color and width accessors can
 * always dereference it.
 */
package talvator.core;

public class RenderRule {

  private Integer maxLevel;
  private Integer maxScale;
  private Integer minScale;
  private boolean enabled;
  private GridSpec selector;
  private GeoRange settings = new GeoRange();
  private int minLevel;

  public RgbaColor getConfig() {
    return getSettings().getColor();
  }

  public double getSampledValue() {
    return hasSelector() ? selector.getEdgeBuffer() : 0D;
  }

  public GridSpec getSelector() {
    return selector;
  }

  public Integer getMaxScale() {
    // Falls back to maxLevel; the result is null when neither bound is set.
    return maxScale == null ? getMaxLevel() : maxScale;
  }

  public int getMinScale() {
    // Falls back to minLevel, which defaults to 0; with minScale null and minLevel 3 this returns
    // 3.
    return minScale != null ? minScale : getMinLevel();
  }

  public Integer getMaxLevel() {
    return maxLevel;
  }

  public int getMinLevel() {
    return minLevel;
  }

  public GeoRange getSettings() {
    return settings;
  }

  public double getRawValue() {
    return getSettings().getWidth();
  }

  public boolean hasSelector() {
    return selector != null;
  }

  public boolean hasMaxScale() {
    return maxScale != null;
  }

  public boolean hasMinScale() {
    return minScale != null;
  }

  public boolean hasMaxLevel() {
    return maxLevel != null;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Without a selector this is false and the selector is never touched; otherwise the selector
   * must be enabled and accept the level.
   */
  public boolean matches(int level) {
    return hasSelector() && selector.isEnabled() && selector.isInRange(level);
  }

  public boolean inScaleRange(int scale) {

    // Reads the raw scale fields, not the getters with their level fallback, and treats a null
    // bound as open. Both ends are inclusive: with bounds 5 and 10, both 5 and 10 pass and 11
    // fails.
    if (minScale == null || scale >= minScale) {
      if (maxScale == null || scale <= maxScale) {
        return true;
      }
    }

    return false;
  }

  public boolean inLevelRange(int level) {

    // minLevel is a primitive that starts at 0, so a negative level fails unless a lower minimum
    // is set.
    if (level >= minLevel) {
      if (maxLevel == null || level <= maxLevel) {
        return true;
      }
    }

    return false;
  }

  public void setConfig(RgbaColor config) {
    getSettings().setColor(config);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setSelector(GridSpec selector) {
    this.selector = selector;
  }

  public void setMaxScale(Integer maxScale) {
    this.maxScale = maxScale;
  }

  public void setMinScale(Integer minScale) {
    this.minScale = minScale;
  }

  public void setMaxLevel(Integer maxLevel) {
    this.maxLevel = maxLevel;
  }

  public void setMinLevel(int minLevel) {
    this.minLevel = minLevel;
  }

  public void setSettings(GeoRange settings) {
    this.settings = settings != null ? settings : new GeoRange();
  }

  public void setValue(double value) {
    getSettings().setWidth(value);
  }
}
