/*
 * Declares one place to obtain Intents, PendingIntents and documented intent filters. Intents can
 * be built from an action, class, component, data URI, URI string, selector or XML. Filters come
 * with or without descriptions and extras, and pending intents are made for an intent or a target
 * class. Callers depend on this interface rather than on how the objects are made.
 */
package talvator.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;

import com.galdetix.android.ipc.AtakBroadcast;

import java.io.IOException;
import java.net.URISyntaxException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public interface IntentFactory {
    Intent intentForAction(String action);

    Intent intentForClass(Context context, Class<?> cls);

    Intent intentForComponent(ComponentName component);

    Intent intentForService(ComponentName component);

    Intent intentWithData(String action, Uri data);

    Intent intentWithUri(String action, Uri data, Context context, Class<?> cls);

    /**
     * Declared to throw URISyntaxException, so the caller must handle a malformed uri string.
     */
    Intent intentWithCode(String uri, int flags) throws URISyntaxException;

    Intent intentWithExtra(String selectorAction, String selectorCategory);

    Intent create();

    /**
     * Parser failures reach the caller as XmlPullParserException or IOException.
     */
    Intent intentFromXml(Resources resources, XmlPullParser parser, AttributeSet attrs) throws XmlPullParserException, IOException;

    AtakBroadcast.DocumentedIntentFilter filterForAction(String action);

    AtakBroadcast.DocumentedIntentFilter defaultFilter();

    AtakBroadcast.DocumentedIntentFilter documentedFilter(
            String action,
            String description,
            com.galdetix.android.ipc.b[] extras);

    AtakBroadcast.DocumentedIntentFilter documentedFilterSimple(String action, String description);

    /**
     * The argument order is requestCode, intent, flags, as in PendingIntent's own factory
     * methods.
     */
    PendingIntent pendingIntent(int requestCode, Intent intent, int flags);

    PendingIntent pendingIntentForClass(Context context, Class<?> target, String action);
}
