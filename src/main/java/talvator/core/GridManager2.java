/*
 * Builds one GridLayer for each of seven grid types, from twenty degrees down to five minutes,
 * keeps them in a map keyed by type, and offers per-type control of visibility, line colour,
 * opacity, labels and zoom ranges. Constructors first create and style every layer through
 * setupLayer, then call buildAllZoomGrids after all layers exist. When the grids.propagate setting
 * is true, a shared map carries each type's colour and width on to later layers that leave them
 * unset. Most setters look up the layer or its labeler by type and delegate; the bulk and varargs
 * forms loop over the single-type form.
 */
package talvator.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Manages groups of {@link GridLayer}. Each layer can be visible, styled,
 * labeled, intervaled, and visible within a range of zoom levels.
 */
public class GridManager2 extends GridManager<GridLayer, BoundedQueue> {

    /**
     * Filled only by setupLayer, one entry per type set up in initLayers; getLayer returns null
     * for any other Attributes value.
     */
    private Map<Attributes, GridLayer> gridLayers = new HashMap<>();

    /**
     * Passes null visibility into each layer's settings load instead of forcing a value, then
     * builds the zoom grids.
     */
    public GridManager2() {
        super(GridSettings.getDefaults());
        this.initDefaults();
        this.buildAllZoomGrids();
    }

    public GridManager2(Attributes... initial) {
        this(Arrays.asList(initial));
    }

    /**
     * Creates every layer hidden, then shows only the listed types; an empty collection leaves all
     * of them hidden, and a repeated type is just shown twice.
     */
    public GridManager2(Collection<Attributes> initial) {
        super(GridSettings.getDefaults());
        this.initLayers(false);

        for (final Attributes type : initial) {
            this.getLayer(type).setVisible(true);
        }

        this.buildAllZoomGrids();
    }

    public static GridManager2 of(Attributes... initial) {
        return new GridManager2(initial);
    }

    /**
     * Loads the layer's own settings under its lowercased type name and records its resulting
     * colour and width in the propagation map before styling other types, so layers set up later
     * can inherit this look. The layer is stored in the map last.
     */
    private void setupLayer(Attributes type, Map<Attributes, GeoRange> toConfigure, Boolean visible, AbstractLabelItem labeler) {
        final GridLayer layer = createLayer(type);
        final String typeName = type.name().toLowerCase();
        this.loadGridSettings(layer, typeName, visible, labeler);
        if (toConfigure != null) {
            toConfigure.put(type, GeoRange.of(layer.getColor(), layer.getLineWidth()));
        }
        this.applyDegreeLayers(layer, toConfigure, typeName);
        this.gridLayers.put(type, layer);
    }

    private void initDefaults() {
        this.initLayers(null);
    }

    /**
     * A null visibility is passed straight through to setupLayer. The calls run from twenty
     * degrees down to five minutes, and that order matters with propagation on: applyGridLayer for
     * a given type reads the entry stored by that type's own earlier setupLayer, or by a later
     * override of it.
     */
    private void initLayers(Boolean visible) {
        final Boolean allowsPropagation = GridProperties.getBoolean(false, "grids", "propagate");
        // A missing or null setting counts as false, and then toConfigure stays null and each
        // layer is styled from its own settings alone.
        final Map<Attributes, GeoRange> toConfigure = allowsPropagation != null && allowsPropagation ? new HashMap<>() : null;

        this.setupLayer(Attributes.TWENTY_DEGREE, toConfigure, visible, new GridCellGenerator());
        this.setupLayer(Attributes.TEN_DEGREE, toConfigure, visible, new GridCellGenerator());
        this.setupLayer(Attributes.FIVE_DEGREE, toConfigure, visible, new GridCellGenerator());
        this.setupLayer(Attributes.ONE_DEGREE, toConfigure, visible, new GridCellGenerator());
        this.setupLayer(Attributes.THIRTY_MINUTE, toConfigure, visible, new GridCellGenerator());
        this.setupLayer(Attributes.FIFTEEN_MINUTE, toConfigure, visible, new GridCellGenerator());
        this.setupLayer(Attributes.FIVE_MINUTE, toConfigure, visible, new GridCellGenerator());
    }

    /**
     * Turns a missing labeler into an IllegalStateException naming the type; disableGrid and
     * isLabelVisible check for null themselves instead of calling this.
     */
    private AbstractLabelItem requireLabeler(Attributes type) {
        final AbstractLabelItem labeler = this.getLabeler(type);
        if (labeler == null) {
            throw new IllegalStateException("Grid type does not have a labeler: " + type);
        }
        return labeler;
    }

