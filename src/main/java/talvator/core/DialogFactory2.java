/*
 * Turns caller arguments into a DialogBuilder config and shows the resulting AlertDialog. Each
 * public show or build method fills a config, inflating a custom layout and pre-filling its text
 * field or spinners where needed, and passes it to showDialog. showDialog applies the common
 * parts, then asks createDialog for a type-specific build and falls back to builder.show() when
 * none applies. The config and its listener are captured by the click lambdas and read at click
 * time, so later changes to that config are seen then. File pickers route clicks through
 * FileSelectionCallback, which keeps the current selection and reports it to a FilesCallback.
 */
package talvator.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gui.PluginSpinner;
import com.galdetix.android.gui.l;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds AlertDialogs from a DialogBuilder config. showDialog sets the title, icon, view, message
 * and the standard buttons, then createDialog adds behaviour for the config's SelectorType. The
 * listener is also the callback, and it is cast to whichever interface that selector type
 * expects.
 */
public class DialogFactory2 {
    /**
     * Both tags are looked up with findViewWithTag. The spinner dialog methods use them to fill
     * the spinners, and the click helpers use them again to read the selections, so the inflated
     * spinner layouts must carry exactly these tags.
     */
    private static final String OPTION2_TAG = "option2";
    private static final String OPTION1_TAG = "option1";
    /**
     * Context for every AlertDialog.Builder created in showDialog and for the ok and cancel
     * labels.
     */
    private final Context context;
    /**
     * Supplies the map view for the icon-list methods and, through the public constructor, the
     * Context.
     */
    private final MapViewFacade mapContext;


    /**
     * Source of the layout inflater and input-method services, and of the Context given to
     * single-choice list adapters.
     */
    private final PluginContext services;

    public DialogFactory2(MapViewFacade mapContext, PluginContext services) {
        this(mapContext.getHostContext().getContext(), services, mapContext);
    }

    /**
     * The public constructor delegates here with the host context; subclasses can pass a Context
     * of their own.
     */
    protected DialogFactory2(Context context, PluginContext services, MapViewFacade mapContext) {
        this.context = context;
        this.services = services;
        this.mapContext = mapContext;
    }

    /**
     * Reads only the direct children of the custom view, which must be a ViewGroup. An EditText
     * contributes its text, and a TextInputLayout contributes its inner field's text when it has
     * one. Every other child is skipped, including fields nested deeper. For children
     * TextInputLayout, TextView, EditText the receiver gets two strings, in that layout order.
     */
    private static void collectInputTexts(
            final DialogBuilder config,
            final StringListReceiver cm,
            DialogInterface dialog, int which) {
        final List<String> inputs = new ArrayList<>();
        for (int j = 0; j < ((ViewGroup) config.getCustomView()).getChildCount(); j++) {
            View child = ((ViewGroup) config.getCustomView()).getChildAt(j);
            if (child instanceof EditText) {
                inputs.add(String.valueOf(((EditText) child).getText()));
            } else if (child instanceof TextInputLayout) {
                TextInputLayout text = (TextInputLayout) child;
                final EditText innerText = text.getEditText();
                if (innerText != null)
                    inputs.add(String.valueOf(innerText.getText()));
            }
        }

        // The receiver is called once, with the whole list, after all children are read.
        cm.setItems(inputs);
    }

    /**
     * Each tagged spinner must have a selected item: getSelectedItem returns null when none is
     * selected, and toString would then throw. The first spinner's value is passed first.
     */
    private static void sendSpinnerSelections(
            final DialogBuilder config,
            final StringPairCallback callback,
            DialogInterface dialog, int which) {
        PluginSpinner spOne = ((PluginSpinner) config.getCustomView().findViewWithTag(OPTION1_TAG));
        PluginSpinner spTwo = ((PluginSpinner) config.getCustomView().findViewWithTag(OPTION2_TAG));
        callback.onStringPair(spOne.getSelectedItem().toString(), spTwo.getSelectedItem().toString());
    }

    /**
     * Used only for adapter-backed single-choice lists. The listener's select runs first and then
     * the dialog closes, so one tap both reports and dismisses.
     */
    private static void dispatchListSelection(
            final DialogBuilder config,
            DialogInterface dialog, int which) {
        ((SingleChoiceListener) config.getListener()).select(dialog, which);
        dialog.dismiss();
    }

