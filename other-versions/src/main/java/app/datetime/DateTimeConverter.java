/*
 * Converts DateTime values to text and back with one shared static formatter, mapping null to null
 * in both directions.
 */
package app.datetime;

import org.threeten.bp.format.DateTimeFormatter;

import time.DateTime;

public final class DateTimeConverter {
    private static final DateTimeFormatter formatter = DateTimeFormatter.o;

    public static final DateTimeConverter INSTANCE = new DateTimeConverter();

    private DateTimeConverter() {}

    public static final String format(DateTime dateTime) {
        if (dateTime != null) {
            return dateTime.format(formatter);
        }

        return null;
    }

    public static final DateTime parse(String dateTimeText) {
        if (dateTimeText != null) {
            // The formatter parses the text, then DateTime::from builds the result from what it
            // parsed.
            return formatter.parse(dateTimeText, DateTime::from);
        }

        return null;
    }
}