    /**
     * Styles how the given layer draws lines of the given type. Colour and width are read with the
     * layer's key and the type's lowercased name; with propagation on, whichever is still null is
     * filled from the entry stored for that type, the colour through copy(). If at least one value
     * is known, the built style is set on the layer and written back to the map, so later layers
     * inherit this override rather than the earlier entry.
     */
    private void applyGridLayer(GridLayer layer, Map<Attributes, GeoRange> toConfigure, String defaultGridKey, Attributes type) {
        final String typeName = type.name().toLowerCase();
        RgbaColor style = getColor(defaultGridKey, typeName);
        Double width = getWidth(defaultGridKey, typeName);

        if ((style == null || width == null) && toConfigure != null) {
            final GeoRange configuredDegreeLayer = toConfigure.get(type);

            if (configuredDegreeLayer != null) {
                if (style == null) {
                    final RgbaColor color = configuredDegreeLayer.getColor();
                    if (color != null) {
                        style = color.copy();
                    }
                }

                if (width == null) {
                    width = configuredDegreeLayer.getWidth();
                }
            }
        }

        // With both values still null, neither the layer's type style nor the map is changed.
        if (style != null || width != null) {
            final GeoRange degreeLayer = createStyle(style, width, layer);
            layer.setTypeStyle(type, degreeLayer);

            if (toConfigure != null) {
                toConfigure.put(type, degreeLayer);
            }
        }
    }

    /**
     * Calls applyGridLayer for each of the six types from twenty degrees to fifteen minutes whose
     * precision is strictly greater than this layer's precision; FIVE_MINUTE is not among the
     * checks.
     */
    private void applyDegreeLayers(GridLayer layer, Map<Attributes, GeoRange> toConfigure, String defaultGridKey) {
        final double interval = layer.getPrecision();

        if (interval < Attributes.TWENTY_DEGREE.getPrecision()) {
            this.applyGridLayer(layer, toConfigure, defaultGridKey, Attributes.TWENTY_DEGREE);
        }

        if (interval < Attributes.TEN_DEGREE.getPrecision()) {
            this.applyGridLayer(layer, toConfigure, defaultGridKey, Attributes.TEN_DEGREE);
        }

        if (interval < Attributes.FIVE_DEGREE.getPrecision()) {
            this.applyGridLayer(layer, toConfigure, defaultGridKey, Attributes.FIVE_DEGREE);
        }

        if (interval < Attributes.ONE_DEGREE.getPrecision()) {
            this.applyGridLayer(layer, toConfigure, defaultGridKey, Attributes.ONE_DEGREE);
        }

        if (interval < Attributes.THIRTY_MINUTE.getPrecision()) {
            this.applyGridLayer(layer, toConfigure, defaultGridKey, Attributes.THIRTY_MINUTE);
        }

        if (interval < Attributes.FIFTEEN_MINUTE.getPrecision()) {
            this.applyGridLayer(layer, toConfigure, defaultGridKey, Attributes.FIFTEEN_MINUTE);
        }
    }

    public static GridManager2 create() {
        return new GridManager2();
    }

    public static GridManager2 ofCollection(Collection<Attributes> initial) {
        return new GridManager2(initial);
    }

    /**
     * Throws IllegalStateException through requireLabeler when the type has no labeler.
     */
    public void setLabelStyle(Attributes type, RgbaColor style) {
        this.requireLabeler(type).setColor(style);
    }

    public void setLabelStyles(Collection<Attributes> grids, RgbaColor style) {
        for (final Attributes type : grids) {
            this.setLabelStyle(type, style);
        }
    }

    /**
     * Keeps min no greater than max: with min 8, setting max 5 also lowers min to 5. A null max is
     * stored as is and leaves min alone.
     */
    public void setMaxZoom(Attributes type, Integer zoomLevel) {
        final GridSpec labeler = this.requireLabeler(type);

        // set the labeler's max zoom level

        labeler.setMaxZoom(zoomLevel);

        // lower the min zoom if the new max zoom is less

        if (zoomLevel != null && labeler.getMinZoom() > zoomLevel) {
            labeler.setMinZoom(zoomLevel);
        }
    }