    /**
     * Passes null as the second value, so a StringPairCallback shared with the double-spinner
     * dialog must accept a null second string.
     */
    private static void sendFirstSpinnerSelection(
            final DialogBuilder config,
            final StringPairCallback callback,
            DialogInterface dialog, int which) {
        PluginSpinner spOne = ((PluginSpinner) config.getCustomView().findViewWithTag(OPTION1_TAG));
        callback.onStringPair(spOne.getSelectedItem().toString(), null);
    }

    /**
     * Serves all three input selector types; the typed text is collected at click time, not when
     * the dialog is built.
     */
    private AlertDialog buildTextInputDialog(
            AlertDialog.Builder builder,
            final DialogBuilder config) {
        // The cast throws ClassCastException unless the listener passed to buildInputDialog also
        // implements StringListReceiver.
        final StringListReceiver cm = ((StringListReceiver) config.getListener());
        // This replaces the positive button set in showDialog, so the listener's onConfirm is not
        // called for text inputs; the receiver gets the texts instead.
        builder.setPositiveButton(config.getDescription(),
                (dialog, which) -> collectInputTexts(config, cm, dialog, which));
        AlertDialog dlg = builder.create();
        // The soft-input mode needs the window, which exists once create has run. It is set before
        // show so the keyboard is requested as the dialog gains focus.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dlg.show();
        // Same one-item list shrink as in showDialog; a config without items skips it.
        if (config.getItems() != null && config.getItems().length == 1)
            adjustListHeight(dlg);
        return dlg;
    }


    private AlertDialog buildDoubleSpinnerDialog(
            AlertDialog.Builder builder,
            final DialogBuilder config) {
        // Throws ClassCastException at build time, before any button is set, if the listener is
        // not a StringPairCallback.
        final StringPairCallback callback = ((StringPairCallback) config.getListener());
        // Replaces showDialog's positive button as well. The listener must implement
        // StringPairCallback, and onConfirm is not called.
        builder.setPositiveButton(config.getDescription(),
                (dialog, which) -> sendSpinnerSelections(config, callback, dialog, which));
        AlertDialog dlg = builder.create();
        dlg.show();
        if (config.getItems() != null && config.getItems().length == 1)
            adjustListHeight(dlg);
        return dlg;
    }

    private AlertDialog buildImageDialog(
            AlertDialog.Builder builder,
            final DialogBuilder config) {
        // The custom view is used here only to find the view to focus; showDialog has already set
        // it on the builder.
        View customLayout = config.getCustomView();
        // The config's focusViewId holds a view id inside the custom layout. If no such view exists,
        // this throws.
        View focusTarget = customLayout.findViewById(config.getFocusViewId());
        focusTarget.requestFocus();
        AlertDialog dlg = builder.create();
        dlg.show();
        return dlg;
    }

    /**
     * Reports each check change through the listener's toggle. The listener must implement
     * MultiChoiceListener, or the cast in the method reference throws.
     */
    private AlertDialog buildMultiChoiceDialog(
            AlertDialog.Builder builder,
            final DialogBuilder config) {
        // A null checked array leaves every item unchecked, as AlertDialog.Builder allows. A
        // non-null one must match items in length, which showCheckedMultiChoice checks.
        final boolean[] checkedItems = config.getCheckedItems();
        final CharSequence[] items = config.getItems();
        builder.setMultiChoiceItems(
                items,
                checkedItems,
                ((MultiChoiceListener) config.getListener())::toggle);
        final AlertDialog dlg = builder.create();
        dlg.show();
        if (config.getItems() != null && config.getItems().length == 1)
            adjustListHeight(dlg);
        return dlg;
    }

