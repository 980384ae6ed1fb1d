/*
 * Turns an XML stream rooted at coordinateReferenceSystems into a list of RegionList entries using
 * a pull parser. parse sets up the parser and hands the root to parseCrsList. That method turns
 * each crs child into a single-entry region and each group child into a multi-entry region through
 * parseGroup and parseGroupReferenceSystems. Every crs element goes through parseCrs, which builds
 * a transform through the repository unless the code passes CoordinateFormat2.isValidCode, and
 * returns null after logging and a toast when the transform cannot be made. Each reader leaves the
 * parser on its element's own end tag, so the caller's next() loop resumes at the following
 * sibling; unknown elements are skipped whole.
 */
package talvator.core;

import android.util.Xml;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a coordinateReferenceSystems XML document into region lists.
 */
@PluginMarker2
public class CrsXmlParser {
   private static final String TAG = "j7";
   private static final String PARSING_ELEMENT_FORMAT = "Parsing element: %s";
   private static final String UNSUPPORTED_CRS_FORMAT = "Unsupported coordinate system:\n%s";
   private static final String OUT_OF_AREA_FORMAT = "Cannot add coordinate system %s (EPSG:%s) as the bounds are out of area.";
   private static final String TAG_COORDINATE_REFERENCE_SYSTEMS = "coordinateReferenceSystems";
   private static final String TAG_CRS = "crs";
   private static final String TAG_NAME = "name";
   private static final String TAG_TITLE = "title";
   private static final String TAG_EPSG = "epsg";
   private static final String TAG_BOUNDS = "bounds";
   private static final String TAG_WRAP180 = "wrap180";
   private static final String TAG_MAX_LATITUDE = "maxLatitude";
   private static final String TAG_MIN_LATITUDE = "minLatitude";
   private static final String TAG_MIN_LONGITUDE = "minLongitude";
   private static final String TAG_MAX_LONGITUDE = "maxLongitude";
   private static final String TAG_IS_GRID_REF_USED = "isGridRefUsed";
   private static final String TAG_NORTHING_EASTING = "northingEasting";
   private static final String TAG_GROUP = "group";
   private static final String TAG_GROUP_REFERENCE_SYSTEMS = "groupReferenceSystems";
   /**
    * A null namespace makes each require call skip the namespace check, which matches the parser
    * running with namespace processing turned off.
    */
   private static final String NAMESPACE = null;
   /**
    * Creates the coordinate transform for each crs whose code fails CoordinateFormat2.isValidCode.
    */
   private final CoordinateCalculatorFactory repository;
   /**
    * Shows a long toast for every crs that is dropped because its transform could not be made.
    */
   private final MessageSink notifier;
   private final Logger2 logger;

   @MemberMarker
   public CrsXmlParser(CoordinateCalculatorFactory repository, MessageSink notifier, Logger2 logger) {
      this.repository = repository;
      this.notifier = notifier;
      this.logger = logger;
   }

   /**
    * Reads the four limits and wrap180 from the children of a bounds element in any order; a
    * repeated child overwrites the earlier value. The limits start as empty strings so a missing
    * one can be detected, and wrap180 defaults to false. Example: minLatitude 49, maxLatitude 61,
    * minLongitude -8 and maxLongitude 2 give Bounds2(-8, 49, 2, 61, false).
    */
   private Bounds2 parseBounds(XmlPullParser parser) throws XmlPullParserException, IOException {
      this.logger.logDebug(TAG, String.format(PARSING_ELEMENT_FORMAT, TAG_BOUNDS));
      parser.require(XmlPullParser.START_TAG, NAMESPACE, TAG_BOUNDS);
      String minLongitude = "";
      String maxLatitude = "";
      String minLatitude = "";
      String maxLongitude = "";
      boolean wrap180 = false;

      // The first end tag reached at this level is the bounds end tag, because every child is
      // consumed up to its own end tag before the loop continues.
      while (parser.next() != XmlPullParser.END_TAG) {
         if (parser.getEventType() == XmlPullParser.START_TAG) {
            String tag = parser.getName();
            switch (tag) {
            case TAG_MAX_LATITUDE:
               maxLatitude = this.readTextElement(TAG_MAX_LATITUDE, parser);
               break;
            case TAG_MIN_LATITUDE:
               minLatitude = this.readTextElement(TAG_MIN_LATITUDE, parser);
               break;
            case TAG_MIN_LONGITUDE:
               minLongitude = this.readTextElement(TAG_MIN_LONGITUDE, parser);
               break;
            case TAG_MAX_LONGITUDE:
               maxLongitude = this.readTextElement(TAG_MAX_LONGITUDE, parser);
               break;
            case TAG_WRAP180:
               // Boolean.parseBoolean yields true only for "true" in any letter case; any other
               // text, including an empty string, gives false.
               wrap180 = Boolean.parseBoolean(this.readTextElement(TAG_WRAP180, parser));
               break;
            default:
               this.skipElement(parser);
            }
         }
      }

      // An empty element also reads as an empty string, so it fails this check the same way as an
      // absent one.
      if (minLatitude.isEmpty() || maxLatitude.isEmpty() || minLongitude.isEmpty() || maxLongitude.isEmpty()) {
         throw new XmlPullParserException("Missing min/max lat/lon definition in <bounds>");
      }
      // Arguments go longitude then latitude for each corner; non-numeric text makes
      // Double.parseDouble throw NumberFormatException, which is not caught here.
      return new Bounds2(Double.parseDouble(minLongitude), Double.parseDouble(minLatitude), Double.parseDouble(maxLongitude), Double.parseDouble(maxLatitude), wrap180);
   }

