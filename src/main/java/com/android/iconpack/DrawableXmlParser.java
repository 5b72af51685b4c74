/*
 * SAX handler that collects, in document order, the non-empty drawable attribute of every item
 * element. Duplicates are kept; callers resolve and deduplicate the names.
 */
package com.android.iconpack;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class DrawableXmlParser extends DefaultHandler {

    private List drawableNames = new ArrayList();

    public void startDocument() {

    }

    public void endDocument() {

    }

    public void startElement(String uri, String localName, String qName,
                             Attributes atts) {

        if ("item".equals(localName)) {
            String drawableName = atts.getValue("drawable");
            if (!TextUtils.isEmpty(drawableName)) {
                this.drawableNames.add(drawableName);
            }
        }
    }

    public void endElement(String uri, String localName, String qName) {

    }

    public void characters(char ch[], int start, int length) {

    }

    /**
     * Returns the handler's own list, not a copy.
     */
    public List getDrawableNames() {
        return this.drawableNames;
    }
}