    private AlertDialog buildSingleChoiceDialog(
            AlertDialog.Builder builder,
            final DialogBuilder config) {
        // A missing selected index becomes -1, which AlertDialog treats as no preselected item;
        // index 2 preselects the third item.
        Integer which;
        if (config.getSelectedIndex() != null)
            which = config.getSelectedIndex();
        else
            which = -1;

        ArrayAdapter adapter = null;

        // The drawable variant needs one icon per item. Three items with three icons build a
        // ChoiceDialogAdapter. Three items with two icons return null here, and showDialog then
        // shows the plain builder with no list.
        if (config.getSelectorType() == SelectorType.SINGLE_CHOICE_DRAWABLE) {
            if (config.getIcons().length == config.getItems().length) {
                adapter = new ChoiceDialogAdapter(
                        services.getContext(),
                        ResourceIds.LayoutIds.single_select_list_item_drawable,
                        config.getItems(),
                        config.getIcons(),
                        which,
                        (SingleChoiceListener) config.getListener(),
                        config.isDescriptionSet());
            } else {
                return null;
            }
        }

        // A plain single-choice list uses the single_select_list_item layout only when no positive
        // button label is set; with a description it keeps the builder's default rows.
        if (config.getSelectorType() == SelectorType.SINGLE_CHOICE &&
                !config.isDescriptionSet()) {
            adapter = new ArrayAdapter(services.getContext(),
                    ResourceIds.LayoutIds.single_select_list_item,
                    config.getItems());
        }

        // Without an adapter, the listener's select runs directly and the dialog stays open unless
        // the listener closes it. With an adapter, dispatchListSelection closes it after select.
        if (adapter == null)
            builder.setSingleChoiceItems(
                    config.getItems(),
                    which,
                    ((SingleChoiceListener) config.getListener())::select);
        else
            builder.setSingleChoiceItems(adapter, which,
                    (dialog, clicked) -> {
                        dispatchListSelection(config, dialog, clicked);
                    });

        AlertDialog dlg = builder.create();
        // The adapter was built before the dialog existed, so it receives the dialog here, after
        // create and before show.
        if (adapter instanceof ChoiceDialogAdapter)
            ((ChoiceDialogAdapter) adapter).setDialog(dlg);

        dlg.show();

        return dlg;
    }

    private AlertDialog buildSingleSpinnerDialog(
            AlertDialog.Builder builder,
            final DialogBuilder config) {
        final StringPairCallback callback = ((StringPairCallback) config.getListener());
        builder.setPositiveButton(config.getDescription(),
                (dlg, which) -> sendFirstSpinnerSelection(config, callback, dlg, which));
        AlertDialog dlg = builder.create();
        dlg.show();
        if (config.getItems() != null && config.getItems().length == 1)
            adjustListHeight(dlg);
        return dlg;
    }

