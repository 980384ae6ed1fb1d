/*
 * Implements IntentFactory as a thin, stateless layer over Android. Each method hands its
 * arguments to one of these and returns the result untouched: an Intent constructor, an Intent
 * static factory, PendingIntent.getBroadcast or getActivity, or an
 * AtakBroadcast.DocumentedIntentFilter constructor. The only branch is in pendingIntent, which
 * chooses its flags by API level. That method takes its Context from the global MapView rather
 * than from the caller, so the map view must already exist when it is called.
 */
package talvator.core;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;

import java.io.IOException;
import java.net.URISyntaxException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class AndroidIntentFactory implements IntentFactory {

    @Override
    public Intent intentForComponent(ComponentName componentName) {
        // makeRestartActivityTask gives a launcher intent for the component with
        // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK set, so any existing task for it is
        // cleared and started again.
        return Intent.makeRestartActivityTask(componentName);
    }

    @Override
    public Intent intentForClass(Context context, Class<?> toClass) {
        return new Intent(context, toClass);
    }

    @Override
    public PendingIntent pendingIntent(int requestCode, Intent intent, int flags) {
        // From API 31 (S), every PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE, and the
        // replacement flags on this branch meet that rule.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // On S and above the passed flags are ignored
            // The context comes from the global MapView, not from the caller.
            return PendingIntent.getBroadcast(MapView.getMapView().getContext(),
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            return PendingIntent.getBroadcast(MapView.getMapView().getContext(),
                    requestCode, intent, flags);
        }
    }


    @Override
    public Intent create() {
        return new Intent();
    }

    @Override
    public AtakBroadcast.DocumentedIntentFilter documentedFilter(String action, String mimeType, com.galdetix.android.ipc.b[] dataTypes) {
        return new AtakBroadcast.DocumentedIntentFilter(action, mimeType, dataTypes);
    }

    @Override
    public AtakBroadcast.DocumentedIntentFilter defaultFilter() {
        return new AtakBroadcast.DocumentedIntentFilter();
    }

    @Override
    public Intent intentForAction(String action) {
        return new Intent(action);
    }

    @Override
    public Intent intentFromXml(Resources resources, XmlPullParser in, AttributeSet attrs) throws XmlPullParserException, IOException{
        // parseIntent reads one intent element from the parser, which must be positioned on that
        // element's start tag.
        return Intent.parseIntent(resources, in, attrs);
    }

    @Override
    public AtakBroadcast.DocumentedIntentFilter documentedFilterSimple(String action, String mimeType) {
        return new AtakBroadcast.DocumentedIntentFilter(action, mimeType);
    }

    @Override
    public Intent intentWithExtra(String selectorAction, String selectorCategory) {
        // makeMainSelectorActivity returns an ACTION_MAIN intent whose selector carries the given
        // action and category.
        return Intent.makeMainSelectorActivity(selectorAction, selectorCategory);
    }

    @Override
    public Intent intentWithUri(String action, Uri imageUri, Context context, Class<?> targetClass) {
        return new Intent(action, imageUri, context, targetClass);
    }

    @Override
    public Intent intentForService(ComponentName componentName) {
        // Returns an ACTION_MAIN, CATEGORY_LAUNCHER intent aimed at the component.
        return Intent.makeMainActivity(componentName);
    }

    @Override
    public PendingIntent pendingIntentForClass(Context context, Class<?> jobServiceClass, String triggerSendIntent) {
        Intent intent = new Intent(context, jobServiceClass);
        intent.setAction(triggerSendIntent);
        // FLAG_ACTIVITY_NEW_TASK is what allows the activity to be started from a Context that is
        // not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 means every call with the same class and action resolves to the same
        // PendingIntent token.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
    }

    @Override
    public AtakBroadcast.DocumentedIntentFilter filterForAction(String addMapComponentIntent) {
        return new AtakBroadcast.DocumentedIntentFilter(addMapComponentIntent);
    }

    @Override
    public Intent intentWithData(String action, Uri uri) {
        return new Intent(action, uri);
    }

    @Override
    public Intent intentWithCode(String intentUri, int flags) throws URISyntaxException {
        // parseUri throws URISyntaxException when the string is not a well-formed intent URI.
        return Intent.parseUri(intentUri, flags);
    }
}
