package talvator.core;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;

import kotlin.Pair;

/**
 * A wrapper for the view that is displayed when allowing the user to change properties of shapes
 * currently drawn on the map. This contains a zoomable, pannable view that displays a bitmap
 * representing the drawn shapes, as well as options to erase, undo, adjust styles, and
 * finish or cancel the drawing session
 */
@Rationale("Uses android views")
public class AnnotationStyleDialog extends BaseObservable implements Controller, BitmapPairCallback, ClickCallback {
    @VisibleForTesting
    public static final int MAX_PROGRESS = 100;
    /**
     * This is 50 percent; lowerOpacity drops the annotations to this level so the image behind
     * them shows through.
     */
    private static final int HALF_PROGRESS = MAX_PROGRESS / 2;
    private static final float MIN_STROKE = 0.3f;
    private static final float UNIT_SCALE = 1f;
    private static final float ZOOM_FACTOR = 0.8f;
    private static final double DIALOG_WIDTH_RATIO = 0.95;
    private static final double DIALOG_HEIGHT_RATIO = 0.9;
    /**
     * BASE_ZOOM equals UNIT_SCALE, so applyZoomScale treats a zoom of exactly 1 as unzoomed and
     * skips ZOOM_FACTOR.
     */
    private static final float BASE_ZOOM = UNIT_SCALE;
    private static final int MAX_ALPHA = 255;
    private final HostContext hostProvider;
    private final PluginContext pluginContext;
    private ViewDataBinding binding;
    private AnnotationCallback callback;
    private EraseTool eraseRow;
    private UndoAction undoRow;
    private DrawImageView imageView;
    private Bitmap bitmap;
    private boolean usePhoneLayout;
    private int savedOpacity;
    private int strokeWidth;
    private List<LabelRenderer> annotations = new ArrayList<>();
    private final List<DrawToolBase> rows = new ArrayList<>();
    /**
     * Index into the active row's prompt lines. setPromptIndex sets it, and getPromptText
     * resets it to 0 when it is out of range.
     */
    private int promptIndex = 0;
    private float zoomScale = UNIT_SCALE;
    /**
     * Last scale that applyScale accepted from a zoom change. matchesState accepts this value as
     * well as strokeScale, because zooming rescales annotations without changing strokeScale.
     */
    private float lastScale;

    public float strokeScale = UNIT_SCALE;
    @Bindable
    public int strokeProgress = 0;
    @Bindable
    public int opacityProgress = 0;
    @Bindable
    public String strokeString = "1.0";
    @Bindable
    public boolean settingsEnabled = false;
    /**
     * Opacity as a percentage from 0 to 100. It becomes an alpha through round(opacity * 2.55), so
     * 100 gives 255 and 20 gives 51.
     */
    private int opacity = MAX_PROGRESS;
    @Bindable
    public String opacityString = Integer.toString(MAX_PROGRESS);
    @Bindable
    public boolean annotationsVisible = false;

    private float defaultStroke = UNIT_SCALE;
    private int defaultOpacity = MAX_ALPHA;

    /**
     * Constructs a new AnnotationStyleDialog
     *
     * @param hostProvider provides the host context used for the dialog.
     * @param pluginContext the plugin context for this view's plugin
     */
    public AnnotationStyleDialog(HostContext hostProvider, PluginContext pluginContext) {
        this.hostProvider = hostProvider;
        this.pluginContext = pluginContext;
    }

    /**
     * Adjusts data bindings, refreshes ui, and triggers an update to the image.
     */
    public void applyStroke() {
        // Only scales in (0, 5] are accepted; anything else leaves all state unchanged. The slider
        // maps progress 0 to 0.05 so it never reaches the lower bound.
        if (strokeScale <= 0 || strokeScale > 5) return;

        // The cast truncates toward zero, so 2.5 becomes 2 and anything below 1 becomes 0;
        // applyZoomScale then falls back to MIN_STROKE.
        strokeWidth = (int) strokeScale;

        for (LabelRenderer annotation : annotations) {
            annotation.setScale(strokeScale);
        }

        // This is the inverse of the slider mapping in onStrokeProgressChanged: scale 2.5 gives
        // progress 50 and 5.0 gives 100.
        strokeProgress = (int) (strokeScale * 20.0F);
        notifyPropertyChanged(BR.strokeProgress);

        strokeString = Float.toString(strokeScale);
        notifyPropertyChanged(BR.strokeString);

        if (imageView != null) {
            imageView.setStrokeWidth(strokeScale);
        }

        refreshPreview();
    }

