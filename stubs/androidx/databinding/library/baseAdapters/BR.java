// Stand-in for the BR class the data-binding compiler generates for the base adapters library; in an
// app it carries the app's ids too, so the names the code reads through it equal talvator.core.BR's.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
    public static final int annotationsCurrentlyVisible = talvator.core.BR.annotationsCurrentlyVisible;
    public static final int opacityProgress = talvator.core.BR.opacityProgress;
    public static final int opacityString = talvator.core.BR.opacityString;
    public static final int prompt = talvator.core.BR.prompt;
    public static final int settingsEnabled = talvator.core.BR.settingsEnabled;
    public static final int strokeProgress = talvator.core.BR.strokeProgress;
    public static final int strokeString = talvator.core.BR.strokeString;
}
