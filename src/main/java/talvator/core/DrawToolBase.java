package talvator.core;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tool button of the image annotation dialog. A selectable tool stays active and receives the
 * taps on the image; any other tool acts once when selected. Renderers a tool makes are handed to
 * its controller.
 */
public abstract class DrawToolBase extends BaseObservable {
    private final String text;
    private final Drawable icon;
    private final boolean selectable;
    private final List<String> promptLines;
    private boolean enabled = true;
    private boolean active;
    private Controller controller;
    private LabelRenderer renderer;

    protected DrawToolBase(String text, Drawable icon, boolean selectable, List<String> promptLines) {
        this.text = text;
        this.icon = icon;
        this.selectable = selectable;
        this.promptLines = promptLines == null ? new ArrayList<>() : promptLines;
    }

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract void onTap(Double x, Double y, DrawImageView imageView, MotionEvent event, float scale);

    /**
     * Called when a renderer of this tool is taken off the image (undone).
     */
    public abstract void onStateChanged(LabelRenderer renderer);

    @Bindable
    public String getText() {
        return text;
    }

    @Bindable
    public Drawable getIcon() {
        return icon;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(BR.enabled);
    }

    /** The button shows as selected while the tool is active. */
    @Bindable
    public boolean isVisible() {
        return active;
    }

    @Bindable
    public boolean isPaintable() {
        return false;
    }

    @Bindable
    public boolean isLongPressable() {
        return false;
    }

    public boolean onLongClick() {
        return false;
    }

    public boolean isActive() {
        return active;
    }

    public List<String> getPromptLines() {
        return promptLines;
    }

    public View getCustomView() {
        return null;
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    public void select(DrawImageView imageView) {
        if (selectable) {
            active = true;
            notifyPropertyChanged(BR.visible);
        }
        onStart();
    }

    public void deselect() {
        if (active) {
            active = false;
            notifyPropertyChanged(BR.visible);
            onStop();
        }
    }

    public void reset() {
        active = false;
        renderer = null;
        notifyPropertyChanged(BR.visible);
    }

    public void handleTouch(Double x, Double y, DrawImageView imageView, MotionEvent event, Float scale) {
        onTap(x, y, imageView, event, scale);
    }

    protected void setRenderer(LabelRenderer renderer) {
        this.renderer = renderer;
    }

    /** Hands the current renderer to the controller. */
    protected void refresh() {
        if (controller != null && renderer != null) {
            controller.setModel(renderer);
        }
    }

    protected void addRenderer(LabelRenderer renderer) {
        setRenderer(renderer);
        refresh();
    }
}