    /**
     * selectedIndex is unboxed for setSelection, so it must not be null; items appear in list
     * order.
     */
    private void populateSpinner(PluginSpinner spinner, List<String> items, Integer selectedIndex) {

        ArrayAdapter adapter = new ArrayAdapter(spinner.getContext(),
                ResourceIds.LayoutIds.spinner_dropdown_item_small,
                items);
        adapter.setDropDownViewResource(ResourceIds.LayoutIds.spinner_selected_item_small);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectedIndex);
    }

    /**
     * Posting defers the resize until the list view has laid out its first row. Run immediately,
     * that row might not exist yet, and getChildAt(0) would be null.
     */
    private void adjustListHeight(AlertDialog dlg) {
        dlg.getListView().post(() -> resizeListContainer(dlg));
    }

    /**
     * Must run after the dialog is shown, because getButton returns null before then. The positive
     * button starts disabled and is re-evaluated on each later edit: typing one character enables
     * it, and deleting it again disables it.
     */
    private void bindRequiredText(AlertDialog dialog, EditText input) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(
                        !TextUtils.isEmpty(s));
            }
        });
    }


    /**
     * Builds one label per file, wraps the FilesCallback in a FileSelectionCallback and shows a
     * list dialog whose item indexes match the files array.
     */
    private AlertDialog buildFileDialog(
            String title,
            String description,
            String footer,
            boolean cancelable,
            FilesCallback callback,
            boolean multi,
            File[] files) {
        ArrayList<String> fileNames = new ArrayList<>();
        // Labels follow the order of the files array; a 3,145,728-byte file named map.tif is
        // listed as map.tif (3MB).
        for (File f : files) {
            fileNames.add(f.getName() + " (" + formatFileSize(f) + ")");
        }

        // dismissOnSelect is true exactly when the description is null or empty, so a single tap
        // then confirms and closes the dialog. With a description, the choice is held until the
        // positive button calls onConfirm.
        FileSelectionCallback listener = new FileSelectionCallback(files,
                callback,
                (description == null || description.isEmpty()));
        DialogBuilder config = new DialogBuilder()
                .setTitle(title)
                .setIconRes(android.R.drawable.ic_dialog_info)
                .setFooter(footer)
                .setDescription(description)
                .setCancelable(cancelable).setItems(fileNames.toArray(new CharSequence[fileNames.size()]))
                .setListener(listener);

        // Multi mode routes clicks to toggle and lets several files accumulate; single mode routes
        // them to select, which keeps one.
        if (multi)
            config.setSelectorType(SelectorType.MULTI_CHOICE);
        else
            config.setSelectorType(SelectorType.SINGLE_CHOICE);

        return showDialog(config);
    }

    /**
     * Each division truncates: 1,572,864 bytes give 1536 KB, then 1 MB and 0 GB, so the result is
     * 1MB. Any file under 1024 bytes is shown as 0KB, and sizes below 1 MB stay in KB.
     */
    private String formatFileSize(File f) {
        long s = f.length() / 1024;
        long m = s / 1024;
        long g = m / 1024;
        if (g == 0) {
            if (m == 0)
                return s + "KB";
            else
                return m + "MB";
        } else
            return g + "GB";
    }

    /**
     * Returns null when the listener or selector type is missing, or when no branch matches;
     * showDialog then shows the plain builder. Every branch that returns a dialog has already
     * shown it.
     */
    @Nullable
    private AlertDialog createDialog(
            final DialogBuilder config,
                                     AlertDialog.Builder builder) {
        // A config with a selector type but no listener gets no type-specific build.
        if (config.getListener() != null && config.getSelectorType() != null) {
            switch (config.getSelectorType()) {
                case MULTI_CHOICE: {
                    return buildMultiChoiceDialog(builder, config);
                }
                case SINGLE_CHOICE:
                case SINGLE_CHOICE_DRAWABLE: {
                    return buildSingleChoiceDialog(builder, config);
                }
                // All three input types share one build, because it reads whatever EditText fields
                // the custom view holds.
                case SINGLE_TEXT_INPUT:
                case DOUBLE_TEXT_INPUT:
                case SINGLE_NUMBER_INPUT: {
                    return buildTextInputDialog(builder, config);
                }
                case SINGLE_SPINNER: {
                    return buildSingleSpinnerDialog(builder, config);
                }
                case DOUBLE_SPINNER: {
                    return buildDoubleSpinnerDialog(builder, config);
                }
                case IMAGE: {
                    return buildImageDialog(builder, config);
                }
                // Any selector type without a case here falls back to the plain dialog in
                // showDialog.
                default: {
                    return null;
                }
            }
        }
        return null;
    }


    // Shrinks the list container to the height of its single row.
    private static void resizeListContainer(AlertDialog dlg) {
        ((View) dlg.getListView().getParent()).getLayoutParams().height = dlg.getListView().getChildAt(0).getHeight();
    }

    /**
     * These bridges are registered only when a listener exists, so getListener() is non-null here.
     */
    private static void onPositiveClick(DialogBuilder config, DialogInterface dialog, int which) {
        config.getListener().onConfirm();
    }

    /**
     * The negative button and a cancel both end in onCancel, so the listener cannot tell them
     * apart.
     */
    private static void onNegativeClick(DialogBuilder config, DialogInterface dialog, int which) {
        config.getListener().onCancel();
    }

    private static void onCancelled(DialogBuilder config, DialogInterface dialog) {
        config.getListener().onCancel();
    }

    /**
     * The empty listener is needed because showDialog adds the OK button only when a listener is set.
     */
    public AlertDialog showAlert(String title, String message) {
        // The ok string is passed as the description, so it labels the positive button, and the
        // message is set as the dialog's message text.
        return showDialog(new DialogBuilder()
                .setTitle(title)
                .setDescription(context.getString(android.R.string.ok))
                .setSubtitle(message)
                .setListener(createEmptyListener()));
    }

    public AlertDialog showMultiFileDialog(
            String title,
            String description,
            String footer,
            boolean cancelable,
            FilesCallback callback,
            File[] files) {
        // Passes multi=true, so each file can be checked or unchecked independently.
        return buildFileDialog(title, description, footer, cancelable, callback, true, files);
    }

    public AlertDialog showCheckedMultiChoice(
            String title,
            boolean cancelable,
            String description,
            String footer,
            MultiChoiceListener listener,
            CharSequence[] items, boolean[] checked) {
        // Returns null without showing anything when the arrays differ in length, for example
        // three items with two flags.
        if (items.length != checked.length)
            return null;
        return showDialog(new DialogBuilder()
                .setTitle(title)
                .setIconRes(android.R.drawable.ic_dialog_alert)
                .setFooter(footer)
                .setDescription(description)
                .setCancelable(cancelable)
                .setSelectorType(SelectorType.MULTI_CHOICE)
                .setItems(items)
                .setCheckedItems(checked)
                .setListener(listener));
    }

    public void showIconList(
            String title,
            Drawable icon,
            Drawable[] icons,
            String[] names,
            DialogInterface.OnClickListener listener
    ) {
        // Icons and names are paired by index; arrays of different lengths show nothing and return
        // silently.
        if (icons.length != names.length)
            return;

        l dlgList = new l(mapContext.getMapView());
        dlgList.a(icon).a(title).a(listener);
        for (int i = 0; i < icons.length; i++) {
            dlgList.b(icons[i], names[i]);
        }
        dlgList.a();
    }

    public void showIconListWithCancel(
            String title,
            Integer icon,
            Drawable[] icons,
            String[] names,
            DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        if (icons.length != names.length)
            return;

        l dlgList = new l(mapContext.getMapView());
        dlgList.a(cancelListener);
        dlgList.a(icon).a(title).a(listener);
        for (int i = 0; i < icons.length; i++) {
            dlgList.b(icons[i], names[i]);
        }
        dlgList.a();
    }


    /**
     * Same pairing rule as showIconListWithCancel, but no title icon is given.
     */
    public void showDrawableList(
            String title,
            Drawable[] icons,
            String[] names,
            DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener
    ) {
        if (icons.length != names.length)
            return;

        l dlgList = new l(mapContext.getMapView());
        dlgList.a(cancelListener);
        dlgList.a(title).a(listener);
        for (int i = 0; i < icons.length; i++) {
            dlgList.b(icons[i], names[i]);
        }
        dlgList.a();
    }


    public AlertDialog showMultiFileDialogNoMulti(
            String title,
            String description,
            String footer,
            boolean cancelable,
            FilesCallback callback,
            File[] files) {
        // Passes multi=false, so despite the name only one file can be chosen, from a
        // single-choice list.
        return buildFileDialog(title, description, footer, cancelable, callback, false, files);
    }


    public AlertDialog showSingleChoiceList(
            String title,
            boolean cancelable,
            String description,
            String footer,
            SingleChoiceListener listener,
            CharSequence[] items) {

        // No selected index is set, so no item starts selected.
        return showDialog(new DialogBuilder()
                .setTitle(title)
                .setIconRes(android.R.drawable.ic_dialog_alert)
                .setFooter(footer)
                .setDescription(description)
                .setCancelable(cancelable)
                .setSelectorType(SelectorType.SINGLE_CHOICE)
                .setItems(items)

                .setListener(listener));
    }

    public AlertDialog showSingleChoiceSelected(
            String title,
            boolean cancelable,
            String description,
            String footer,
            SingleChoiceListener listener,
            CharSequence[] items,
            Integer selected
    ) {
        // A null selected index leaves no item preselected.
        return showDialog(new DialogBuilder()
                .setTitle(title)
                .setIconRes(android.R.drawable.ic_dialog_alert)
                .setFooter(footer)
                .setDescription(description)
                .setCancelable(cancelable)
                .setSelectorType(SelectorType.SINGLE_CHOICE)
                .setItems(items)
                .setListener(listener)
                .setSelectedIndex(selected));
    }

    public AlertDialog showDrawableSingleChoice(
            String title,
            boolean cancelable,
            String description,
            String footer,
            SingleChoiceListener listener,
            CharSequence[] items,
            Drawable[] icons,
            int index
    ) {
        // No icon resource is set, so the title has no icon. The icons must match the items in
        // count, or the list is not built.
        return showDialog(new DialogBuilder()
                .setTitle(title)
                .setFooter(footer)
                .setDescription(description)
                .setCancelable(cancelable)
                .setSelectorType(SelectorType.SINGLE_CHOICE_DRAWABLE)
                .setItems(items)
                .setSelectedIndex(index)
                .setIcons(icons)
                .setListener(listener));
    }

    public AlertDialog showTextInput(
            String title,
            String description,
            String footer,
            ConfirmCancelListener listener,
            boolean numeric,
            String text,
            boolean required
    ) {
        // Passes no icon resource, so the dialog gets the default info icon.
        return showTextInputWithType(title, description, footer, listener, numeric, text, required, null);
    }

    public AlertDialog showTextInputWithType(
            String title,
            String description,
            String footer,
            ConfirmCancelListener listener,
            boolean numeric,
            String text,
            boolean required,
            Integer typeResId
    ) {
        // The layout id passed on is never null. For text input this sends buildInputDialog into
        // its resId branch, which tags the config DOUBLE_TEXT_INPUT with the plain text layout;
        // createDialog handles that like SINGLE_TEXT_INPUT. For numeric input resId is ignored.
        return buildInputDialog(title, description, footer, listener, numeric, text,
                numeric ? ResourceIds.LayoutIds.generic_number_input_dialog :
                        ResourceIds.LayoutIds.generic_text_input_dialog,
                required, typeResId);
    }

    /**
     * The caller's config is mutated: cancelable is forced true, and any earlier listener, view or
     * icon is replaced. The listener is later cast to StringPairCallback, so it must implement that
     * too.
     */
    public AlertDialog showSingleSpinnerDialog(
            DialogBuilder config,
            ConfirmCancelListener listener,
            List<String> items,
            Integer selected
    ) {
        LayoutInflater inflater = (LayoutInflater) services.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceIds.LayoutIds.generic_single_spinner_dialog, null);
        PluginSpinner spinnerOne = ((PluginSpinner) view.findViewWithTag(OPTION1_TAG));
        // The selected index must be non-null, because populateSpinner unboxes it.
        populateSpinner(spinnerOne, items, selected);

        return showDialog(config
                .setCancelable(true)
                .setSelectorType(SelectorType.SINGLE_SPINNER)
                .setCustomView(view)
                .setListener(listener)
                .setIconRes(android.R.drawable.ic_dialog_alert));
    }

    public AlertDialog buildInputDialog(
            String title,
            String description,
            String footer,
            ConfirmCancelListener listener,
            boolean numeric,
            String text,
            Integer resId,
            boolean required,
            Integer typeResId
    ) {
        // Any layout passed as resId must give its input field this id. Otherwise input is null,
        // and the prefill, focus and keyboard request are skipped.
        Integer focusViewId = ResourceIds.ViewIds.txtItemLabel;
        Integer layout;

        LayoutInflater inflater = (LayoutInflater) services.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SelectorType type;
        // Numeric input always uses the number layout, whatever resId holds.
        if (numeric) {
            layout = ResourceIds.LayoutIds.generic_number_input_dialog;
            type = SelectorType.SINGLE_NUMBER_INPUT;
        } else {
            if (resId == null) {
                layout = ResourceIds.LayoutIds.generic_text_input_dialog;
                type = SelectorType.SINGLE_TEXT_INPUT;
            } else {
                layout = resId;
                type = SelectorType.DOUBLE_TEXT_INPUT;
            }
        }
        View view = inflater.inflate(layout, null);
        EditText input = view.findViewById(focusViewId);
        if (input != null) {
            input.setText(text, TextView.BufferType.EDITABLE);
            input.requestFocus();
            InputMethodManager imm = ((InputMethodManager) services.getSystemService(Context.INPUT_METHOD_SERVICE));
            // Asks the input method to show right away; buildTextInputDialog also sets the
            // window's soft-input mode to visible.
            imm.toggleSoftInputFromWindow(input.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
        DialogBuilder builder = new DialogBuilder()
                .setTitle(title)
                .setSelectorType(type)
                .setCancelable(true)
                .setCustomView(view)
                .setFocusViewId(focusViewId)
                .setFooter(footer)
                .setDescription(description)
                .setListener(listener);
        // typeResId is used as the title icon; null falls back to the system info icon.
        Integer id = typeResId;
        if (id == null) {
            id = android.R.drawable.ic_dialog_info;
        }
        builder.setIconRes(id);

        AlertDialog dialog = showDialog(builder);
        // Applied after showDialog has shown the dialog, so the positive button exists by then.
        if (required) {
            bindRequiredText(dialog, input);
        }
        return dialog;
    }


    public AlertDialog showOkCancel(String title, String message, ConfirmCancelListener listener) {
        // The cancel string becomes the negative label (footer) and the ok string the positive
        // label (description).
        return showDialog(new DialogBuilder()
                .setTitle(title)
                .setIconRes(android.R.drawable.ic_dialog_alert)
                .setFooter(context.getString(android.R.string.cancel))
                .setDescription(context.getString(android.R.string.ok))
                .setSubtitle(message)
                .setListener(listener));
    }

    public AlertDialog showYesNoDialog(
            String title,
            String message,
            boolean cancelable,
            String yesText,
            String noText,
            ConfirmCancelListener listener
    ) {
        // yesText labels the positive button and noText the negative one; each appears only when
        // the config reports it as set.
        return showDialog(new DialogBuilder()
                .setTitle(title)
                .setIconRes(android.R.drawable.ic_dialog_alert)
                .setFooter(noText)
                .setDescription(yesText)
                .setSubtitle(message)
                .setCancelable(cancelable)
                .setListener(listener));
    }

    /**
     * showDialog is the only caller, so an override changes the builder behind every dialog built
     * here.
     */
    protected AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Buttons are set before createDialog so the input and spinner types can replace the positive
     * one. The cancel listener is attached only for cancelable dialogs that have a listener.
     */
    public AlertDialog showDialog(final DialogBuilder config) {
        // Every other builder field is optional, but cancelable is always applied.
        AlertDialog.Builder builder = createBuilder(context)
                .setCancelable(config.isCancelable());
        if (config.getTitle() != null)
            builder.setTitle(config.getTitle());
        if (config.getIconRes() != null)
            builder.setIcon(config.getIconRes());
        if (config.getCustomView() != null)
            builder.setView(config.getCustomView());
        if (config.getSubtitle() != null)
            builder.setMessage(config.getSubtitle());

        if (config.isDescriptionSet() && config.getListener() != null)
            builder.setPositiveButton(config.getDescription(),
                    (dialog, which) -> onPositiveClick(config, dialog, which));
        if (config.isFooterSet() && config.getListener() != null)
            builder.setNegativeButton(config.getFooter(),
                    (dlg, which) -> onNegativeClick(config, dlg, which));
        if (config.isCancelable() && config.getListener() != null)
            builder.setOnCancelListener(dlg -> onCancelled(config, dlg));

        AlertDialog dlg = createDialog(config, builder);
        if (dlg != null)
            return dlg;

        dlg = builder.show();

        // Only one-item lists are shrunk, and only when the dialog actually has a list view.
        if (config.getItems() != null && config.getItems().length == 1
                && dlg.getListView() != null)
            adjustListHeight(dlg);

        return dlg;
    }

    /**
     * Mutates the caller's config as showSingleSpinnerDialog does. The listener must also implement
     * StringPairCallback.
     */
    public AlertDialog showDoubleSpinnerDialog(
            DialogBuilder config,
            ConfirmCancelListener listener,
            List<String> items1,
            List<String> items2,
            Integer sel1,
            Integer sel2
    ) {
        LayoutInflater inflater = (LayoutInflater) services.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceIds.LayoutIds.generic_double_spinner_dialog, null);
        PluginSpinner spinnerOne = ((PluginSpinner) view.findViewWithTag(OPTION1_TAG));
        // sel1 and sel2 must be non-null, since populateSpinner unboxes each.
        populateSpinner(spinnerOne, items1, sel1);
        PluginSpinner spinnerTwo = ((PluginSpinner) view.findViewWithTag(OPTION2_TAG));
        populateSpinner(spinnerTwo, items2, sel2);

        return showDialog(config
                .setCancelable(true)
                .setSelectorType(SelectorType.DOUBLE_SPINNER)
                .setCustomView(view)
                .setListener(listener)
                .setIconRes(android.R.drawable.ic_dialog_alert));
    }

    /**
     * Returns a new, empty DialogBuilder on each call, as newDialogConfig does.
     */
    public DialogBuilder newConfig() {
        return new DialogBuilder();
    }

    /**
     * Serves dialogs that need a listener only so their buttons and cancel listener get registered.
     */
    public ConfirmCancelListener createEmptyListener() {
        return new ConfirmCancelListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }
        };
    }

    public DialogBuilder newDialogConfig() {
        return new DialogBuilder();
    }

    /**
     * Picks the zoomable or plain image layout, puts the bitmap into its imgItem view and shows it
     * through showDialog. No listener is set, so showDialog adds no buttons and no cancel
     * listener. Because cancelable is true, the back key still closes it.
     */
    public AlertDialog showImage(Bitmap bitmap, boolean zoomable)
    {
        Integer layout =zoomable? ResourceIds.LayoutIds.generic_zoomable_image_dialog : ResourceIds.LayoutIds.generic_image_dialog;
        Integer imageId = ResourceIds.ViewIds.imgItem;
        LayoutInflater inflater = (LayoutInflater) services.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layout, null);
        ImageView input = view.findViewById(imageId);
        // Both image layouts must contain an imgItem view, or this call throws a
        // NullPointerException.
        input.setImageBitmap(bitmap);
        DialogBuilder builder = new DialogBuilder()
                .setSelectorType(SelectorType.IMAGE)
                .setCancelable(true)
                .setCustomView(view)
                .setFocusViewId(imageId)
                .setIconRes(android.R.drawable.ic_dialog_alert);

        return showDialog(builder);
    }

    /**
     * Acts as both the single-choice and the multi-choice listener for the file dialogs.
     * selectedFiles is the only state that changes: toggle adds or removes a file, select replaces
     * the list with one file, and onConfirm reports whatever it holds when called.
     */
    protected class FileSelectionCallback implements SingleChoiceListener, MultiChoiceListener {
        File[] files;
        FilesCallback listener;
        ArrayList<File> selectedFiles;
        boolean dismissOnSelect;

        public FileSelectionCallback(File[] files, FilesCallback listener, boolean dismissOnSelect) {
            this.files = files;
            this.listener = listener;
            // Capacity is sized to the files array, the most a selection normally holds.
            this.selectedFiles = new ArrayList<>(files.length);
            this.dismissOnSelect = dismissOnSelect;
        }

        @Override
        public void onConfirm() {
            // Delivers the selection in click order; with nothing selected, the callback gets an
            // empty array, not null.
            listener.onFilesSelected(selectedFiles.toArray(new File[selectedFiles.size()]));
        }

        @Override
        public void toggle(DialogInterface dialog, Integer which, boolean isChecked) {
            // which indexes the files array in label order; a null entry is ignored.
            File selectedFile = files[which];
            if (selectedFile != null) {
                if (isChecked)
                    selectedFiles.add(selectedFile);
                else
                    selectedFiles.remove(selectedFile);
            }
        }

        @Override
        public void select(DialogInterface dialog, Integer which) {
            // A null entry leaves the current selection untouched and reports null to the callback
            // instead.
            File selectedFile = files[which];
            if (selectedFile != null) {
                selectedFiles.clear();
                selectedFiles.add(selectedFile);
                if (dismissOnSelect) {
                    onConfirm();
                    dialog.dismiss();
                }
            } else {
                listener.onFilesSelected(null);
            }
        }

        @Override
        public void onCancel() {
            // Reached from the negative button or a cancel, through the outer onNegativeClick and
            // onCancelled.
            listener.onCancel();
        }
    }

}