   /**
    * Collects regions in document order; if the root tag is not coordinateReferenceSystems,
    * require throws XmlPullParserException.
    */
   private List<RegionList> parseCrsList(XmlPullParser parser) throws IOException, XmlPullParserException {
      List<RegionList> regions = new ArrayList<>();
      parser.require(XmlPullParser.START_TAG, NAMESPACE, TAG_COORDINATE_REFERENCE_SYSTEMS);

      while (parser.next() != XmlPullParser.END_TAG) {
         if (parser.getEventType() == XmlPullParser.START_TAG) {
            String childName = parser.getName();
            if (childName.equals(TAG_CRS)) {
               CoordinateSystemInfo crsInfo = this.parseCrs(parser);
               // A null result means parseCrs has already logged and shown the failure, so this
               // crs is left out of the list.
               if (crsInfo != null) {
                  // A lone crs becomes a region built from the crs name and code, holding just
                  // that one crs.
                  regions.add(new RegionList(crsInfo.getName(), crsInfo.getCode(), Collections.singletonList(crsInfo)));
               }
            } else if (childName.equals(TAG_GROUP)) {
               // Groups are added even when none of their crs entries survived, which gives a
               // region with an empty list.
               regions.add(this.parseGroup(parser));
            } else {
               this.skipElement(parser);
            }
         }
      }

      return regions;
   }

   /**
    * Returns null only when the transform cannot be made; a missing name, title or bounds stays
    * null, and a missing epsg stays 0.
    */
   private CoordinateSystemInfo parseCrs(XmlPullParser parser) throws IOException, XmlPullParserException {
      this.logger.logDebug(TAG, String.format(PARSING_ELEMENT_FORMAT, TAG_CRS));
      parser.require(XmlPullParser.START_TAG, NAMESPACE, TAG_CRS);

      String crsTitle = null;
      String crsName = null;
      Bounds2 bounds = null;
      int epsg = 0;
      boolean isGridRefUsed = false;
      boolean northingEasting = false;

      while (parser.next() != XmlPullParser.END_TAG) {
         if (parser.getEventType() == XmlPullParser.START_TAG) {
            String tag = parser.getName();
            switch (tag) {
            case TAG_BOUNDS:
               bounds = this.parseBounds(parser);
               break;
            case TAG_EPSG:
               // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and
               // the exception propagates out of parse.
               epsg = Integer.parseInt(this.readTextElement(TAG_EPSG, parser));
               break;
            case TAG_NAME:
               crsName = this.readTextElement(TAG_NAME, parser);
               break;
            case TAG_TITLE:
               crsTitle = this.readTextElement(TAG_TITLE, parser);
               break;
            case TAG_NORTHING_EASTING:
               northingEasting = Boolean.parseBoolean(this.readTextElement(TAG_NORTHING_EASTING, parser));
               break;
            case TAG_IS_GRID_REF_USED:
               isGridRefUsed = Boolean.parseBoolean(this.readTextElement(TAG_IS_GRID_REF_USED, parser));
               break;
            default:
               this.skipElement(parser);
            }
         }
      }

      // Such codes are kept without a coordinate transform
      if (CoordinateFormat2.isValidCode(epsg)) {
         return new CoordinateSystemInfo(crsName, crsTitle, epsg, bounds, isGridRefUsed, northingEasting);
      }

      try {
         this.logger.logDebug(TAG, String.format("Returning crs: name=%s, title=%s, epsg=%s", crsName, crsTitle, epsg));
         // bounds is passed as read, so it is null when the crs had no bounds element.
         CoordinateTransform transform = this.repository.createCalculator(epsg, bounds);
         return new CoordinateSystemInfo(crsName, crsTitle, epsg, bounds, transform, isGridRefUsed, northingEasting);
      } catch (GeoException e) {
         String message = String.format(UNSUPPORTED_CRS_FORMAT, e.getMessage());
         this.logger.logVerbose(TAG, message);
         this.notifier.showMessage(message, Toast.LENGTH_LONG);
         return null;
      } catch (ProcessingException2 e) {
         String message = String.format(OUT_OF_AREA_FORMAT, crsName, epsg);
         this.logger.logVerbose(TAG, message);
         this.notifier.showMessage(message, Toast.LENGTH_LONG);
         return null;
      }
   }