    /**
     * Adjusts annotation opacity from 0-100.
     */
    public void applyOpacity() {
        // Only 0 to 100 inclusive is accepted; out-of-range values are ignored and the bindings
        // are left unchanged.
        if (opacity < 0 || opacity > MAX_PROGRESS) return;

        opacityString = String.valueOf(opacity);
        opacityProgress = opacity;
        int alpha = (int) Math.round(opacity * 2.55);

        for (LabelRenderer annotation : annotations) {
            annotation.setAlpha(alpha);
        }

        // Opacity 0 counts as hidden; toggleOpacity, lowerOpacity and onZoomChanged all read this
        // flag.
        annotationsVisible = opacity > 0;

        notifyPropertyChanged(BR.opacityProgress);
        notifyPropertyChanged(BR.opacityString);
        notifyPropertyChanged(BR.annotationsCurrentlyVisible);
        refreshPreview();
    }

    /**
     * Applies a stroke scale to the annotations and the image view, then redraws.
     *
     * @param scale the stroke scale to apply
     */
    private void applyScale(float scale) {
        if (scale <= 0 || scale > 5) return;
        lastScale = scale;

        for (LabelRenderer annotation : annotations) {
            annotation.setScale(scale);

            // The image view is only updated inside the loop, so with no annotations its stroke
            // width stays as it was.
            if (imageView != null) {
                imageView.setStrokeWidth(scale);
            }
        }

        refreshPreview();
    }

    /**
     * Computes the height of the annotation view.
     *
     * @return an int for height of the view
     */
    private int dialogHeight() {
        // Uses 90 percent of the display height, e.g. 2000 px gives 1800.
        return (int) (hostProvider.getContext().getResources().getDisplayMetrics().heightPixels * DIALOG_HEIGHT_RATIO);
    }

    /**
     * Computes the width of the annotation view.
     *
     * @return an int for width of the view
     */
    private int dialogWidth() {
        // Uses 95 percent of the display width, e.g. 1000 px gives 950.
        return (int) (hostProvider.getContext().getResources().getDisplayMetrics().widthPixels * DIALOG_WIDTH_RATIO);
    }

    /**
     * Verifies if a map point is on top of an annotation
     * @param annotation the annotation in question
     * @param mapPoint the map point being tested
     * @return Whether the map point is on top of the annotation
     */
    private boolean isNearPoint(LabelRenderer annotation, PointLabelRenderer mapPoint) {
        // Hidden annotations never match, including those already attached to a point.
        if (!annotation.isVisible()) return false;

        List<Point> renderedPoints = annotation.computePoints();

        // Only the first computed point of mapPoint is used, so mapPoint must compute at least one
        // point or get(0) throws.
        int x1 = mapPoint.computePoints().get(0).x;
        int y1 = mapPoint.computePoints().get(0).y;
        // The match area is an inclusive square centred on the tap. For example, a tap at (100,
        // 100) with tolerance 10 matches rendered points from (90, 90) to (110, 110).
        int lowerX = x1 - getTolerance();
        int upperX = getTolerance() + x1;
        int lowerY = y1 - getTolerance();
        int upperY = getTolerance() + y1;

        for (int i = 0; i < renderedPoints.size(); i++) {
            double x2 = renderedPoints.get(i).x;
            double y2 = renderedPoints.get(i).y;

            if (lowerX <= x2 && x2 <= upperX && lowerY <= y2 && y2 <= upperY) {
                return true;
            }
        }

        return false;
    }

    /**
     * Verifies if an annotation is a valid option to be manipulated by the user
     * @param annotation the annotation in question
     * @return whether a shape may be manipulated
     */
    private static boolean isRemovable(LabelRenderer annotation) {
        return annotation.isVisible() && !(annotation instanceof PointLabelRenderer);
    }

