/*
 * Drives a coordinate entry panel that turns typed grid or global-area text into a geographic
 * point, and fills the fields back in from a known point. refresh takes one of two paths. For the
 * global area reference system it fills four band fields from a keypad string. For any other
 * system, applyPointToSpinner picks the region of the group that accepts the point and writes
 * padded easting and northing values. The swap button moves the text between the separate fields
 * and the single combined field, and readCoordinates parses whichever set is showing.
 * currentSystem, swapped, combinedMode and lastText are shared by all these paths, and initialize
 * must run after the constructor so the child views are bound before refresh, getPoint or
 * setCoordinates touch them.
 */
package talvator.core;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.VisibleForTesting;

import com.galdetix.android.bng.plugin.ResourceIds;
import com.galdetix.android.gui.PluginSpinner;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Coordinate entry view for the active coordinate system group. Values are entered either in
 * separate grid reference, easting and northing fields or in one combined field; the global area
 * reference system uses its own band, quadrant and keypad fields.
 *
 * For example, SN5678 would be grid reference SN, easting 56, northing 78
 */
@PluginMarker2
public class BngCoordinateInputView {
    /**
     * Shown by a toast when no region of the group can convert a location, and when a region's
     * transform rejects the typed values in getPoint.
     */
    private static final String OUT_OF_AREA_MESSAGE = "Location is out of the current coordinate system area";
    /**
     * Joins three strings with no separator, used as grid reference, then easting, then northing,
     * so an empty grid reference leaves only the two numbers.
     */
    public static final String COMBINED_FORMAT = "%s%s%s";
    private static final String BNG_NAME = "BNG", EMPTY = "", DASH = "-";
    private View view;
    private EditText gridRefEditText,
            eastingEditText,
            northingEditText,
            lonBandEditText,
            latBandEditText,
            quadrantEditText,
            keypadEditText,
            combinedEditText;
    private TextView coordSystemLabel;
    private PluginSpinner coordSystemSpinner;
    /**
     * True while the single combined field replaces the separate fields; onSwapClicked flips it
     * only after the text has been moved without error.
     */
    private boolean combinedMode;
    /**
     * Name of the current coordinate system group, inserted into the out-of-area warning text.
     */
    private String areaName;

    // when set, the first number field holds the northing and the second the easting
    private boolean swapped = false;

    private final PluginContext context;
    private final MessageSink toaster;
    private final PreferencesRepository coordSystemManager;
    /**
     * Re-read from coordSystemManager in initialize and in every refresh, so the regions and
     * spinner positions follow the stored preference.
     */
    private RegionList coordSystemGroup;
    private final GarsConverter geoConverter;
    /**
     * Region whose digit counts, filters and parsing rules apply; it is set from the spinner, from
     * a located point, or by setCoordinates.
     */
    private CoordinateSystemInfo currentSystem;
    /**
     * Holds at most one watcher per field, so attachWatcher can replace it and removeAllWatchers
     * can detach every one.
     */
    private final Map<EditText, TextWatcher> textWatchers;
    /**
     * Global-mode input text as it was filled from a location; getFromGeoPoint treats input equal
     * to it as unchanged, and getPoint resets it to null.
     */
    String lastText;

    @MemberMarker
    public BngCoordinateInputView(PluginContext context,
                                  MessageSink toaster,
                                  PreferencesRepository csm,
                                  GarsConverter geoConverter,
                                  DestroyableRegister destroyableRegister) {
        this.context = context;
        this.toaster = toaster;
        this.coordSystemManager = csm;
        this.coordSystemGroup = this.coordSystemManager.getCoordSystem();
        this.geoConverter = geoConverter;
        // The first region is only a default until setupSpinner or a located point picks another.
        currentSystem = coordSystemGroup.getRegions().get(0);
        textWatchers = new HashMap<>();

        // Detaches every stored watcher when the register runs its destroy callbacks.
        destroyableRegister.register(this::removeAllWatchers);

        // Only inflates the layout; the child views are looked up later, in initialize.
        initializeView();
    }

    private void attachWatcher(EditText field, EditText nextField, int limit) {
        // Any earlier watcher for this field is removed first, so repeated refreshes do not stack
        // several watchers that each move focus.
        field.removeTextChangedListener(textWatchers.get(field));
        TextWatcher watcher = createWatcher(nextField, limit);
        field.addTextChangedListener(watcher);
        textWatchers.put(field, watcher);
        // The keyboard's Next action also jumps to nextField, for entries shorter than the limit.
        field.setOnEditorActionListener(createEditorListener(nextField));
    }

    private void updateLastText() {
        lastText = getInputText();
    }

    /**
     * Keeps only the first two characters of the zero-padded absolute easting and puts a dash back
     * in front when the easting is negative; for example, if padding gives "56000" the result is
     * "56", and -56000 gives "-56".
     */
    private String formatEasting(GridReference coord) {
        String padded = ZeroPadding.padLong(Math.abs(coord.getEasting()), currentSystem.getXDigits(), true);
        String first2 = padded.substring(0, 2);
        return (coord.getEasting() < 0 ? DASH + first2 : first2);
    }

