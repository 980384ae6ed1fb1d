package talvator.core;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A simple XML parser that reads a bluetooth PTT config for service and characteristic IDs
 */
public class BluetoothConfigParser {
    private static final String TAG = "Z1";

    private static final String ROOT_TAG = "bluetooth-ptt-config";
    private static final String SERVICES_TAG = "services";
    private static final String SERVICE_TAG = "service";
    private static final String CHARACTERISTICS_TAG = "characteristics";
    private static final String CHARACTERISTIC_TAG = "characteristic";

    private final UuidCollector uuidCollector;
    private final Logger2 logger;


    /**
     * @param uuidCollector the UUID collector that receives the parsed IDs
     * @param logger the logger
     */
    public BluetoothConfigParser(UuidCollector uuidCollector, Logger2 logger) {
        this.uuidCollector = uuidCollector;
        this.logger = logger;
    }

    /**
     * Reads the children of a characteristics element, stopping at that element's own end tag.
     */
    private void readCharacteristics(final XmlPullParser parser) throws XmlPullParserException, IOException {
        //parse the characteristics tag
        while(parser.next() != XmlPullParser.END_TAG) {
            // Skips whitespace and other non-start events between children.
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            // Any child other than characteristic makes require throw, aborting the whole parse.
            final String id = readElementText(CHARACTERISTIC_TAG, parser);

            logger.logError(TAG, "Adding characteristic: " + id);

            uuidCollector.addCharacteristicId(id);
        }
    }

    private void readConfig(final XmlPullParser parser) throws XmlPullParserException, IOException {
        // The root must be bluetooth-ptt-config with an empty namespace, or this throws.
        parser.require(XmlPullParser.START_TAG, "", ROOT_TAG);
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if(name.equals(SERVICES_TAG)) {
                readServices(parser);
            } else if(name.equals(CHARACTERISTICS_TAG)) {
                readCharacteristics(parser);
            } else {
                // Unknown sections are skipped together with everything nested inside them.
                skipElement(parser);
            }
        }
    }

    private void readServices(final XmlPullParser parser) throws XmlPullParserException, IOException {
        //parse the services tag
        while(parser.next() != XmlPullParser.END_TAG) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String id = readElementText(SERVICE_TAG, parser);

            logger.logError(TAG, "Adding service: " + id);

            uuidCollector.addServiceId(id);
        }
    }

    private String readElementText(final String tag, final XmlPullParser parser) throws IOException, XmlPullParserException {
        //ensure we're in the correct starting element
        parser.require(XmlPullParser.START_TAG, "", tag);
        //grab the ID by reading the text provided
        final String id = readText(parser);
        //ensure we've ended correctly by checking again
        parser.require(XmlPullParser.END_TAG, "", tag);
        return id;
    }

    /**
     * An empty element gives an empty string instead of null.
     */
    private String readText(final XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // If there is no text, the parser already sits on the end tag. Otherwise nextTag moves it
        // there, so the caller's END_TAG check holds either way.
        if(parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Blindly skip an element without understanding it
     * @param parser the parser
     */
    private void skipElement(final XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Depth starts at 1 for the current start tag. The loop stops on its matching end tag, so
        // the caller's next() reaches the following sibling.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Parses an input stream for the UUIDS into the UUID collector
     * @param instream an input stream for the XML config
     */
    public void parse(InputStream instream) throws IOException, XmlPullParserException {
        final XmlPullParser parser = Xml.newPullParser();
        // With namespaces off, the empty namespace given to require always matches.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser detect the encoding itself.
        parser.setInput(instream, null);
        // Moves past the prolog and whitespace onto the root start tag before readConfig checks
        // it.
        parser.nextTag();
        readConfig(parser);
    }
}