    /**
     * Clears the annotations of the given dialog.
     * @param callback the dialog to clear
     */
    static void resetAnnotations(AnnotationStyleDialog callback) {
        callback.clearAnnotations();
    }

    /**
     * Resets the drawing rows and drops the current annotation list
     */
    private void clearAnnotations() {
        for (DrawToolBase row : rows) {
            row.reset();
        }

        // A new list is assigned rather than clearing the old one, because the button handlers
        // have just passed the old list to the listener. The new list also makes any render still
        // in flight fail the identity check in matchesState.
        annotations = new ArrayList<>();
    }

    /**
     * Updates the UI and redraws the image.
     */
    private void refreshPreview() {
        final AnnotationStyleDialog controller = this;
        // Each call makes a Handler on the main looper and starts its own render thread, so
        // results reach onResult on the UI thread but may arrive out of order. Only messages with
        // what == 1 carry a bitmap pair.
        Handler handler = new Handler(pluginContext.getContext().getMainLooper()) {
            /*
             * handleMessage() defines the operations to perform when
             * the Handler receives a new Message to process.
             */
            @Override
            public void handleMessage(@NonNull Message inputMessage) {
                if (inputMessage.what == 1) {
                    controller.onResult((Pair<Bitmap, List<LabelRenderer>>) inputMessage.obj);
                }
            }
        };

        (new AnnotationBitmapThread(handler, annotations, callback)).start();
    }