    private String formatNorthing(GridReference coord) {
        String padded = ZeroPadding.padLong(Math.abs(coord.getNorthing()), currentSystem.getYDigits(), true);
        String first2 = padded.substring(0, 2);
        return (coord.getNorthing() < 0 ? DASH + first2 : first2);
    }

    private String formatCombined(GridReference coord) {
        // Follows the displayed field order, so in swapped mode the northing digits come first.
        return swapped ? (formatNorthing(coord) + formatEasting(coord)) : (formatEasting(coord) + formatNorthing(coord));
    }

    private void updateCombinedText(GridReference coord) {
        // Unlike formatCombined, this writes the grid reference followed by the full padded
        // easting and northing, always easting first.
        combinedEditText.setText(String.format(COMBINED_FORMAT,
                coord.getSource(),
                ZeroPadding.padLong(coord.getEasting(), currentSystem.getXDigits(), true),
                ZeroPadding.padLong(coord.getNorthing(), currentSystem.getYDigits(), true)));
    }

    /**
     * Runs when the spinner picks a new region: it rechecks the current input against that region
     * and, if the input is accepted, rewrites every field from the parsed values.
     */
    private void updateDisplayFromInput() {
        try {
            // Only used to throw when the new region rejects the input; the fields are then
            // rewritten from a second readCoordinates call.
            validateAndConvert();
            setFieldsFromCoords(readCoordinates());
        } catch (InvalidInputException | ProcessingException2 e) {
            // invalid input: refresh without a location
            refresh(null);
        }
        // Runs after either outcome, so the combined field's hint always names the newly chosen
        // region.
        combinedEditText.setHint(currentSystem.getName());
    }

    /**
     * Gets the easting part of combined digits. Even-length text splits in half; one leading dash
     * marks a negative easting; one inner dash starts a negative northing; and dash-free
     * odd-length text must have exactly xDigits plus yDigits characters. For example "123456"
     * gives "123", "-1234" gives "-12", "12-34" gives "12", and with 3 and 4 digits "1234567"
     * gives "123".
     */
    private String extractEasting(String combined, int xDigits) throws InvalidInputException {
        if (combined.length() % 2 == 0) {
            // positives
            return combined.substring(0, combined.length() / 2);
        } else {
            // Counts '-' characters; text with two or more dashes falls through to the throw
            // below.
            long numberOfDashes = combined.chars().filter(c -> c == 45).count();
            if (numberOfDashes == 1 && combined.startsWith(DASH)) {
                // 1st is negative
                String after = combined.substring(1);
                int mid = after.length() / 2;
                // The digits after the dash are halved, and the dash is put back on the easting
                // half.
                return DASH + after.substring(0, mid);
            } else if (numberOfDashes == 1 && !combined.startsWith(DASH)) {
                // 2nd is negative
                return combined.substring(0, combined.indexOf(DASH));
            } else if (numberOfDashes == 0 && lengthMatchesDigits(combined)) {
                return combined.substring(0, xDigits);
            } else {
                throw new InvalidInputException("Cannot extract easting from combined text: " + combined);
            }
        }
    }

    /**
     * In combined mode this returns the combined field's text; otherwise it joins the four band
     * fields, whichever system is active.
     */
    private String getInputText() {
        return combinedMode
                ? combinedEditText.getText().toString()
                : lonBandEditText.getText().toString()
                + latBandEditText.getText().toString()
                + quadrantEditText.getText().toString()
                + keypadEditText.getText().toString();
    }

    /**
     * Tries each region in group order and returns the first whose transform accepts the point,
     * together with the grid reference it produced. A region that throws is skipped, and if every
     * region throws, the method throws with the group name.
     */
    private Pair<CoordinateSystemInfo, GridReference> findSystemForPoint(double lat, double lon)
            throws ProcessingException2 {

        for (CoordinateSystemInfo system : coordSystemGroup.getRegions()) {
            try {
                CoordinateTransform transform = system.getTransform();
                return new Pair<>(system, transform.toGridReference(lat, lon));
            } catch (ProcessingException2 e) {
                // try the next system
            }
        }
        throw new ProcessingException2(String.format("Point %f %f outside of bounds of all systems in group %s", lat, lon, coordSystemGroup.getName())
        );
    }

    /**
     * Allows one extra character when the text starts with '-'; for example, with a limit of 3,
     * focus moves at "123" but waits for "-123".
     */
    private int adjustForSign(Editable s, int length) {
        // Adjust the limit based on the presence of a negative sign at the start of the string
        return (s.length() > 0 && s.charAt(0) == '-') ? length + 1 : length;
    }

