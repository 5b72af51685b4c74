/*
 * SAX content handler that reads an icon pack's appfilter.xml asset into the IconPack passed in.
 * Item elements map a component string to a drawable name, while iconback, iconmask and iconupon
 * elements add one drawable for each img-prefixed attribute. A scale element sets the pack's scale
 * factor. Results go straight into the pack's package-visible fields and add methods. Element and
 * attribute names are matched by local name, so the reader must be namespace-aware.
 */
package com.android.iconpack;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class AppFilterParser extends DefaultHandler {

    private int density;
    final IconPack iconPack;

    public AppFilterParser(IconPack iconPack, int density) {
        super();
        this.iconPack = iconPack;
        this.density = this.iconPack.getResources().getDisplayMetrics().densityDpi;
        this.density = density;

    }

    /**
     * Clears the three drawable lists so each parse starts from empty, but leaves
     * componentDrawables alone; the caller creates that map before parsing.
     */
    public void startDocument() {
        this.iconPack.iconBacks.clear();
        this.iconPack.iconMasks.clear();
        this.iconPack.iconUpons.clear();
    }

    public void endDocument() {

    }

    public void startElement(String uri, String localName, String qName,
                             Attributes atts) {

        if ("item".equals(localName)) {
            String component = atts.getValue("component");
            String drawableName = atts.getValue("drawable");

            if (!TextUtils.isEmpty(component) && !TextUtils.isEmpty(drawableName)) {
                // A later item with the same component replaces the earlier drawable name.
                iconPack.componentDrawables.put(component, drawableName);
            }
        } else if ("iconback".equals(localName)) {
            for (int i = 0; i < atts.getLength(); i++) {
                String attr = atts.getLocalName(i);
                // Any attribute whose name starts with img counts, so img1, img2 and so on each
                // add a drawable.
                if (attr.startsWith("img")) {
                    String drawableName = atts.getValue(attr);
                    this.iconPack.addIconBack(drawableName, this.density);
                }
            }
        } else if ("iconmask".equals(localName)) {
            for (int i = 0; i < atts.getLength(); i++) {
                String attr = atts.getLocalName(i);
                if (attr.startsWith("img")) {
                    String drawableName = atts.getValue(attr);
                    this.iconPack.addIconMask(drawableName, this.density);
                }
            }
        } else if ("iconupon".equals(localName)) {
            for (int i = 0; i < atts.getLength(); i++) {
                String attr = atts.getLocalName(i);
                if (attr.startsWith("img")) {
                    String drawableName = atts.getValue(attr);
                    this.iconPack.addIconUpon(drawableName, this.density);
                }
            }
        } else if ("scale".equals(localName)) {
            try {
                // A missing or unparsable factor throws and is swallowed, which leaves the
                // previous scaleFactor in place.
                this.iconPack.scaleFactor = Float.parseFloat(atts.getValue("factor"));
            } catch (Exception e) {
            }
        }
    }

    public void endElement(String uri, String localName, String qName) {
    }

    public void characters(char ch[], int start, int length) {

    }

}
