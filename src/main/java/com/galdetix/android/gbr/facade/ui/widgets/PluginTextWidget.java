/*
 * Abstract map component that owns its own text widget, a ScaledWidget named with the
 * constructor's name, and links it to a reference TextWidget found by name among the children of a
 * layout. onCreateWidget creates the widget and keeps the MapView, and selectLayout must then pick
 * a layout from the root layout before findTextWidget can search it. The first reference found is
 * cached in referenceWidget and shared by every later lookup, listener change, width query and
 * text measure. Most setters first check that textWidget exists, so they do nothing before
 * onCreateWidget.
 */
package com.galdetix.android.gbr.facade.ui.widgets;

import android.content.Context;
import android.content.Intent;

import atak.core.akm;

import talvator.core.BubbleWidgetController;
import talvator.core.Logger2;
import talvator.core.MarkerColor;
import talvator.core.PluginContext;
import talvator.core.PluginInfo;
import talvator.core.PluginTextWidgetListener;
import talvator.core.PointListener;
import talvator.core.ScaledWidget;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.AbstractWidgetMapComponent;
import com.galdetix.android.widgets.RootLayoutWidget;
import com.galdetix.android.widgets.TextWidget;
import com.galdetix.android.widgets.q;

import java.util.List;

@PluginInfo("TAK MapView integration")
public abstract class PluginTextWidget extends AbstractWidgetMapComponent implements BubbleWidgetController {

    protected static final String lineSeparator = "\n";
    private final String widgetName;
    private final PointListener pointListener;
    private final PluginTextWidgetListener stateListener;
    protected TextWidget textWidget;
    protected PluginContext pluginConfig;
    protected q layoutWidget;
    private MapView mapView;
    /**
     * Filled by the first successful findTextWidget call; after that findTextWidget returns it for
     * any tag, so a second name never selects a different widget.
     */
    public TextWidget referenceWidget;
    protected final Logger2 logger;

    @Override
    protected void onCreateWidget(final Context context, final Intent intent, final MapView view) {
        pluginConfig = PluginContext.getInstance(context);
        textWidget = new ScaledWidget();
        // setVisible passes its flag to this same a_ call, and clearWidgets passes false again.
        textWidget.a_(false);
        textWidget.e(widgetName);

        mapView = view;
    }

    @Override
    public void setColors(MarkerColor fg, MarkerColor bg) {
        if (textWidget != null) {
            // Foreground comes first and background second, each as an ARGB int.
            int[] colors = {fg.getArgb(), bg.getArgb()};
            textWidget.a(colors);
        }
    }

    @Override
    public void setLabel(String newTxt) {
        if (textWidget != null){
            textWidget.b(newTxt);
        }
    }

    /**
     * @param text the text body
     */
    protected abstract void updateText(final String text);

    @Override
    protected void onDestroyWidget(final Context context, final MapView view) {
        // layoutWidget stays null until selectLayout runs, so destroying before any layout was
        // chosen skips this step.
        if (layoutWidget != null) {
            layoutWidget.b(textWidget);

        }
        // Runs only once referenceWidget is set. Its own name goes to removeReferenceListeners, which
        // passes both listeners to the reference's b(...), the counterpart of addReferenceListeners'
        // a(...) calls.
        if (referenceWidget != null) {
            removeReferenceListeners(referenceWidget.y());
        }
    }

    @Override
    public void addWidget(TextWidget widget) {
        // A null widget, such as a failed findTextWidget lookup from setDescription, is ignored.
        if (widget != null) {
            if (this.textWidget != null) {
                this.textWidget.a(widget.j());
            }
        }
    }

    /**
     * The listeners are built once here, so addReferenceListeners and removeReferenceListeners
     * always hand the same instances to the reference widget.
     */
    protected PluginTextWidget(final String name, final Logger2 logger) {
        widgetName = name;
        pointListener = new PointListener(this);
        stateListener = new PluginTextWidgetListener(this);
        this.logger = logger;
    }

    @Override
    public void setVisible(boolean visible) {
        if(textWidget != null){
            textWidget.a_(visible);
        }
    }

    @Override
    public void setIcon(String name) {
        // The reference is looked up only while textWidget.B() is true. updateText, the subclass
        // hook, runs with getText() before f(...) receives the reference's I() value.
        if (textWidget != null && textWidget.B()){
            TextWidget newReference = findTextWidget(name);
            if (newReference != null){
                updateText(getText());
                textWidget.f(newReference.I());
            }
        }
    }

    @Override
    public void addReferenceListeners(String tag) {
        TextWidget reference = findTextWidget(tag);
        if (reference != null) {
            reference.a(stateListener);
            reference.a(pointListener);
        }
    }

    @Override
    public void setDescription(String name) {
        TextWidget reference = findTextWidget(name);
        addWidget(reference);
    }

    @Override
    public void setItemText(int iconId, String tag) {
        // selectLayout must run first, because findTextWidget searches the layoutWidget it assigns.
        selectLayout(iconId);
        // If the lookup fails, no listeners are attached and only a warning is logged.
        addReferenceListeners(tag);
    }

    @Override
    public void removeWidget(TextWidget widget) {
        // The widget's own y() value becomes the lookup name; a null widget throws
        // NullPointerException here.
        setIcon(widget.y());
    }

    @Override
    public void clearWidgets() {
        if (this.textWidget != null) {
            this.textWidget.a_(false);
        }
    }

    @Override
    public void selectLayout(int position) {
        // roots is not checked for null, so the map view must hold a "rootLayoutWidget" entry;
        // compare findLayoutWidget in ImageWidgetManager, which returns null instead.
        RootLayoutWidget roots = (RootLayoutWidget) mapView.b("rootLayoutWidget");
        this.layoutWidget = roots.g(position);
    }

    @Override
    public void removeReferenceListeners(String tag) {
        TextWidget reference = findTextWidget(tag);
        if (reference != null) {
            // Removes the listeners in the reverse of the order addReferenceListeners attached
            // them.
            reference.b(pointListener);
            reference.b(stateListener);
        }
    }

    /**
     * Looks up the reference text widget by name in the layout and caches it.
     */
    protected TextWidget findTextWidget(String tag){
        // Cache hit: the tag is not compared, so a cached reference is returned even for a
        // different name.
        if (referenceWidget != null) {
            return referenceWidget;
        }

        // layoutWidget must already be set by selectLayout, or this throws NullPointerException.
        // Only TextWidget children are checked, one whose y() is null is skipped, and the first
        // child whose y() equals the tag wins.
        List<akm> children = (List<akm>) (List) layoutWidget.k();
        for (akm child : children) {
            if (child instanceof TextWidget) {
                if (child.y() != null && child.y().equals(tag)) {
                    logger.logDebug("AbstractMapComponent", String.format("Found text widget with name '%s'", tag));
                    referenceWidget = (TextWidget) child;
                    return referenceWidget;
                }
            }

        }

        // Callers treat null as "not found" and skip their work.
        logger.logWarning("AbstractMapComponent", String.format("Cannot find reference widget with name '%s'", tag));
        return null;
    }

    /**
     * Dereferences referenceWidget directly, so findTextWidget must have succeeded first.
     */
    protected int getWidgetWidth() {
        return (int) referenceWidget.I();
    }

    /*Returns line width*/
    protected int measureText(String text){
        // Like getWidgetWidth, this needs referenceWidget to be set already.
        return referenceWidget.j().measureTextWidth(text);
    }


}