    /**
     * Builds the UI for the non-portrait and portrait views respectively.
     *
     * @param factory inflater for the current context
     */
    @SuppressLint("ClickableViewAccessibility")
    private void inflateDialogLayout(LayoutInflater factory) {
        ImageAnnotationDialogBinding dialogBinding = ImageAnnotationDialogBinding.inflate(factory);

        // Rows must be populated before inflating; each row gets its own button binding, added in
        // list order.
        for (DrawToolBase row : rows) {
            ImageAnnotationButtonBinding buttonBinding = ImageAnnotationButtonBinding.inflate(factory);
            buttonBinding.setItemModel(row);
            buttonBinding.setStyleModel(this);
            ViewDataBinding itemBinding = bindRow(row, buttonBinding);
            dialogBinding.buttonBar.addView(itemBinding.getRoot());
        }

        dialogBinding.setModel(this);
        imageView = dialogBinding.imageView;
        imageView.setClickCallback(this);
        // The layout chosen here must agree with usePhoneLayout, because setBitmap casts binding
        // according to that flag.
        binding = dialogBinding;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void inflatePortraitLayout(LayoutInflater factory) {
        ImageAnnotationPortraitBinding portraitBinding = ImageAnnotationPortraitBinding.inflate(factory);

        for (DrawToolBase row : rows) {
            ImageAnnotationButtonBinding buttonBinding = ImageAnnotationButtonBinding.inflate(factory);
            buttonBinding.setStyleModel(this);
            buttonBinding.setItemModel(row);
            ViewDataBinding itemBinding = bindRow(row, buttonBinding);
            portraitBinding.legend.addView(itemBinding.getRoot());
        }

        portraitBinding.setData(this);
        imageView = portraitBinding.imageView;
        imageView.setClickCallback(this);
        binding = portraitBinding;
    }

    /**
     * Refreshes the enabled / disabled / active state of various buttons in the view
     */
    private void updateRowStates() {
        // eraseRow and undoRow are set only by show and initialize, so this must not run
        // before one of them. Erase is enabled while any annotation exists, and undo only while
        // one is active.
        eraseRow.setEnabled(!annotations.isEmpty());
        undoRow.setEnabled(annotations.stream().anyMatch(LabelRenderer::isActive));
    }

    /**
     * Hides an annotation and attaches a point to it as its parent.
     * @param annotation the annotation to be referenced
     * @param point the point to be added to the annotation
     */
    private void attachChild(LabelRenderer annotation, PointLabelRenderer point) {
        // The same point may be added once per matching annotation; setModel removes the
        // duplicates afterwards with distinct().
        annotation.setVisible(false);
        point.addChild(annotation);
        annotations.add(point);
    }

    /**
     * Adds the row's custom view, if any, to the button layout
     * @param row the button row
     * @param binding the button layout for the button row
     * @return the button layout
     */
    public ImageAnnotationButtonBinding bindRow(DrawToolBase row, @NonNull ImageAnnotationButtonBinding binding) {
        View customView = row.getCustomView();

        if (customView != null) {
            binding.container.addView(customView);
        }

        return binding;
    }

    /**
     * Updates the preview bitmap
     *
     * @param bitmap the preview bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        // The previous bitmap is recycled before the new one is shown. It must not be used after
        // this call, and the same bitmap must not be passed twice.
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }

        this.bitmap = bitmap;

        if (usePhoneLayout) {
            ((ImageAnnotationPortraitBinding) binding).imageView.setImageBitmap(bitmap);
        } else {
            ((ImageAnnotationDialogBinding) binding).imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Gives visibility to the current zoom scale
     *
     * @return the current zoom scale
     */
    @VisibleForTesting
    public float getZoomScale() {
        return zoomScale;
    }

    /**
     * Returns the prompt that informs the user on how to interact with the view
     *
     * @return a string for the prompt
     */
    @Bindable
    public String getPromptText() {
        String promptText = "";
        DrawToolBase active = findActiveRow();

        if (active != null) {
            // An index past the active row's prompt lines is reset to 0, but this call still
            // returns an empty string; the next call shows the first line.
            if (promptIndex < active.getPromptLines().size()) {
                promptText = active.getPromptLines().get(promptIndex);
            } else {
                promptIndex = 0;
            }
        }

        return promptText;
    }

    /**
     * Returns the current stroke size
     *
     * @return a float representing current stroke size
     */
    public float getCurrentStroke() {
        // When annotations exist, the first one's scale takes precedence over strokeScale.
        if (annotations.isEmpty()) {
            return strokeScale;
        }

        return annotations.get(0).getScale();
    }

    /**
     * Returns a value representing the coordinates (in pixels) that a map point
     * represents in drawing tools
     *
     * @return the map point planar projection tolerance
     */
    @VisibleForTesting
    public int getTolerance() {
        // The tolerance is computeZoom divided by 100 and rounded. For example, a 1000 px bitmap
        // at zoom 1 and stroke 1 gives 10 px, and stroke 2 doubles it to 20.
        return Math.round(computeZoom() / MAX_PROGRESS);
    }

    /**
     * Returns a list of drawing buttons
     * @return the drawing buttons
     */
    @Bindable
    public List<DrawToolBase> getRows() {
        return rows;
    }

    /**
     * Returns a boolean representing whether or not the state of the annotations is the same
     * as the current dialog state
     * @return whether the states are the same
     */
    public boolean matchesState(List<LabelRenderer> annotations, int alpha, float scale) {
        int expectedAlpha =(int) Math.round(opacity * 2.55);
        // The list is compared by identity, not contents, so a result rendered from a list that
        // has since been replaced is rejected. Scales are compared as exact floats.
        return annotations == this.annotations &&
                alpha == expectedAlpha &&
                (scale == strokeScale || scale == lastScale);
    }

    /**
     * Handles the details of responding to user input.
     *
     * @param x     the x coordinate for the touched point
     * @param y     the y coordinate for the touched point
     * @param event the touch event itself
     * @param scale the scale of the view
     */
    public void dispatchTouch(Double x, final Double y, DrawImageView imageView, MotionEvent event, Float scale) {
        DrawToolBase row = findActiveRow();

        if (row != null) {
            row.handleTouch(x, y, imageView, event, scale);
        }
    }

    /**
     * Updates annotations to previous state if dialog is canceled.
     */
    public void restoreAnnotations(Map<LabelRenderer, Boolean> savedAnnotationVisibility) {
        // Every saved annotation gets the stroke and alpha captured from the first annotation in
        // show, plus its own original visibility.
        for (Map.Entry<LabelRenderer, Boolean> entry : savedAnnotationVisibility.entrySet()) {
            entry.getKey().setScale(defaultStroke);
            entry.getKey().setAlpha(defaultOpacity);
            entry.getKey().setVisible(entry.getValue());
        }
    }

    /**
     * Helper function for resizing annotations.
     */
    public void applyStrokeScale() {
        for (LabelRenderer annotation : annotations) {
            annotation.setScale(strokeScale);
        }
    }

    /**
     * Responds to user actions that adjust the opacity by adjusting slider values.
     */
    public void onOpacityProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        opacity = progress;
        applyOpacity();
    }

