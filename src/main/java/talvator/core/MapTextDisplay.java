/*
 * Implements LabelSink by forwarding every call, with its arguments unchanged, to the instance
 * returned by atak.core.sh.b(). That instance is fetched again on each call, and the class keeps
 * no state of its own.
 */
package talvator.core;

import com.galdetix.android.maps.MapTextFormat;

public class MapTextDisplay implements LabelSink {

    @Override
    public void showLabel(String text, MapTextFormat format, int time) {
        atak.core.sh.b().a(text, format, time);
    }

    @Override
    public void updateLabel(String text, MapTextFormat format) {
        atak.core.sh.b().a(text, format);
    }

    @Override
    public void removeLabel(String text) {
        atak.core.sh.b().c(text);
    }

    @Override
    public void showPrompt(String text) {
        atak.core.sh.b().a(text);
    }

    @Override
    public void clearLabels() {
        atak.core.sh.b().e();
    }
}
