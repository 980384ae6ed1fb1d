package talvator.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Icon, title and colour that together describe one tool entry.
 */
public interface ToolDescriptor {
   Drawable loadIcon(Context context);

   String getTitle();

   int getColour();
}