    /**
     * Mirror of extractEasting that returns the second part: "123456" gives "456", "-1234" gives
     * "34", "12-34" gives "-34" with its dash, and a dash-free "1234567" with 3 and 4 digits gives
     * "4567".
     */
    private String extractNorthing(String combined, int xDigits, int yDigits) throws InvalidInputException {
        if (combined.length() % 2 == 0) {
            // positives
            int mid = combined.length() / 2;
            return combined.substring(mid);
        } else {
            long numberOfDashes = combined.chars().filter(c -> c == 45).count();
            if (numberOfDashes == 1 && combined.startsWith(DASH)) {
                // 1st negative
                String after = combined.substring(1);
                int mid = after.length() / 2;
                return after.substring(mid);
            } else if (numberOfDashes == 1 && !combined.startsWith(DASH)) {
                // 2nd negative
                return combined.substring(combined.indexOf(DASH));
            } else if (numberOfDashes == 0 && lengthMatchesDigits(combined)) {
                return combined.substring(xDigits, yDigits + xDigits);
            } else {
                throw new InvalidInputException("Cannot extract northing from combined text: " + combined);
            }
        }
    }

    /**
     * Leaves combinedEditText as it is; combineFieldsToText shows it right after calling this.
     */
    private void hideAllFields() {
        gridRefEditText.setVisibility(View.GONE);
        eastingEditText.setVisibility(View.GONE);
        northingEditText.setVisibility(View.GONE);
        lonBandEditText.setVisibility(View.GONE);
        latBandEditText.setVisibility(View.GONE);
        quadrantEditText.setVisibility(View.GONE);
        keypadEditText.setVisibility(View.GONE);
    }

    private void hideWarning() {
        showWarning(false);
    }

    /**
     * Weight used when the grid reference field is hidden, against 6.5 in setWideFieldWeights.
     */
    private void resetFieldWeights() {
        setFieldWeights(8f);
    }

    /**
     * Matches the region name "BNG" ignoring case; only such regions parse a grid reference and
     * require one to be entered.
     */
    private boolean isBngSystem() {
        return BNG_NAME.equalsIgnoreCase(currentSystem.getName());
    }

