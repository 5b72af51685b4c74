/*
 * Holds one app placement record and converts it to and from a compact text form. The form is six
 * '|'-separated fields (container, slot, package, class, user, timestamp); when parsing, any text
 * after the first ':' becomes extra.
 */
package com.zensatia.launcher;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class AppRecord {
    public int container;
    public int slot;
    public String packageName;
    public String className;
    public String userName;
    public long timestamp;
    public String extra;
    
    // Format: six '|'-separated fields, optionally followed by ':' and extra text.
    public static AppRecord parse(String compactRecord) {
        String extra;

        // Only the first ':' splits, so the six fields cannot contain ':'. For
        // "1|2|pkg|Cls|user|100:note", extra is "note"; a trailing ':' gives an empty extra.
        int extraIndex = compactRecord.indexOf(':');
        if (-1 == extraIndex) {
            extra = "";
        } else {
            String record = compactRecord.substring(0, extraIndex);
            if (extraIndex < compactRecord.length())
                extra = compactRecord.substring(extraIndex + 1);
            else
                extra = "";
            compactRecord = record;
        }
        // Pattern.quote is needed because TextUtils.split takes a regular expression, where a bare
        // '|' means alternation.
        String[] parts = TextUtils.split(compactRecord, Pattern.quote("|"));

        // Fields past the sixth are ignored. A non-numeric container, slot or timestamp throws
        // NumberFormatException from the parse calls below.
        if (parts.length < 6)
            throw new IllegalArgumentException("Wrong number of fields.");

        AppRecord result = new AppRecord();
        result.extra = extra;
        result.container = Integer.parseInt(parts[0]);
        result.slot = Integer.parseInt(parts[1]);
        result.packageName = parts[2];
        result.className = parts[3];
        result.userName = parts[4];
        result.timestamp = Long.parseLong(parts[5]);

        return result;
    }

    @Override
    public String toString() {
        // extra is not written, so parse(toString()) restores every field except extra, which
        // comes back empty.
        String formatted = TextUtils.join("|", new Object[] {
                container, slot, packageName, className, userName, timestamp
        });
        return formatted;
    }
}