    /**
     * Responds to user actions that adjust the opacity by entering a value.
     */
    public void setOpacityText(CharSequence s) {
        // Empty text is ignored; text that is not an integer makes parseInt throw
        // NumberFormatException.
        if (!s.toString().isEmpty()) {
            opacity = Integer.parseInt(s.toString());
            applyOpacity();
        }
    }

    /**
     * Responds to user actions that adjust the stroke size by adjusting slider values.
     */
    public void onStrokeProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        strokeProgress = progress;
        // Slider progress 0 to 100 maps to scale 0 to 5, e.g. 30 gives 1.5. Progress 0 becomes
        // 0.05 because applyStroke rejects non-positive scales.
        strokeScale = progress / 20.0F;

        if (progress == 0) {
            strokeScale = 0.05f;
        }

        applyStroke();
    }

    /**
     * Applies changes to annotation data model as a response to user actions, for instance
     * erasing or undoing a shape label.
     *
     * @param model the model for the annotation associated with the user action
     */
    @Override
    public void setModel(final LabelRenderer model) {
        // Every incoming model takes the current stroke and alpha first, including erase and point
        // models.
        model.setScale(getCurrentStroke());
        model.setAlpha((int) Math.round(opacity * 2.55));

        // For an erase, the most recently added active annotation is removed, found by scanning a
        // reversed copy.
        if (model instanceof ClearedDrawState) {
            if (!annotations.isEmpty()) {
                ArrayList<LabelRenderer> activeAnnotationTemp = new ArrayList<>(annotations);
                Collections.reverse(activeAnnotationTemp);

                LabelRenderer annotation = activeAnnotationTemp.stream().filter(j-> {
                    return j.isActive();
                }).findFirst().orElse(null);

                if (annotation != null) {
                    annotations.remove(annotation);
                    // distinct() also produces a new list, so renders started for the previous
                    // list are discarded.
                    annotations = annotations.stream().distinct().collect(Collectors.toList());
                    annotation.getTool().onStateChanged(annotation);
                }
            }
        } else if (model instanceof PointLabelRenderer) {
            // For a point, visible non-point annotations are scanned from last to first, and the
            // point is attached to every one within tolerance.
            List<LabelRenderer> annotationsTemp = annotations.stream().filter(j-> isRemovable(j)).collect(Collectors.toList());
            int i = annotationsTemp.size();

            while (i-- > 0) {
                LabelRenderer oldAnnotation = annotationsTemp.get(i);

                if (isNearPoint(oldAnnotation, (PointLabelRenderer) model)) {
                    attachChild(oldAnnotation, (PointLabelRenderer) model);
                }
            }

            annotations = annotations.stream().distinct().collect(Collectors.toList());
        } else {
            // Any other model is appended as a new annotation.
            annotations.add(model);
        }

        refreshPreview();
        updateRowStates();
        notifyPropertyChanged(BR.prompt);
    }

    /**
     * Responds to user actions that adjust the stroke size by entering a value.
     */
    public void setStrokeText(CharSequence s) {
        // The pattern accepts an optional sign and a decimal such as 2, .5 or -1.5, but not 2. or
        // 1e3. Negative values pass here and are then rejected by applyStroke's range check.
        if (!s.toString().isEmpty() && s.toString().matches("[-+]?[0-9]*\\.?[0-9]+")) {
            strokeScale = Float.parseFloat(s.toString());
            applyStroke();
        }
    }

    /**
     * Forwards a touch on the image view to the active drawing row, using the current stroke.
     *
     * @param x     the x coordinate for the touched point
     * @param y     the y coordinate for the touched point
     * @param view  the touched image view
     * @param event the touch event itself
     */
    @Override
    public void onClick(double x, double y, @NonNull DrawImageView view, @NonNull MotionEvent event) {
        dispatchTouch(x, y, view, event, getCurrentStroke());
    }

    /**
     * Launch the dialog to allow the user to draw annotations.
     *
     * @param rows list of button rows to be drawn
     * @param annotationsTemp the annotations to be edited
     * @param listener receives the outcome of the dialog
     * @param callback callback to handle the drawing
     * @param positiveText to be shown for the done button
     * @param neutralText to be shown for the more options button
     * @param negativeText to be shown for the cancel button
     * @param usePhoneLayout whether to use the portrait layout
     * @return the dialog
     */
    public AlertDialog show(List<DrawToolBase> rows, List<LabelRenderer> annotationsTemp, SelectionListener listener, AnnotationCallback callback, String positiveText, final String neutralText, String negativeText, boolean usePhoneLayout) {
        // The erase and undo rows always come ahead of the caller's rows, so findActiveRow checks
        // them first.
        this.rows.clear();

        eraseRow = new EraseTool(pluginContext);
        undoRow = new UndoAction(pluginContext);
        this.rows.add(eraseRow);
        this.rows.add(undoRow);
        this.rows.addAll(rows);

        // The existing list is refilled in place rather than replaced; the caller's list is only
        // copied into it.
        annotations.clear();
        annotations.addAll(annotationsTemp);

        this.callback = callback;
        this.usePhoneLayout = usePhoneLayout;

        // Tools are updated against the full row list, so this must follow the row setup above.
        for (LabelRenderer annotation : annotations) {
            annotation.updateTool(this.rows);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(hostProvider.getContext());

        // Rows are reset and bound to this controller before updateRowStates runs and before the
        // layout is inflated from them.
        for (DrawToolBase row : this.rows) {
            row.reset();
            row.setController(this);
        }

        updateRowStates();
        final LayoutInflater factory = LayoutInflater.from(pluginContext.getContext());

        if (usePhoneLayout) {
            inflatePortraitLayout(factory);
        } else {
            inflateDialogLayout(factory);
        }

        // distinct() is required, because Collectors.toMap throws IllegalStateException on a
        // duplicate key. This visibility snapshot is what a cancel restores.
        Map<LabelRenderer, Boolean> annotationsCopy = annotationsTemp
                .stream()
                .distinct()
                .collect(Collectors.toMap(Function.identity(), LabelRenderer::isVisible));

        // The defaults are taken from the first annotation before any stroke or opacity is applied
        // below. On cancel, restoreAnnotations writes them back to every annotation.
        if (!annotations.isEmpty()) {
            LabelRenderer annotation = annotations.get(0);
            defaultOpacity = annotation.getAlpha();
            defaultStroke = annotation.getScale();
        }

        refreshPreview();
        // Mutable flag shared by the button lambdas and the dismiss listener. The positive, neutral
        // and negative buttons set it so that the dismiss which follows skips the cancel path.
        final AtomicReference<Boolean> handled = new AtomicReference<>(Boolean.FALSE);

        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, whichButton) -> onPositiveClick(handled, listener, dialog, whichButton));
        }

        if (neutralText != null) {
            builder.setNeutralButton(neutralText, (dialog, whichButton) -> {
                handled.set(true);
                onNeutralClick(listener, dialog, whichButton);
            });
        }

        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, whichButton) -> onNegativeClick(handled, annotationsCopy, listener, dialog, whichButton));
        }

        AlertDialog dialog = builder.setView(binding.getRoot())
                .setCancelable(true)
                .show();
        sizeDialog(dialog);
        // Back and outside touches do not set handled. Their dismiss therefore
        // restores the saved state, calls onCancel and clears the annotations.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!handled.get()) {
                    restoreAnnotations(annotationsCopy);
                    listener.onCancel();
                    resetAnnotations(AnnotationStyleDialog.this);
                }
            }
        });

        // Stroke and opacity are seeded from the first annotation, e.g. alpha 255 gives 100
        // percent and alpha 128 gives 50. With no annotations they start at 1.0 and 100.
        if (!annotations.isEmpty()) {
            strokeScale = annotations.get(0).getScale();
            applyStroke();
            setOpacityText(String.valueOf((int) Math.round(annotations.get(0).getAlpha() / 2.55)));
        } else {
            strokeScale = UNIT_SCALE;
            applyStroke();
            setOpacityText(String.valueOf(MAX_PROGRESS));
        }

        strokeWidth = (int) strokeScale;
        settingsEnabled = false;
        imageView.setCanZoom(true);
        notifyPropertyChanged(BR.settingsEnabled);

        return dialog;
    }

    /**
     * Utility method that reverses whether the user can change annotation options
     */
    public void toggleSettings() {
        settingsEnabled = !settingsEnabled;
        notifyPropertyChanged(BR.settingsEnabled);
    }

    /**
     * Attempts to show the user what is behind the annotation shapes by setting opacity to 50%
     */
    @Override
    public void lowerOpacity() {
        if (annotationsVisible) {
            // Opacity is saved only when visible, so a hidden state never overwrites the value to
            // restore.
            savedOpacity = opacity;
            opacity = HALF_PROGRESS;
            setOpacityText(String.valueOf(HALF_PROGRESS));
        }
    }

    /**
     * Refreshes the annotation view.
     */
    @Override
    public void onStart() {
        refreshPreview();
    }

    /**
     * Sets up the rows, annotations, image view and preview image.
     * Helper test method.
     * @param rows list of button rows to be shown
     * @param annotations the list of annotations to be drawn
     * @param imageView the image view
     * @param bitmap the preview image
     */
    @VisibleForTesting
    protected void initialize(List<DrawToolBase> rows, List<LabelRenderer> annotations, DrawImageView imageView, Bitmap bitmap) {
        // Test setup that builds the rows and annotations as show does, but does not reset rows,
        // bind the controller or inflate a layout.
        this.rows.clear();

        eraseRow = new EraseTool(pluginContext);
        undoRow = new UndoAction(pluginContext);
        this.rows.add(eraseRow);
        this.rows.add(undoRow);
        this.rows.addAll(rows);

        this.annotations.clear();
        this.annotations.addAll(annotations);
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    /**
     * Updates the prompt index and refreshes the prompt.
     *
     * @param promptIndex the index for the list of strings representing the annotation prompt
     */
    @Override
    public void setPromptIndex(int promptIndex) {
        this.promptIndex = promptIndex;
        notifyPropertyChanged(BR.prompt);
    }

    /**
     * Removes the annotation shapes from view, or makes them appear again depending on whether
     * they were previously visible
     */
    public void toggleOpacity() {
        if (annotationsVisible) {
            annotationsVisible = false;
            savedOpacity = opacity;
            opacity = 0;
            applyOpacity();
        } else {
            annotationsVisible = true;
            // Falls back to 100 when nothing above 0 was saved, e.g. when the annotations started
            // hidden.
            opacity = savedOpacity > 0 ? savedOpacity : MAX_PROGRESS;
            this.applyOpacity();
        }
    }

    /**
     * Refreshes the current prompt
     */
    @Override
    public void onStop() {
        notifyPropertyChanged(BR.prompt);
    }

    /**
     * Deselects all other rows and selects the given one on the image view
     * @param selectedRow the row to select
     */
    public void selectRow(DrawToolBase selectedRow) {
        for (DrawToolBase row : rows) {
            // Every other row is deselected before the chosen row is selected with the image view.
            if (row != selectedRow) {
                row.deselect();
            }
        }

        selectedRow.select(imageView);
        notifyPropertyChanged(BR.prompt);
    }

    /**
     * Shows the rendered image only if it still matches the current dialog state.
     * @param pair a helper object for the image and its corresponding annotations.
     */
    @Override
    public void onResult(Pair<Bitmap, List<LabelRenderer>> pair) {
        // A result with no annotations is always shown. Otherwise it is shown only if its first
        // annotation's alpha and scale still match the dialog.
        if (pair.getSecond().isEmpty()) {
            setBitmap(pair.getFirst());
        } else {
            LabelRenderer model = pair.getSecond().get(0);

            if (matchesState(pair.getSecond(), model.getAlpha(), model.getScale())) {
                setBitmap(pair.getFirst());
            }
        }
    }

    /**
     * Applies the current zoom scale to the line widths.
     */
    public void applyZoomScale() {
        if (zoomScale > 0.0) {
            // ZOOM_FACTOR applies only away from zoom 1. For example, zoom 2 with strokeWidth 2
            // gives 2 * 0.8 * 2 = 3.2. A strokeWidth of 0 gives MIN_STROKE, and results above 5
            // are ignored by applyScale.
            float zoom = zoomScale != BASE_ZOOM ? zoomScale * ZOOM_FACTOR : zoomScale;
            float newScale = Math.max(zoom * strokeWidth, MIN_STROKE);
            applyScale(newScale);
        } else {
            applyScale(MIN_STROKE);
        }
    }

    /**
     * Scales current view proportionally.
     * @param zoom the amount to scale the view
     */
    @Override
    public void onZoomChanged(float zoom) {
        this.zoomScale = zoom;
        applyZoomScale();

        // savedOpacity starts at 0, so a zoom change before lowerOpacity or toggleOpacity has run
        // sets opacity to 0 and hides the annotations.
        if (annotationsVisible) {
            opacity = savedOpacity;
            setOpacityText(String.valueOf(savedOpacity));
        }
    }

    /**
     * Finds the current drawing context
     * @return the active button row
     */
    private DrawToolBase findActiveRow() {
        // Returns the first active row in list order, or null when none is active.
        for (final DrawToolBase r : rows) {
            if (r.isActive()) {
                return r;
            }
        }

        return null;
    }

    /**
     * Computes zoom scale of preview bitmap
     * @return preview image scale
     */
    private float computeZoom() {
        // Multiplies the largest bitmap side by the zoom and the stroke scale, counting a stroke
        // below 1 as 1. The bitmap must already be set.
        return (float) imageMaxDimension() * zoomScale * Math.max(UNIT_SCALE, this.strokeScale);
    }

    /**
     * Sizes the dialog relative to the display.
     * @param dialog the dialog to size
     */
    private void sizeDialog(AlertDialog dialog) {
        dialog.getWindow().setLayout(dialogWidth(), dialogHeight());
    }

    /**
     * Return the maximum desired image dimension for as far as the
     * canvas is concerned. This is either the height or width which
     * ever is greater
     *
     * @return the maximum image size
     */
    private int imageMaxDimension() {
        return Math.max(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Executes the steps associated with pressing the OK button.
     * @param handled a helper object to denote that the positive button was pressed
     * @param listener the event listener for the provided callback
     * @param dialog the dialog to be dismissed
     * @param whichButton the button that was clicked
     */
    private void onPositiveClick(AtomicReference<Boolean> handled, SelectionListener listener, @SuppressWarnings("unused") DialogInterface dialog,
            @SuppressWarnings("unused") int whichButton) {
        // handled is set first so the dismiss that follows skips the cancel path. The listener
        // receives the live list, which clearAnnotations then replaces instead of emptying.
        handled.set(true);
        applyStrokeScale();
        listener.onItemsDeselected(annotations);
        clearAnnotations();
    }

    /**
     * Executes the steps associated with pressing the neutral button.
     * @param listener the event listener for the provided callback
     * @param dialog the dialog to be dismissed
     * @param whichButton the button that was clicked
     */
    private void onNeutralClick(SelectionListener listener, @SuppressWarnings("unused") DialogInterface dialog,
            @SuppressWarnings("unused") int whichButton) {
        // Uses the same order as the positive button but reports onItemsSelected; the button's
        // handler sets handled before calling this.
        applyStrokeScale();
        listener.onItemsSelected(annotations);
        clearAnnotations();
    }

    /**
     * Executes the steps associated with pressing the Cancel button.
     * @param handled a helper object to denote that the negative button was pressed
     * @param savedAnnotationVisibility a helper object that keeps track of the original state of the annotations
     * @param listener the event listener for the provided callback
     * @param dialog the dialog to be dismissed
     * @param whichButton the button that was clicked
     */
    private void onNegativeClick(AtomicReference<Boolean> handled, Map<LabelRenderer, Boolean> savedAnnotationVisibility,
            SelectionListener listener, @SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int whichButton) {
        handled.set(true);
        // State is restored before onCancel, so the listener sees the original styles and
        // visibility.
        restoreAnnotations(savedAnnotationVisibility);
        listener.onCancel();
        clearAnnotations();
    }
}