   /**
    * Builds one region from a group's name, title and crs list. A missing name or title stays
    * null, the list stays empty if groupReferenceSystems is absent, and a second
    * groupReferenceSystems element replaces the first list.
    */
   private RegionList parseGroup(XmlPullParser parser) throws IOException, XmlPullParserException {
      this.logger.logDebug(TAG, String.format(PARSING_ELEMENT_FORMAT, TAG_GROUP));
      parser.require(XmlPullParser.START_TAG, NAMESPACE, TAG_GROUP);
      List<CoordinateSystemInfo> subRegions = new ArrayList<>();
      String name = null;
      String title = null;

      while (parser.next() != XmlPullParser.END_TAG) {
         if (parser.getEventType() == XmlPullParser.START_TAG) {
            String tag = parser.getName();
            switch (tag) {
            case TAG_NAME:
               name = this.readTextElement(TAG_NAME, parser);
               break;
            case TAG_TITLE:
               title = this.readTextElement(TAG_TITLE, parser);
               break;
            case TAG_GROUP_REFERENCE_SYSTEMS:
               subRegions = this.parseGroupReferenceSystems(parser);
               break;
            default:
               this.skipElement(parser);
            }
         }
      }

      this.logger.logDebug(TAG, String.format("Returning group: name=%s, title=%s, no of crs=%s", name, title, subRegions.size()));
      return new RegionList(name, title, subRegions);
   }

   /**
    * Keeps, in document order, only the crs children for which parseCrs returned a result; other
    * children are skipped.
    */
   private List<CoordinateSystemInfo> parseGroupReferenceSystems(XmlPullParser parser) throws IOException, XmlPullParserException {
      this.logger.logDebug(TAG, String.format(PARSING_ELEMENT_FORMAT, TAG_GROUP_REFERENCE_SYSTEMS));
      parser.require(XmlPullParser.START_TAG, NAMESPACE, TAG_GROUP_REFERENCE_SYSTEMS);
      List<CoordinateSystemInfo> subRegions = new ArrayList<>();

      while (parser.next() != XmlPullParser.END_TAG) {
         if (parser.getEventType() == XmlPullParser.START_TAG) {
            if (TAG_CRS.equals(parser.getName())) {
               CoordinateSystemInfo crsInfo = this.parseCrs(parser);
               if (crsInfo != null) {
                  subRegions.add(crsInfo);
               }
            } else {
               this.skipElement(parser);
            }
         }
      }

      this.logger.logDebug(TAG, String.format("Returning %s group reference systems", subRegions.size()));
      return subRegions;
   }

   /**
    * The parser must be on the named start tag before the text is read and on the matching end tag
    * after it, so an element holding child elements instead of text fails with
    * XmlPullParserException.
    */
   private String readTextElement(String elementTag, XmlPullParser parser) throws IOException, XmlPullParserException {
      parser.require(XmlPullParser.START_TAG, NAMESPACE, elementTag);
      String value = this.readText(parser);
      this.logger.logDebug(TAG, "Parsing element: " + elementTag + " text=" + value);
      parser.require(XmlPullParser.END_TAG, NAMESPACE, elementTag);
      return value;
   }

   /**
    * Advances one event. Text is returned and nextTag moves onto the end tag; for an empty element
    * the next event is already the end tag, and an empty string is returned.
    */
   private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
      String result = "";
      if (parser.next() == XmlPullParser.TEXT) {
         result = parser.getText();
         parser.nextTag();
      }

      return result;
   }

   /**
    * Consumes an element and all its descendants by counting nesting depth, and stops on the
    * element's own end tag. Example: for <a><b/></a> the depth goes from 1 to 2 at b's start, 1 at
    * b's end and 0 at a's end. Calling it when the parser is not on a start tag throws
    * IllegalStateException.
    */
   private void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
         throw new IllegalStateException();
      } else {
         int depth = 1;

         while(depth != 0) {
            switch(parser.next()) {
            case XmlPullParser.START_TAG:
               ++depth;
               break;
            case XmlPullParser.END_TAG:
               --depth;
            }
         }

      }
   }

   /**
    * Namespace processing is turned off and a null encoding lets the parser detect the encoding
    * itself. nextTag moves to the root start tag before parseCrsList checks its name.
    */
   public List<RegionList> parse(InputStream inputStream) throws IOException, XmlPullParserException {
      this.logger.logDebug(TAG, "Parsing input stream");
      XmlPullParser parser = Xml.newPullParser();
      parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
      parser.setInput(inputStream, null);
      parser.nextTag();
      List<RegionList> regions = this.parseCrsList(parser);
      this.logger.logDebug(TAG, "Parsed " + regions.size() + " coordinate reference groups");
      return regions;
   }
}
