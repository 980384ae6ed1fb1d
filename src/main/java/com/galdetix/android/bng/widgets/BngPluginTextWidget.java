/*
 * Base for the plugin's coordinate text widgets: it stores the item id, tag and name, and reflows
 * overlong labels before passing them to setLabel. updateText compares measured text width with
 * the widget width. Overlong text that does not start with the MGRS or UTM names goes through
 * formatText, which word-wraps address-labelled text and splits other text at compass markers.
 * Subclasses supply getViewModel, whose display text the listener from createTapListener hands to
 * applyLabels.
 */
package com.galdetix.android.bng.widgets;

import atak.core.akm;

import talvator.core.CoordinateFormat2;
import talvator.core.Logger2;
import talvator.core.CoordinateViewModel;
import talvator.core.AtakStaticCalls;

import com.galdetix.android.gbr.facade.ui.widgets.PluginTextWidget;

import java.util.ArrayList;
import java.util.List;

public abstract class BngPluginTextWidget extends PluginTextWidget {
    private static final String SPACE = " ";
    private static final String TAG = "BngPluginTextWidget";
    /**
     * One instance shared by all widgets; the anonymous listener reaches it through
     * getStaticCalls.
     */
    private static final AtakStaticCalls staticCalls = new AtakStaticCalls();
    protected int itemId;
    protected String tag;
    protected String widgetName;

    public abstract CoordinateViewModel getViewModel();

    protected BngPluginTextWidget(String widgetName, int itemId, String tag, Logger2 logger) {
        super(widgetName, logger);
        this.widgetName = widgetName;
        this.itemId = itemId;
        this.tag = tag;
    }

    private String splitCompassLines(String str) {
        // Only letters with a space on each side change; "12 N 34 E 56" becomes "12\nN 34\nE 56".
        return str.replace(" N ", "\nN ").replace(" S ", "\nS ").replace(" E ", "\nE ").replace(" W ", "\nW ");
    }

    private String breakLine(String str) {
        // Text starting with any CoordinateFormat2 label is returned unchanged, so labelled single
        // lines are never split here.
        if (hasKnownLabel(str)) {
            return str;
        }
        int northIndex = str.indexOf(" N ");
        int eastIndex = str.indexOf(" E ");
        if (northIndex == -1 && eastIndex == -1) {
            return str;
        }
        // break before whichever marker comes first and is present
        if (northIndex != -1 && (eastIndex == -1 || northIndex < eastIndex)) {
            StringBuilder sb = new StringBuilder();
            // For "51.5 N 0.1 W", northIndex is 4, so the head keeps "51.5 " with its space, and
            // the result is "51.5 \nN 0.1 W".
            sb.append(str.substring(0, northIndex + 1));
            sb.append("\n");
            sb.append(str.substring(northIndex).trim());
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(str.substring(0, eastIndex + 1));
        sb2.append("\n");
        sb2.append(str.substring(eastIndex).trim());
        return sb2.toString();
    }

    static AtakStaticCalls getStaticCalls() {
        return staticCalls;
    }

    private String formatAddress(String str) {
        try {
            // Expects at least two lines; with no newline, split[1] throws and the catch logs a
            // warning and returns the text unchanged.
            int widgetWidth = getWidgetWidth();
            List<String> lines = new ArrayList<>();
            String[] split = str.split("\n");
            lines.add(split[0]);
            StringBuilder sb = new StringBuilder();
            boolean firstLine = true;
            for (String word : split[1].split(" ")) {
                // Greedy wrap: a word joins the current line while the line's measured width plus
                // the word's stays below the widget width; otherwise the line is closed and the
                // word starts the next one, and every line keeps a trailing space.
                if (measureText(sb.toString()) + measureText(word) < widgetWidth) {
                    sb.append(word);
                    sb.append(" ");
                } else {
                    lines.add(sb.toString());
                    sb = new StringBuilder(word + " ");
                }
            }
            lines.add(sb.toString());
            StringBuilder sb2 = new StringBuilder();
            // Joins the lines with newlines, with none before the first.
            for (String line : lines) {
                if (firstLine) {
                    sb2.append(line);
                    firstLine = false;
                } else {
                    sb2.append("\n");
                    sb2.append(line);
                }
            }
            return sb2.toString();
        } catch (Exception e) {
            logger.logWarningThrowable(TAG, "Caught exception when formatting address, text=" + str, e);
            return str;
        }
    }

    private String formatLines(String str) {
        String[] split = str.split("\n");
        if (split.length == 1) {
            return breakLine(str);
        }
        // %n emits the platform line separator, not a literal \n; input with three or more lines
        // is returned as it is.
        return split.length == 2 ? String.format("%s%n%s", split[0], splitCompassLines(split[1])) : str;
    }

    private String formatText(String str) {
        return isAddress(str) ? formatAddress(str) : formatLines(str);
    }

    private boolean isAddress(String str) {
        return str.startsWith(CoordinateFormat2.ADDRESS.getLabel());
    }

    private boolean hasKnownLabel(String str) {
        for (CoordinateFormat2 label : CoordinateFormat2.values()) {
            if (str.startsWith(label.getLabel())) {
                return true;
            }
        }
        return false;
    }

    private boolean isNotGridReference(String str) {
        // Checks the enum constant names, whereas the other checks use getLabel.
        return !str.startsWith(CoordinateFormat2.MGRS.name()) && !str.startsWith(CoordinateFormat2.UTM.name());
    }

    @Override
    protected void updateText(String str) {
        // Text that fits, or starts with the MGRS or UTM names, is set without reflow.
        if (isNotGridReference(str) && measureText(str) > getWidgetWidth()) {
            setLabel(formatText(str));
        } else {
            setLabel(str);
        }
    }

    public akm.c createTapListener(final String widgetName) {
        return new akm.c() {
            @Override
            public void a(akm widget) {
                // The view model is read when the callback runs, so the current display text is
                // passed.
                BngPluginTextWidget.getStaticCalls().applyLabels(widgetName, BngPluginTextWidget.this.getViewModel().getDisplayText(), true);
            }
        };
    }
}
