/*
 * Advances the parser past the current element, which must be a START_TAG, so a reader can ignore
 * unknown tags.
 */
package com.zensatia.launcher.settings;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Skips the element the parser stands on, with everything inside it.
 */
public class XmlSkipper {
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = parser.getDepth();
        int type;
        // Stops at the end tag whose depth equals the start depth, which is the element's own end,
        // or at END_DOCUMENT. For <a><b/></a> with <a> at depth 2, the end of b is at depth 3 and
        // is passed over, while the end of a is at depth 2 and stops the loop.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
        }
    }
}