    /**
     * Mirror of setMaxZoom: with max 5, setting min 8 raises max to 8; a null max stays null.
     */
    public void setMinZoom(Attributes type, int zoomLevel) {
        final GridSpec labeler = this.requireLabeler(type);

        // set the labeler's min zoom level

        labeler.setMinZoom(zoomLevel);

        // raise the max zoom if the new min zoom is greater

        final Integer maxZoom = labeler.getMaxZoom();
        if (maxZoom != null && maxZoom < zoomLevel) {
            labeler.setMaxZoom(zoomLevel);
        }
    }

    /**
     * Calls showGrid for every Attributes value, so each of them needs a layer in gridLayers.
     */
    public void showAll() {
        this.showGrids(Attributes.values());
    }

    public void setLabelTextSizes(double textSize, Attributes... gridAttributes) {
        this.setLabelTextSizesFor(Arrays.asList(gridAttributes), textSize);
    }

    public void showGrid(Attributes gridAttributes) {
        this.getLayer(gridAttributes).show();
    }

    public void setLabelTextSize(Attributes gridAttributes, double textSize) {
        this.requireLabeler(gridAttributes).setTextSize(textSize);
    }

    public void showGrids(Collection<Attributes> gridAttributes) {
        for (final Attributes type : gridAttributes) {
            this.showGrid(type);
        }
    }

    public void setLabelTextSizesFor(Collection<Attributes> gridAttributes, double textSize) {
        for (final Attributes type : gridAttributes) {
            this.setLabelTextSize(type, textSize);
        }
    }

    public void showGrids(Attributes... gridAttributes) {
        this.showGrids(Arrays.asList(gridAttributes));
    }

    /**
     * Validates before changing anything, so a rejected call leaves the labeler untouched: min 10
     * with max 6 throws, while a null max accepts any min.
     */
    public void setZoomRange(Attributes type, int minZoom, Integer maxZoom) {
        final GridSpec labeler = this.requireLabeler(type);

        if (maxZoom != null && maxZoom < minZoom) {
            throw new IllegalArgumentException(
                    "Min zoom '" + minZoom + "' can not be larger than max zoom '" + maxZoom + "'");
        }

        labeler.setMinZoom(minZoom);
        labeler.setMaxZoom(maxZoom);
    }

    /**
     * Hiding removes the layer from the manager through removeGrid; resetGrid adds it back through
     * addGrid.
     */
    public void hideGrid(Attributes gridAttributes) {
        this.removeGrid(this.getLayer(gridAttributes));
    }

    public void setLabeler(Attributes type, AbstractLabelItem labeler) {
        this.getLayer(type).setLabeler(labeler);
    }

    public void hideAll() {
        this.hideGrids(Attributes.values());
    }

    /**
     * Sets the zoom on the layer itself, whereas setMinZoom and setMaxZoom change the labeler.
     */
    public void setLowerZoom(Attributes type, Integer zoomLevel) {
        this.getLayer(type).setLowerZoom(zoomLevel);
    }

    /**
     * Unlike enableGrid, a type without a labeler is skipped here without an error.
     */
    public void disableGrid(Attributes gridAttributes) {
        final GridSpec labeler = this.getLabeler(gridAttributes);
        if (labeler != null) {
            labeler.setEnabled(false);
        }
    }

    public void setUpperZoom(Attributes type, Integer zoomLevel) {
        this.getLayer(type).setUpperZoom(zoomLevel);
    }

    public void disableGrids(Collection<Attributes> gridAttributes) {
        for (final Attributes type : gridAttributes) {
            this.disableGrid(type);
        }
    }

    /**
     * Passes the layer rather than the type, so this resolves to an inherited setMaxZoom overload
     * that takes a layer, not the labeler-based one above.
     */
    public void applyUpperZoom(Attributes type, Integer zoomLevel) {
        this.setMaxZoom(this.getLayer(type), zoomLevel);
    }

    public void disableGrids(Attributes... gridAttributes) {
        this.disableGrids(Arrays.asList(gridAttributes));
    }

    /**
     * Same as applyUpperZoom, through the inherited setMinZoom overload that takes a layer.
     */
    public void applyLowerZoom(Attributes type, int zoomLevel) {
        this.setMinZoom(this.getLayer(type), zoomLevel);
    }

    public void hideGrids(Collection<Attributes> gridAttributes) {
        for (final Attributes type : gridAttributes) {
            this.hideGrid(type);
        }
    }

    public void setOpacities(double alpha, Attributes... gridAttributes) {
        this.setOpacities(Arrays.asList(gridAttributes), alpha);
    }