    /**
     * Handles only the Next action, by moving to destination; returning false leaves other actions
     * to default handling.
     */
    private boolean onEditorAction(EditText destination, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            focusAndSelectEnd(destination);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves the text into the other layout first and flips combinedMode only if that succeeds. A
     * parse failure or too-short text leaves the mode unchanged and shows the
     * incorrect-digit-count badge.
     */
    private void onSwapClicked(View view) {
        try {
            if (combinedMode) {
                swapFieldMode();
            } else {
                combineFieldsToText();
            }
            combinedMode = !combinedMode;
        } catch (InvalidInputException | IndexOutOfBoundsException e) {
            toaster.setBadge(ResourceIds.StringResourceIds.incorrect_number_of_digits, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Needed for dash-free odd-length text, which cannot be split in half; with 3 and 4 digits the
     * text must have exactly 7 characters.
     */
    private boolean lengthMatchesDigits(String combined) {
        return combined.length() == currentSystem.getXDigits() + currentSystem.getYDigits();
    }

    private void setFieldsFromCoords(GridReference coord) {
        gridRefEditText.setText(coord.getSource());
        // In swapped mode the first field gets the northing padded to the y digit count, matching
        // that field's hint and length filter.
        if (swapped) {
            eastingEditText.setText(ZeroPadding.padLong(coord.getNorthing(), currentSystem.getYDigits(), true));
            northingEditText.setText(ZeroPadding.padLong(coord.getEasting(), currentSystem.getXDigits(), true));
        } else {
            eastingEditText.setText(ZeroPadding.padLong(coord.getEasting(), currentSystem.getXDigits(), true));
            northingEditText.setText(ZeroPadding.padLong(coord.getNorthing(), currentSystem.getYDigits(), true));
        }
        // Keeps the combined field in step with the separate fields.
        updateCombinedText(coord);
    }

    /**
     * Reads fixed positions of a keypad string: characters 0 to 2 are the longitude band, 3 and 4
     * the latitude band, then an optional quadrant and keypad character. Text shorter than five
     * characters makes substring throw. The full text also goes to the combined field, so both
     * layouts hold it.
     */
    private void splitCombinedIntoParts(String text) {
        combinedEditText.setText(text);
        lonBandEditText.setText(text.substring(0, 3));
        latBandEditText.setText(text.substring(3, 5));
        if (text.length() > 5) {
            quadrantEditText.setText(String.valueOf(text.charAt(5)));
            if (text.length() > 6) {
                keypadEditText.setText(String.valueOf(text.charAt(6)));
            }
        }
    }

    private void removeAllWatchers() {
        for (Map.Entry<EditText, TextWatcher> entry : textWatchers.entrySet()) {
            EditText field = entry.getKey();
            TextWatcher watcher = entry.getValue();
            field.removeTextChangedListener(watcher);
        }
    }

    private void focusAndSelectEnd(EditText field) {
        field.requestFocus();
        // Places the cursor after the last character, so typing continues the text instead of
        // inserting into it.
        field.setSelection(field.getText().length());
    }

    private void clearLastText() {
        // Makes the next getFromGeoPoint call convert the input even if it has not changed.
        lastText = null;
    }

    /**
     * Treats the first two characters as the grid reference and the rest as numbers; for example
     * "SN5678" becomes "SN" with "5678" split into "56" and "78". Text shorter than two characters
     * makes substring throw an IndexOutOfBoundsException, which onSwapClicked catches.
     */
    private void setGridRefAndNumbers(String combinedText) throws InvalidInputException {
        String gridRef = combinedText.substring(0, 2);
        gridRefEditText.setText(gridRef);
        parseCombinedNumbers(combinedText.substring(2));
    }

    /**
     * Each number field allows one character beyond its digit count, room for a leading '-', and
     * the two limits swap with the displayed quantities. For the combined field, with 5 and 5
     * digits and a grid reference, the limit is 5 + 5 + 4 = 14.
     */
    private void updateFilters() {
        if (swapped) {
            eastingEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentSystem.getYDigits() + 1)});
            northingEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentSystem.getXDigits() + 1)});
        } else {
            eastingEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentSystem.getXDigits() + 1)});
            northingEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentSystem.getYDigits() + 1)});
        }
        // extra characters beyond the digits: 2 without a grid reference, 4 with one
        int extraCharacters = currentSystem.isGridRefUsed() ? 4 : 2;
        combinedEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentSystem.getYDigits() + currentSystem.getXDigits() + extraCharacters)});
    }

    private void updateHints() {
        if (swapped) {
            // The hints label what each field holds, so in swapped mode the first field reads
            // northing.
            eastingEditText.setHint(ResourceIds.StringResourceIds.northing);
            northingEditText.setHint(ResourceIds.StringResourceIds.easting);
        } else {
            eastingEditText.setHint(ResourceIds.StringResourceIds.easting);
            northingEditText.setHint(ResourceIds.StringResourceIds.northing);
        }
    }

    /**
     * Unlike clearFields, this leaves the combined field's text in place.
     */
    private void clearAllFields() {
        gridRefEditText.setText(EMPTY);
        eastingEditText.setText(EMPTY);
        northingEditText.setText(EMPTY);
        lonBandEditText.setText(EMPTY);
        latBandEditText.setText(EMPTY);
        quadrantEditText.setText(EMPTY);
        keypadEditText.setText(EMPTY);
    }

    private void setLengthFilters() {
        // The limits match the keypad layout: a 3-character longitude band, a 2-character latitude
        // band, then one quadrant and one keypad character.
        lonBandEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        latBandEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        quadrantEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        keypadEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
    }

    /**
     * Chains focus from the longitude band to the latitude band to the quadrant to the keypad,
     * each moving on when its limit is reached; the keypad field is last and gets no watcher.
     */
    private void attachAllWatchers() {
        attachWatcher(lonBandEditText, latBandEditText, 3);
        attachWatcher(latBandEditText, quadrantEditText, 2);
        attachWatcher(quadrantEditText, keypadEditText, 1);
    }

    /**
     * Systems that use a grid reference show it, except in combined mode, and narrow the number
     * fields to make room for it.
     */
    private void updateGridVisibility() {
        if (currentSystem.isGridRefUsed()) {
            if (!combinedMode) {
                gridRefEditText.setVisibility(View.VISIBLE);
            }
            setWideFieldWeights();
        } else {
            gridRefEditText.setVisibility(View.GONE);
            resetFieldWeights();
        }
    }

    /**
     * Splits dash-aware combined digits into the two number fields, padding each to its field's
     * digit count. A NumberFormatException from the padding clears the combined field and is
     * rethrown as InvalidInputException.
     */
    private void parseCombinedNumbers(String combinedText) throws InvalidInputException {
        String eastingText;
        String northingText;
        try {
            if (swapped) {
                // In swapped mode the first part has the y digit count and the second the x count,
                // so the counts are passed to the extract helpers in that order.
                northingText = ZeroPadding.padNumber(extractNorthing(combinedText, currentSystem.getYDigits(), currentSystem.getXDigits()), currentSystem.getXDigits(), false);
                eastingText = ZeroPadding.padNumber(extractEasting(combinedText, currentSystem.getYDigits()), currentSystem.getYDigits(), false);
            } else {
                eastingText = ZeroPadding.padNumber(extractEasting(combinedText, currentSystem.getXDigits()), currentSystem.getXDigits(), false);
                northingText = ZeroPadding.padNumber(extractNorthing(combinedText, currentSystem.getXDigits(), currentSystem.getYDigits()), currentSystem.getYDigits(), false);
            }
        } catch (NumberFormatException e) {
            combinedEditText.setText(EMPTY);
            throw new InvalidInputException("Cannot extract northing/easting from combined text: " + combinedText);
        }
        if (swapped) {
            eastingEditText.setText(eastingText);
            northingEditText.setText(northingText);
        } else {
            eastingEditText.setText(eastingText);
            northingEditText.setText(northingText);
        }
    }

    /**
     * Parses the visible fields, wraps the grid reference and numbers in a TimeRange and converts
     * it with the region's transform; getPoint reports a ProcessingException2 from this as out of
     * area.
     */
    private GeoCoordinate buildPointFromFields() throws InvalidInputException, ProcessingException2 {
        CoordinateTransform transform = currentSystem.getTransform();
        GridReference coord = readCoordinates();
        TimeRange valid = new TimeRange(coord.getSource(), coord.getEasting(), coord.getNorthing());
        return transform.toGeoCoordinate(valid);
    }

    /**
     * Sets the weight on the easting field's layout params and hands that same params object to
     * the northing field, so both fields get the weight.
     */
    private void setFieldWeights(float weight) {
        LinearLayout.LayoutParams eastingLayoutParams = (LinearLayout.LayoutParams) eastingEditText.getLayoutParams();
        eastingLayoutParams.weight = weight;
        eastingEditText.setLayoutParams(eastingLayoutParams);

        northingEditText.setLayoutParams(eastingLayoutParams);
    }

    /**
     * Converts global input to the cell centre only when there is text and either no location was
     * given or the text differs from lastText; input still as it was filled from the location
     * gives null.
     */
    private GeoCoordinate getFromGeoPoint(GeoPointMetaData location) throws PluginException {
        String input = getInputText();
        return !input.isEmpty() && (location == null || !input.equals(lastText))
                ? geoConverter.toLatLng(input, GarsConverter.Alignment.CELL_CENTRE) : null;
    }

    /**
     * Does nothing until initializeView has set view. Hiding uses INVISIBLE, which keeps the
     * warning's space in the layout.
     */
    private void showWarning(boolean show) {
        if (view != null) {
            TextView warningView = view.findViewById(ResourceIds.IdResourceIds.warning);
            String message = String.format(context.getString(ResourceIds.StringResourceIds.out_of_area_warning), areaName);
            int visibility = show ? View.VISIBLE : View.INVISIBLE;
            warningView.setText(message);
            warningView.setVisibility(visibility);
        }
    }

    /**
     * Clears every input, including the combined field.
     */
    private void clearFields() {
        gridRefEditText.setText(EMPTY);
        eastingEditText.setText(EMPTY);
        northingEditText.setText(EMPTY);
        combinedEditText.setText(EMPTY);
        lonBandEditText.setText(EMPTY);
        latBandEditText.setText(EMPTY);
        quadrantEditText.setText(EMPTY);
        keypadEditText.setText(EMPTY);
    }

    /**
     * Grid-system refresh: choose the region that accepts the location, select it in the spinner,
     * recompute swapped, fill or clear the fields, then reapply watchers, filters, visibility and
     * hints. These last four read currentSystem and swapped, so they must come at the end.
     */
    private void applyPointToSpinner(GeoPointMetaData location) {
        showGridFields();
        // False when there is no location or no group.
        boolean gridRefUsed = coordSystemGroup != null && location != null && coordSystemGroup.isGridRefUsedAt(location.get().getLatitude(), location.get().getLongitude());
        GridReference coord = null;
        if (location != null) {
            GeoPoint gp = location.get();
            try {
                Pair<CoordinateSystemInfo, GridReference> pair = findSystemForPoint(gp.getLatitude(), gp.getLongitude());
                // currentSystem is set here so the fields below use the chosen region's digits.
                currentSystem = pair.first;
                // Because currentSystem already equals the chosen region, the spinner listener's
                // region check fails and it does not reparse the old input.
                coordSystemSpinner.setSelection(coordSystemGroup.getRegions().indexOf(pair.first));
                coord = pair.second;
            } catch (ProcessingException2 e) {
                toaster.showMessage(OUT_OF_AREA_MESSAGE, Toast.LENGTH_SHORT);
                showInvalidWarning();
                // Falls back to the region selected in the spinner when no region can convert the
                // location.
                currentSystem = coordSystemGroup.getRegions().get(coordSystemSpinner.getSelectedItemPosition());
            }
        }
        // The number fields swap order only for a northing-first system whose group uses no grid
        // reference at the location, or when there is no location.
        swapped = currentSystem.isNorthingFirst() && !gridRefUsed;
        if (coord != null) {
            setFieldsFromCoords(coord);
        } else {
            // With no location or an out-of-area point, every field, combined included, is
            // emptied.
            clearFields();
        }
        attachWatchers();
        updateFilters();
        updateGridVisibility();
        updateHints();
    }

    private void checkCombinedNotEmpty() throws InvalidInputException {
        // Lets readCoordinates fail with a clear message instead of parsing empty text.
        if (combinedEditText.getText().toString().isEmpty()) {
            throw new InvalidInputException("Missing combined text value");
        }
    }

    /**
     * Lists region names in group order, so a spinner position maps directly to
     * getRegions().get(position).
     */
    private void setupSpinner() {
        List<String> list = coordSystemManager.getCoordSystem().getRegions()
                .stream()
                .map(CoordinateSystemInfo::getName)
                .collect(Collectors.toList());

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                context.getContext(), com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.spinner_dropdown_item, list);
        spinnerArrayAdapter.setDropDownViewResource(com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.spinner_selected_item);
        coordSystemSpinner.setAdapter(spinnerArrayAdapter);
        coordSystemSpinner.setSelection(0);
        coordSystemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reference comparison: the input is reparsed only when the selection is a
                // different region object, while filters and visibility are refreshed either way.
                if (currentSystem != coordSystemGroup.getRegions().get(position)) {
                    currentSystem = coordSystemGroup.getRegions().get(position);
                    updateDisplayFromInput();
                }
                updateFilters();
                updateGridVisibility();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // A group with a single region hides the selector and its label.
        if (coordSystemManager.getCoordSystem().isSingle()) {
            coordSystemLabel.setVisibility(View.GONE);
            coordSystemSpinner.setVisibility(View.GONE);
        } else {
            coordSystemLabel.setVisibility(View.VISIBLE);
            coordSystemSpinner.setVisibility(View.VISIBLE);
        }

        // Aligns currentSystem with the spinner's selection, which is position 0 right after
        // setup.
        currentSystem = coordSystemManager.getCoordSystem().getRegions().get(coordSystemSpinner.getSelectedItemPosition());
    }

    /**
     * Both number fields must hold text whichever order they show, and BNG regions also need the
     * grid reference field.
     */
    private void validateFields(boolean isBng) throws InvalidInputException {
        String gridRef = gridRefEditText.getText().toString();
        String easting;
        String northing;
        if (swapped) {
           northing = northingEditText.getText().toString();
           easting = eastingEditText.getText().toString();
        } else {
            easting = eastingEditText.getText().toString();
            northing = northingEditText.getText().toString();
        }
        if (easting.isEmpty() || northing.isEmpty()) {
            throw new InvalidInputException("Missing easting and/or northing value");
        } else if (isBng && gridRef.isEmpty()) {
            throw new InvalidInputException("Missing grid cell value");
        }
    }

    /**
     * The grid reference limit comes from an integer resource. The first number field's limit is
     * the digit count of the quantity it shows, y digits when swapped, and the second number field
     * gets no watcher.
     */
    private void attachWatchers() {
        // attach watchers for text input to permit auto-moving to the next field
        attachWatcher(gridRefEditText, eastingEditText, context.getResources().getInteger(ResourceIds.IntegerResourceIds.max_length_grid_ref));
        if (swapped) {
            attachWatcher(eastingEditText, northingEditText, currentSystem.getYDigits());
        } else {
            attachWatcher(eastingEditText, northingEditText, currentSystem.getXDigits());
        }
    }

    private TextView.OnEditorActionListener createEditorListener(EditText destination) {
        return (v, actionId, event) -> {
            return onEditorAction(destination, v, actionId, event);
        };
    }

    /**
     * Moves focus once the text length equals the limit, or the limit plus one when the text
     * starts with a '-'.
     */
    private TextWatcher createWatcher(EditText nextField, int limit) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == adjustForSign(s, limit)) {
                    focusAndSelectEnd(nextField);
                }
            }
        };
    }

    private void setupSwapButton() {
        ImageView swapView = view.findViewById(ResourceIds.IdResourceIds.bngSwap);
        swapView.setOnClickListener(this::onSwapClicked);
    }

    /**
     * Same conversion as buildPointFromFields with the result dropped; it serves only to throw
     * when currentSystem cannot parse or convert the input.
     */
    private void validateAndConvert() throws InvalidInputException, ProcessingException2 {
        CoordinateTransform transform = currentSystem.getTransform();
        GridReference coord = readCoordinates();
        TimeRange valid = new TimeRange(coord.getSource(), coord.getEasting(), coord.getNorthing());
        transform.toGeoCoordinate(valid);
    }

    private void setWideFieldWeights() {
        setFieldWeights(6.5f);
    }

    /**
     * Builds the combined text from the layout on screen: for global systems the band fields
     * joined, otherwise the grid reference plus the padded numbers in display order, with the
     * first field padded to y digits when swapped. Then it hides the separate fields and shows the
     * combined one.
     */
    private void combineFieldsToText() {
        String gridRef = gridRefEditText.getText().toString();
        String combined;
        if (isGlobalSystem()) {
            combined = getInputText();
        } else if (swapped) {
            String easting, northing;
            easting = eastingEditText.getText().toString();
            northing = northingEditText.getText().toString();
            easting = ZeroPadding.padNumber(easting, currentSystem.getYDigits(), false);
            northing = ZeroPadding.padNumber(northing, currentSystem.getXDigits(), false);
            combined = String.format(COMBINED_FORMAT, gridRef, easting, northing);
        } else {
            String easting, northing;
            easting = eastingEditText.getText().toString();
            northing = northingEditText.getText().toString();
            easting = ZeroPadding.padNumber(easting, currentSystem.getXDigits(), false);
            northing = ZeroPadding.padNumber(northing, currentSystem.getYDigits(), false);
            combined = String.format(COMBINED_FORMAT, gridRef, easting, northing);
        }
        hideAllFields();
        combinedEditText.setVisibility(View.VISIBLE);
        combinedEditText.setText(combined);
    }

    /**
     * Shows the two number fields and hides the four band fields; grid reference visibility is
     * left to the caller.
     */
    private void showGridFields() {
        lonBandEditText.setVisibility(View.GONE);
        latBandEditText.setVisibility(View.GONE);
        quadrantEditText.setVisibility(View.GONE);
        keypadEditText.setVisibility(View.GONE);
        eastingEditText.setVisibility(View.VISIBLE);
        northingEditText.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of combineFieldsToText: splits the combined text into band fields for global
     * systems, into grid reference and numbers for BNG, or into numbers alone otherwise, and empty
     * text clears the separate fields. Parse failures throw before any visibility change, so the
     * combined field stays shown.
     */
    private void swapFieldMode() throws InvalidInputException {
        String combinedText = combinedEditText.getText().toString();
        if (isGlobalSystem()) {
            if (combinedText.isEmpty()) {
                clearAllFields();
            } else {
                splitCombinedIntoParts(combinedText);
            }
            showCombinedFields();
        } else {
            if (combinedText.isEmpty()) {
                clearAllFields();
            } else if (isBngSystem()) {
                setGridRefAndNumbers(combinedText);
            } else {
                parseCombinedNumbers(combinedText);
            }
            showGridFields();
            if (currentSystem.isGridRefUsed()) {
                gridRefEditText.setVisibility(View.VISIBLE);
            }
        }
        combinedEditText.setVisibility(View.GONE);
    }

    /**
     * Shows the global system's band fields and hides the number fields, the grid reference and
     * the region selector.
     */
    private void showCombinedFields() {
        lonBandEditText.setVisibility(View.VISIBLE);
        latBandEditText.setVisibility(View.VISIBLE);
        quadrantEditText.setVisibility(View.VISIBLE);
        keypadEditText.setVisibility(View.VISIBLE);
        gridRefEditText.setVisibility(View.GONE);
        eastingEditText.setVisibility(View.GONE);
        northingEditText.setVisibility(View.GONE);
        coordSystemLabel.setVisibility(View.GONE);
        coordSystemSpinner.setVisibility(View.GONE);
    }

    // Method to show the keyboard
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard, so it opens when hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * setupSpinner runs before the edit fields are looked up and sets currentSystem, which the
     * combined hint below reads; updateHints comes last because it needs both number fields.
     */
    private void findViews() {
        coordSystemSpinner = view.findViewById(ResourceIds.IdResourceIds.bngCoordSystemSpinner);
        coordSystemLabel = view.findViewById(ResourceIds.IdResourceIds.lblBngCoordSystemSpinner);
        setupSpinner();

        gridRefEditText = view.findViewById(ResourceIds.IdResourceIds.bngGridRef);
        eastingEditText = view.findViewById(ResourceIds.IdResourceIds.bngEasting);
        northingEditText = view.findViewById(ResourceIds.IdResourceIds.bngNorthing);

        lonBandEditText = view.findViewById(ResourceIds.IdResourceIds.garsLonBand);
        latBandEditText = view.findViewById(ResourceIds.IdResourceIds.garsLatBand);
        quadrantEditText = view.findViewById(ResourceIds.IdResourceIds.garsQuadrant);
        keypadEditText = view.findViewById(ResourceIds.IdResourceIds.garsKeypad);

        combinedEditText = view.findViewById(ResourceIds.IdResourceIds.bngCombined);
        combinedEditText.setHint(currentSystem.getName());
        hideWarning();
        updateHints();
    }

    private void showInvalidWarning() {
        showWarning(true);
    }

    /**
     * Returns the first region in group order that contains the point, or null if none does.
     */
    CoordinateSystemInfo findSystemContaining(double latitude, double longitude) {
        for (CoordinateSystemInfo info : this.coordSystemGroup.getRegions()) {
            if (info.containsPoint(latitude, longitude)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Converts with currentSystem alone; unlike findSystemForPoint, it does not try other regions.
     */
    GridReference convertToSystem(double latitude, double longitude) throws ProcessingException2 {
        CoordinateTransform transform = this.currentSystem.getTransform();
        return transform.toGridReference(latitude, longitude);
    }

    GridReference convertWithSystem(double latitude, double longitude, CoordinateSystemInfo system)
            throws ProcessingException2 {
        // Converts with the given region and leaves currentSystem unchanged.
        CoordinateTransform transform = system.getTransform();
        return transform.toGridReference(latitude, longitude);
    }

    /**
     * Parses the visible layout into a grid reference. Separate fields are checked and padded to
     * their digit counts, and in swapped mode the first field is read as the northing; BNG regions
     * go through GridReferenceParser, others parse the digits as longs. Combined text is parsed
     * whole for BNG, otherwise with the digit counts in display order and a flag set when swapped.
     */
    @VisibleForTesting
    protected GridReference readCoordinates() throws InvalidInputException {
        GridReference coord;
        if (!combinedMode) {
            validateFields(isBngSystem());
            String gridRef = gridRefEditText.getText().toString();
            String easting, northing;
            if (swapped) {
                easting = ZeroPadding.padNumber(northingEditText.getText().toString(), currentSystem.getXDigits(), false);
                northing = ZeroPadding.padNumber(eastingEditText.getText().toString(), currentSystem.getYDigits(), false);
            } else {
                easting = eastingEditText.getText().toString();
                northing = northingEditText.getText().toString();
                easting = ZeroPadding.padNumber(easting, currentSystem.getXDigits(), false);
                northing = ZeroPadding.padNumber(northing, currentSystem.getYDigits(), false);
            }
            if (isBngSystem()) {
                coord = GridReferenceParser.fromParts(gridRef, easting, northing);
            } else {
                coord = new GridReference(Long.parseLong(easting), Long.parseLong(northing));
            }
        } else {
            checkCombinedNotEmpty();
            String text = combinedEditText.getText().toString();
            if (isBngSystem()) {
                coord = GridReferenceParser.parseCombined(text);
            } else {
                if (swapped) {
                    coord = GridReference.parse(text, currentSystem.getYDigits(), currentSystem.getXDigits(), true);
                } else {
                    coord = GridReference.parse(text, currentSystem.getXDigits(), currentSystem.getYDigits(), false);
                }
            }
        }
        return coord;
    }

    String formatGeo(double latitude, double longitude) {
        // Keypad string of the global system for the point.
        return geoConverter.toGarsKeypad(latitude, longitude);
    }

    public View getView() {
        return view;
    }

    public String getAreaName() {
        return areaName;
    }

    public boolean isSwapped() {
        return swapped;
    }

    @VisibleForTesting
    protected void initializeView() {
        // Inflate view
        this.view = LayoutInflater.from(context.getContext()).inflate(
                ResourceIds.LayoutResourceIds.custom_input, null);
    }

    /**
     * Must run after the constructor and before refresh or getPoint: it re-reads the group, binds
     * the child views, sets up the spinner and attaches the swap handler.
     */
    public void initialize() {
        this.coordSystemGroup = coordSystemManager.getCoordSystem();
        areaName = coordSystemGroup.getName();
        findViews();
        setupSwapButton();
    }

    public boolean isGlobalSystem() {
        // Compares the region name with the label of the global area reference format.
        return CoordinateFormat2.GLOBAL_AREA_REFERENCE_SYSTEM.getLabel().equals(currentSystem.getName());
    }

    public void setFromGeoPoint(GeoPoint location) {
        // Fills both the band fields and the combined field from the point's keypad string, which
        // must have at least five characters.
        splitCombinedIntoParts(geoConverter.toGarsKeypad(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Selects the region, then writes the coordinate into the layout on screen: a grid-reference
     * region gets only its source text, others get two-character numbers in display order. Focus
     * then moves to the first number field and the keyboard is toggled.
     */
    public void setCoordinates(GridReference coord, CoordinateSystemInfo system) {
        currentSystem = system;
        coordSystemSpinner.setSelection(coordSystemGroup.getRegions().indexOf(system));
        if (combinedMode) {
            if (currentSystem.isGridRefUsed()) {
                combinedEditText.setText(coord.getSource());
            } else {
                combinedEditText.setText(formatCombined(coord));
            }
        } else {
            if (currentSystem.isGridRefUsed()) {
                gridRefEditText.setText(coord.getSource());
            } else {
                if (swapped) {
                    eastingEditText.setText(formatNorthing(coord));
                    northingEditText.setText(formatEasting(coord));
                } else {
                    eastingEditText.setText(formatEasting(coord));
                    northingEditText.setText(formatNorthing(coord));
                }
            }
        }
        eastingEditText.requestFocus();
        showKeyboard();
    }

    /**
     * Returns the point for the current input, or null after showing a message. lastText is always
     * cleared, so a later call converts even unchanged global input.
     */
    public GeoCoordinate getPoint(GeoPointMetaData location) {
        GeoCoordinate geo = null;
        try {
            if (isGlobalSystem()) {
                geo = getFromGeoPoint(location);
            } else {
                geo = buildPointFromFields();
            }
        } catch (InvalidInputException | PluginException e) {
            toaster.showMessage("Cannot calculate lat/lon for current coordinate system and location", Toast.LENGTH_SHORT);
        } catch (ProcessingException2 e) {
            toaster.showMessage(OUT_OF_AREA_MESSAGE, Toast.LENGTH_SHORT);
            showInvalidWarning();
        } finally {
            clearLastText();
        }
        return (geo != null) ? geo : null;
    }

    /**
     * Global path of refresh: shows the band fields, fills them from the location and records the
     * text in lastText so unchanged input can be detected, or clears everything; then it applies
     * the length limits and the focus-chaining watchers.
     */
    void updateForGlobal(GeoPointMetaData location) {
        showCombinedFields();
        if (location != null) {
            setFromGeoPoint(location.get());
            updateLastText();
        } else {
            clearFields();
        }
        setLengthFilters();
        attachAllWatchers();
    }

    /**
     * Re-reads the group, hides the warning and refills the fields for the location, where null
     * means the fields are cleared; in combinedMode the result is then copied into the combined
     * field.
     */
    public void refresh(GeoPointMetaData location) {
        hideWarning();
        coordSystemGroup = coordSystemManager.getCoordSystem();
        areaName = coordSystemGroup.getName();
        if (isGlobalSystem()) {
            updateForGlobal(location);
        } else {
            applyPointToSpinner(location);
        }
        if (combinedMode) {
            combineFieldsToText();
        }
    }
}
