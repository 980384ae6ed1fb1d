/*
 * Keeps, for each map zoom level, the set of grids to render, and loads grid and labeler settings
 * from the "grids" section of the settings. A level's set is built lazily by getZoomGrids, or
 * built eagerly for levels 0 to 21 by buildAllZoomGrids. After that, addGrid, removeGrid and the
 * zoom-range setters patch the cached sets instead of rebuilding them. Subclasses supply the grid
 * collection, the set type and the default width. Methods that read the first or last cached level
 * need at least one level built beforehand.
 */
package talvator.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public abstract class GridManager<TGrid extends RenderRule, TZoomGrids extends ZoomGrids<TGrid>> {
    /**
     * Sorted by zoom, so firstKey and lastKey give the lowest and highest cached levels; these
     * serve as the upper bound for grids that have no max zoom.
     */
    private TreeMap<Integer, TZoomGrids> zoomGrids = new TreeMap<>();
    protected final Settings settings;

    public GridManager(Settings settings) {
        this.settings = settings;
    }

    private void addGridToZoom(TGrid grid, int zoom) {
        TZoomGrids grids = zoomGrids.get(zoom);
        // Uncached levels are skipped; a later build adds the grid from getGrids if the grid is
        // enabled and in range.
        if (grids != null)
            grids.add(grid);
    }

    private TZoomGrids buildZoomGrids(int zoom) {
        TZoomGrids grids = createZoomGrids(zoom);

        for (TGrid grid : getGrids()) {
            // Only enabled grids whose range covers this zoom are added, and the set is cached
            // even when it is empty.
            if (grid.isEnabled() && grid.inLevelRange(zoom)) {
                grids.add(grid);
            }
        }

        zoomGrids.put(zoom, grids);
        return grids;
    }

    private void loadLabelerSettings(GridSpec spec, String zone) {
        Boolean enabled = settings.getBoolean(false, "grids", zone, "labeler", "enabled");
        // An absent setting disables the labeler just as false does; any other absent key leaves
        // the spec's current value unchanged.
        spec.setEnabled(enabled != null && enabled);

        Integer minZoom = settings.getInteger(false, "grids", zone, "labeler", "min_zoom");
        if (minZoom != null)
            spec.setMinZoom(minZoom);

        Integer maxZoom = settings.getInteger(false, "grids", zone, "labeler", "max_zoom");
        if (maxZoom != null)
            spec.setMaxZoom(maxZoom);

        String color = settings.getString(false, "grids", zone, "labeler", "color");
        if (color != null)
            spec.setColor(RgbaColor.fromHex(color));

        Double size = settings.getDouble(false, "grids", zone, "labeler", "text_size");
        if (size != null)
            spec.setTextSize(size);

        Double buffer = settings.getDouble(false, "grids", zone, "labeler", "buffer");
        if (buffer != null)
            spec.setEdgeBuffer(buffer);

    }

    private void removeGridFromZoom(TGrid grid, int zoom) {
        TZoomGrids grids = zoomGrids.get(zoom);
        if (grids != null)
            grids.remove(grid);
    }

    protected void buildAllZoomGrids() {
        // Builds 22 levels, 0 through 21, and replaces any sets already cached for them.
        for(int level = 0; level <= 21; level++) {
            buildZoomGrids(level);
        }
    }

    public void removeGrid(TGrid grid) {
        // Disabled grids are ignored, so a second removal of the same grid does nothing.
        if (grid.isEnabled()) {
            grid.setEnabled(false);
            int min = grid.getMinLevel();
            Integer max = grid.getMaxLevel();
            if (max == null)
                max = zoomGrids.lastKey();

            for (int level = min; level <= max; level++) {
                removeGridFromZoom(grid, level);
            }
        }
    }

    public void removeGrids(Collection<TGrid> grids) {
        for (TGrid grid : grids) {
            removeGrid(grid);
        }
    }

    public void removeGrids(TGrid... grids) {
        removeGrids(Arrays.asList(grids));
    }

    public void addGrid(TGrid grid) {
        // The flag is set before patching, so a repeated add of an enabled grid does nothing.
        if (!grid.isEnabled()) {
            grid.setEnabled(true);
            int min = grid.getMinLevel();
            Integer max = grid.getMaxLevel();
            if (max == null)
                max = zoomGrids.lastKey();

            for (int level = min; level <= max; level++) {
                addGridToZoom(grid, level);
            }
        }
    }

    public void enableLabels() {
        for (TGrid grid : getGrids()) {
            final GridSpec spec = grid.getSelector();
            if (spec != null)
                spec.setEnabled(true);
        }
    }

    public void addGrids(Collection<TGrid> grids) {
        for (TGrid grid : grids) {
            addGrid(grid);
        }
    }

    public void addGrids(TGrid... grids) {
        addGrids(Arrays.asList(grids));
    }

    public abstract double getDefaultWidth();

    protected GeoRange createStyle(RgbaColor color, Double width, TGrid grid) {
        // A null color falls back to the grid's config, and a null or zero width falls back to its
        // raw value; createStyle(null, 0d, grid) uses both grid values.
        return GeoRange.of(color == null ? grid.getConfig() : color, width == null || width == 0d ? grid.getRawValue() : width);
    }

    public TZoomGrids getZoomGrids(int zoom) {
        TZoomGrids grids = zoomGrids.get(zoom);
        // The set for a level is built and cached the first time that level is requested.
        return grids == null ? buildZoomGrids(zoom) : grids;
    }

    public abstract Collection<TGrid> getGrids();

    protected void loadGridSettings(TGrid grid, String zone, Boolean enabled, GridSpec labeler) {
        // An explicit enabled argument takes priority, then the zone setting, then true when both
        // are absent.
        if (enabled == null) {
            enabled = settings.getBoolean(false, "grids", zone, "enabled");
            if (enabled == null)
                enabled = true;
        }

        grid.setEnabled(enabled);

        Integer minZoom = settings.getInteger(false, "grids", zone, "min_zoom");
        // Min zoom defaults to 0, while max zoom and both line scales may stay null.
        grid.setMinLevel(minZoom == null ? 0 : minZoom);
        grid.setMaxLevel(settings.getInteger(false, "grids", zone, "max_zoom"));
        grid.setMinScale(settings.getInteger(false, "grids", zone, "lines", "min_zoom"));
        grid.setMaxScale(settings.getInteger(false, "grids", zone, "lines", "max_zoom"));

        String color = settings.getString(false, "grids", zone, "color");
        grid.setConfig(color != null ? RgbaColor.fromHex(color) : RgbaColor.black());

        Double width = settings.getDouble(false, "grids", zone, "width");
        // A missing width takes the subclass default.
        grid.setValue(width == null ? getDefaultWidth() : width);

        if (labeler != null)
            loadLabelerSettings(labeler, zone);

        // The labeler is assigned even when it is null.
        grid.setSelector(labeler);
    }

    protected RgbaColor getColor(String group, String name) {
        String color = settings.getString(false, "grids", group, name, "color");
        return color != null ? RgbaColor.fromHex(color) : null;
    }

    protected Double getWidth(String group, String name) {
        return settings.getDouble(false, "grids", group, name, "width");
    }

    protected abstract TZoomGrids createZoomGrids(int zoom);

    public void setLabelBuffer(double buffer) {
        for (TGrid grid : getGrids()) {
            final GridSpec spec = grid.getSelector();
            if (spec != null)
                spec.setEdgeBuffer(buffer);
        }
    }


    /**
     * Sets the maximum zoom level that a grid will be rendered at
     *
     * @param grid     The grid to adjust
     * @param maxLevel Level to display up-to, {@code null} for unlimited
     */
    public void setMaxZoom(TGrid grid, Integer maxLevel) {
        int min = grid.getMinLevel();

        // Lowers the min so that it never exceeds the max: a min of 10 with maxLevel 6 gives the
        // range 6 to 6.
        if (maxLevel != null && min > maxLevel)
            min = maxLevel;

        this.setZoomRange(grid, min, maxLevel);
    }

    /**
     * Sets the minimum zoom level that a grid will be rendered at
     *
     * @param grid     The grid to adjust
     * @param minLevel Level to display from
     */
    public void setMinZoom(TGrid grid, int minLevel) {
        Integer max = grid.getMaxLevel();

        // Raises a lower max to minLevel: a max of 5 with minLevel 8 gives 8 to 8, while an
        // unlimited max stays null.
        if (max != null && max < minLevel)
            max = minLevel;

        this.setZoomRange(grid, minLevel, max);
    }

    public void setZoomRange(TGrid grid, int minLevel, Integer maxLevel) {
        // A null max means unlimited; otherwise an inverted range is rejected before any state
        // changes.
        if (maxLevel != null && maxLevel < minLevel)
            throw new IllegalArgumentException("Min zoom '" + minLevel + "' can not be larger than max zoom '" + maxLevel + "'");

        // firstKey and lastKey throw NoSuchElementException while no level is cached.
        final int lowestZoom = zoomGrids.firstKey(), highestZoom = zoomGrids.lastKey();
        final int currentMin = grid.getMinLevel();
        // The old upper end, clamped to the highest cached level.
        final Integer currentMax = grid.getMaxLevel() == null ? highestZoom : Math.min(grid.getMaxLevel(), highestZoom);

        grid.setMinLevel(minLevel);
        grid.setMaxLevel(maxLevel);

        // A disabled grid belongs to no cached set, so only its new range is stored.
        if (!grid.isEnabled())
            return;

        // The new range, clamped to the cached levels.
        final int internalMin = Math.max(minLevel, lowestZoom), internalMax = maxLevel == null ? highestZoom : Math.min(maxLevel, highestZoom);
        // The overlap of the old and new ranges; levels inside it already hold the grid and are
        // left alone.
        final int internalCurrentMin = Math.max(internalMin, currentMin), internalCurrentMax = Math.min(internalMax, currentMax);

        if (internalCurrentMin <= internalCurrentMax) { //Overlaps
            // With levels 0 to 21 cached, an old range 5..10 and a new range 8..15 overlap at
            // 8..10; the loop runs 5..15, removes the grid from 5..7 and adds it to 11..15.
            for(int level = Math.min(internalMin, currentMin), maxLvl = Math.max(internalMax, currentMax); level <= maxLvl; level++) {
                if (level < internalCurrentMin || level > internalCurrentMax) {
                    if (level >= internalMin && level <= internalMax) {
                        addGridToZoom(grid, level);
                    } else
                        removeGridFromZoom(grid, level);
                }
            }
        } else { // No overlap
            // For disjoint ranges, such as old 2..4 and new 10..12, the whole old range is cleared
            // and then the whole new range filled. currentMin is not clamped, but removal skips
            // uncached levels.
            for(int level = currentMin; level <= currentMax; level++) {
                removeGridFromZoom(grid, level);
            }

            for(int level = internalMin; level <= internalMax; level++) {
                addGridToZoom(grid, level);
            }
        }
    }
}