    public void hideGrids(Attributes... gridAttributes) {
        this.hideGrids(Arrays.asList(gridAttributes));
    }

    public void setOpacity(Attributes gridAttributes, double alpha) {
        this.getLayer(gridAttributes).setOpacity(alpha);
    }

    /**
     * Sets, inside parent's layer, the opacity used for each listed child type.
     */
    public void setLinkedGrids(Attributes parent, double alpha, Attributes... gridAttributes) {
        this.setLinkedGrids(parent, Arrays.asList(gridAttributes), alpha);
    }

    public void resetGrid(Attributes gridAttributes) {
        this.addGrid(this.getLayer(gridAttributes));
    }

    public void enableGrid(Attributes gridAttributes) {
        this.requireLabeler(gridAttributes).setEnabled(true);
    }

    /**
     * Sets the opacity with which parent's layer draws child-type lines; the child's own layer is
     * not touched.
     */
    public void setLinkedGrid(Attributes parent, Attributes child, double alpha) {
        this.getLayer(parent).setTypeOpacity(child, alpha);
    }

    public void setLinkedGrids(Attributes parent, Collection<Attributes> gridAttributes, double alpha) {
        for (final Attributes type : gridAttributes) {
            this.setLinkedGrid(parent, type, alpha);
        }
    }

    public void enableGrids(Collection<Attributes> gridAttributes) {
        for (final Attributes type : gridAttributes) {
            this.enableGrid(type);
        }
    }

    public void setOpacities(Collection<Attributes> gridAttributes, double alpha) {
        for (final Attributes type : gridAttributes) {
            this.setOpacity(type, alpha);
        }
    }

    public void enableGrids(Attributes... gridAttributes) {
        this.enableGrids(Arrays.asList(gridAttributes));
    }

    public void resetGrids(Collection<Attributes> gridAttributes) {
        for (final Attributes type : gridAttributes) {
            this.resetGrid(type);
        }
    }

    /**
     * One child type set to the same opacity in each parent's layer.
     */
    public void setLinkedGridsTo(Collection<Attributes> parents, Attributes child, double alpha) {
        for (final Attributes parent : parents) {
            this.setLinkedGrid(parent, child, alpha);
        }
    }

    public void resetGrids(Attributes... gridAttributes) {
        this.resetGrids(Arrays.asList(gridAttributes));
    }

    /**
     * Hands the layer to an inherited setZoomRange overload instead of the labeler check and
     * validation above.
     */
    public void applyZoomRange(Attributes type, int minZoom, Integer maxZoom) {
        this.setZoomRange(this.getLayer(type), minZoom, maxZoom);
    }

    public GridLayer getLayer(Attributes gridAttributes) {
        return this.gridLayers.get(gridAttributes);
    }

    public double getInterval(Attributes gridAttributes) {
        return this.getLayer(gridAttributes).getInterval();
    }

    public AbstractLabelItem getLabeler(Attributes gridAttributes) {
        return this.getLayer(gridAttributes).getLabeler();
    }

    /**
     * First entry of the zoom list for that level, or null when the list is empty.
     */
    public Attributes getGridTypeAt(int zoomLevel) {
        return this.getZoomGrids(zoomLevel).getFirstOrNull();
    }

    public boolean isVisible(Attributes gridAttributes) {
        return this.getLayer(gridAttributes).isVisible();
    }

    public boolean isFixed(Attributes gridAttributes) {
        return this.getLayer(gridAttributes).isFixed();
    }

    /**
     * False both when the type has no labeler and when its labeler is disabled.
     */
    public boolean isLabelVisible(Attributes gridAttributes) {
        final GridSpec labeler = this.getLabeler(gridAttributes);
        return labeler != null && labeler.isEnabled();
    }

    /**
     * Hook used by setupLayer during construction; an override runs before a subclass's own fields
     * are initialised.
     */
    protected GridLayer createLayer(Attributes gridAttributes) {
        return new GridLayer(gridAttributes);
    }

    /**
     * Supplies the per-zoom container with the size the superclass asks for.
     */
    @Override
    protected BoundedQueue createZoomGrids(int size) {
        return new BoundedQueue(size);
    }

    public void setStyleAll(RgbaColor style) {
        this.setStyles(style, Attributes.values());
    }

    /**
     * Restyles only visible layers, in HashMap order; a visible layer without a labeler makes
     * requireLabeler throw part-way, after earlier layers were already changed.
     */
    public void setVisibleLabelStyle(RgbaColor style) {
        for (final GridLayer layer : this.gridLayers.values()) {
            if (layer.isVisible()) {
                this.setLabelStyle(layer.getType(), style);
            }
        }
    }

