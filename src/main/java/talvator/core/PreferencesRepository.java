package talvator.core;

/**
 * The plug-in's settings (BngSettings): BNG display switches, coordinate system, GARS colours, RAM word and
 * change listeners.
 */
public interface PreferencesRepository {
    boolean isBngEnabled();

    boolean isMapCenterDesignated();

    boolean isSelfCoordDisplayed();

    boolean isBottomBarPosition();

    boolean isShowByDefault();

    void setShowByDefault(boolean showByDefault);

    boolean hasValidCoordSystem();

    String getRamrodWord();

    void setRamrodWord(String ramrodWord);

    int getQuadrantColour();

    void setQuadrantColour(int colour);

    int getCellColour();

    void setCellColour(int colour);

    int getNumpadColour();

    void setNumpadColour(int colour);

    boolean isSingleColour();

    RegionList getCoordSystem();

    void setCoordSystem(String systemName);

    void addSelfCoordListener(Completable listener);

    void addSelfCoordDisplayListener(Completable listener);

    void addMapCenterListener(Completable listener);

    void addCoordSystemListener(Completable listener);

    void addGeocoderListener(Completable listener);

    int getAddressLookupFrequency();

    void addQuadrantColourListener(Completable listener);

    void addCellColourListener(Completable listener);

    void addNumpadColourListener(Completable listener);

    void addSingleColourListener(Completable listener);

    void removeAllListeners();
}
