/*
 * Converts Room column text to and from OffsetDateTime in the ISO offset date-time format, passing
 * null through in both directions.
 */
package fr.rallato.scfinder.database.converter

import androidx.room.TypeConverter

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal object OffsetDateTimeConverter {
    private val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @TypeConverter
    @JvmStatic
    fun toOffsetDateTime(value: String?): OffsetDateTime? {
        return value?.let {
            // Malformed text throws a parse exception rather than yielding null.
            formatter.parse(value, OffsetDateTime::from)
        }
    }

    @TypeConverter
    @JvmStatic
    fun fromOffsetDateTime(date: OffsetDateTime?): String? {
        return date?.format(formatter)
    }
}