    /**
     * Same pattern and failure case as setVisibleLabelStyle, for the text size.
     */
    public void setVisibleLabelTextSizes(double textSize) {
        for (final GridLayer layer : this.gridLayers.values()) {
            if (layer.isVisible()) {
                this.setLabelTextSize(layer.getType(), textSize);
            }
        }
    }

    @Override
    public double getDefaultWidth() {
        return GridLayer.DEFAULT_WIDTH;
    }

    public void setOpacityForAll(double alpha) {
        this.setOpacities(alpha, Attributes.values());
    }

    public void setStyles(RgbaColor style, Attributes... gridAttributes) {
        this.setStylesFor(Arrays.asList(gridAttributes), style);
    }

    public void setStyle(Attributes gridAttributes, RgbaColor style) {
        this.getLayer(gridAttributes).setColor(style);
    }

    /**
     * Returns the map's live values view: no copy, no fixed order, and later map changes show
     * through.
     */
    @Override
    public Collection<GridLayer> getGrids() {
        return this.gridLayers.values();
    }

    /**
     * Colours the listed types' lines inside parent's layer through setLinkedStyles; the listed
     * types' own layers keep their colours.
     */
    public void setStyleFor(Attributes parent, RgbaColor style, Attributes... gridAttributes) {
        this.setLinkedStyles(parent, Arrays.asList(gridAttributes), style);
    }

    public void setLinkedStyle(Attributes parent, Attributes child, RgbaColor style) {
        this.getLayer(parent).setTypeColor(child, style);
    }

    public void setLinkedStyles(Attributes parent, Collection<Attributes> gridAttributes, RgbaColor style) {
        for (final Attributes type : gridAttributes) {
            this.setLinkedStyle(parent, type, style);
        }
    }

    public void setStylesFor(Collection<Attributes> gridAttributes, RgbaColor style) {
        for (final Attributes type : gridAttributes) {
            this.setStyle(type, style);
        }
    }

    public void setLinkedStylesTo(Collection<Attributes> parents, Attributes child, RgbaColor style) {
        for (final Attributes parent : parents) {
            this.setLinkedStyle(parent, child, style);
        }
    }

    /**
     * Adds back each listed type and hides every other Attributes value. For example, passing only
     * ONE_DEGREE calls resetGrid for it and hideGrid for all the rest; an empty collection hides
     * everything.
     */
    public void resetGridsExcept(Collection<Attributes> gridAttributes) {
        final Set<Attributes> attributes = new HashSet<>(Arrays.asList(Attributes.values()));
        for (final Attributes type : gridAttributes) {
            this.resetGrid(type);
            attributes.remove(type);
        }
        this.hideGrids(attributes);
    }

    /**
     * Like resetGridsExcept but with layers: each is added as given, even one not held in
     * gridLayers, and the rest are hidden by the types those layers do not cover.
     */
    public void resetLayersExcept(Collection<GridLayer> gridAttributes) {
        final Set<Attributes> attributes = new HashSet<>(Arrays.asList(Attributes.values()));
        for (final GridLayer layer : gridAttributes) {
            this.addGrid(layer);
            attributes.remove(layer.getType());
        }
        this.hideGrids(attributes);
    }

    public void resetLayersExcept(GridLayer... gridAttributes) {
        this.resetLayersExcept(Arrays.asList(gridAttributes));
    }

    public void resetGridsExcept(Attributes... gridAttributes) {
        this.resetGridsExcept(Arrays.asList(gridAttributes));
    }

    public void setLabelBuffers(double buffer, Attributes... gridAttributes) {
        this.setLabelBuffers(Arrays.asList(gridAttributes), buffer);
    }

    /**
     * Sets the labeler's edge buffer, while setLabelTextSize sets its text size.
     */
    public void setLabelBuffer(Attributes gridAttributes, double buffer) {
        this.requireLabeler(gridAttributes).setEdgeBuffer(buffer);
    }

    public void setLabelBuffers(Collection<Attributes> gridAttributes, double buffer) {
        for (final Attributes type : gridAttributes) {
            this.setLabelBuffer(type, buffer);
        }
    }

    public void setLabelStyles(RgbaColor style, Attributes... gridAttributes) {
        this.setLabelStyles(Arrays.asList(gridAttributes), style);
    }
}
