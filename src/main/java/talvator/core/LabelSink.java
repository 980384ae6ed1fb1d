package talvator.core;

import com.galdetix.android.maps.MapTextFormat;

/**
 * Keyed label output: the same key ties showLabel, updateLabel, showPrompt and removeLabel
 * together.
 */
public interface LabelSink {

    void showLabel(String key, MapTextFormat text, int priority);

    void updateLabel(String key, MapTextFormat text);

    void removeLabel(String key);

    void showPrompt(String key);

    void clearLabels();
}
