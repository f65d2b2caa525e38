/*
 * Converts between the app's date strings and display fragments using SimpleDateFormat, creating a
 * new formatter in every call. Most methods parse the input in a fixed pattern (yyyy-MM-dd,
 * yyyy-MM-dd HH:mm:ss or yyyy-MM). They then apply a new pattern to the same formatter and format
 * the parsed Date. If parsing fails, they return the input unchanged. getTodayDate and
 * getCurrentDateTime format the current time instead, and parseDate returns the Date itself or
 * null. Month names and other text follow the default locale.
 */
package org.app.mydukan.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTextUtils {
   public static String getTodayDate() {
       SimpleDateFormat sdf = new SimpleDateFormat();
       // Remains empty if formatting throws.
       String date = "";
       try {
           Date currentDate = new Date();
           // Produces the zero-padded date form that parseDate and the other yyyy-MM-dd parsers
           // here read back.
           sdf.applyPattern("yyyy-MM-dd");
           date = sdf.format(currentDate);
       } catch (Exception e) {
           Log.e("error:", e.toString());
       }
       return date;
   }

    /**
     * Expects a full timestamp; DateFormat.parse reads from the start of the text and ignores
     * anything after the seconds field.
     */
    public static String getMonthAbbrev(String _inFormat) {
        String day = _inFormat;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = sdf.parse(day);
            // Reusing the formatter with a new pattern turns the parsed date into the locale's
            // short month name.
            sdf.applyPattern("MMM");
            String newDate = sdf.format(date);
            Log.e("getDate: ", newDate);
            day = newDate;
        } catch (Exception e) {
            Log.e("error:", e.toString());
            day = _inFormat;
        }
        return day;
    }


    public static String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat();
        String currentDateTime = "";
        try {
            Date date = new Date();
            // With an underscore between date and time, this output fails the yyyy-MM-dd HH:mm:ss
            // parsers here, though the yyyy-MM-dd parsers still read its date part.
            sdf.applyPattern("yyyy-MM-dd_HH:mm:ss");
            currentDateTime = sdf.format(date);
        } catch (Exception e) {
            Log.e("error:", e.toString());
        }
        return currentDateTime;
    }


    public static String getShortYear(String _inFormat) {
        String day = _inFormat;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = sdf.parse(day);
            // yy keeps only the last two digits of the year.
            sdf.applyPattern("yy");
            String newDate = sdf.format(date);
            Log.e("getDate: ", newDate);
            day = newDate;
        } catch (Exception e) {
            Log.e("error:", e.toString());
            day = _inFormat;
        }
        return day;
    }


    public static String getMonthAbbrevFromYearMonth(String _inFormat) {
        String day = _inFormat;
        // Takes only a year and month, the form getYearMonth returns.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        try {
            Date date = sdf.parse(day);
            sdf.applyPattern("MMM");
            String newDate = sdf.format(date);
            Log.e("getDate: ", newDate);
            day = newDate;
        } catch (Exception e) {
            Log.e("getMonthNames error:", e.toString());
            day = _inFormat;
        }
        return day;
    }


    public static String getMonthFullName(String _inFormat) {
        String month = _inFormat;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(month);
            // MMMM gives the full month name, where getMonthAbbrev gives the short one.
            sdf.applyPattern("MMMM");
            month = sdf.format(date);
        } catch (Exception e) {
            Log.e("error:", e.toString());
            month = _inFormat;
        }
        return month;

    }


    public static String getDayOfMonth(String _inFormat) {
        String day = _inFormat;
        // Also accepts a full timestamp, since parsing stops after the day field; the result is
        // the zero-padded two-digit day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(day);
            sdf.applyPattern("dd");
            String newDate = sdf.format(date);
            Log.e("getDate: ", newDate);
            day = newDate;
        } catch (Exception e) {
            Log.e("getMonthNames error:", e.toString());
            day = _inFormat;
        }
        return day;
    }


    /**
     * Returns null when the text does not parse; DatePickerFragment passes the result straight to
     * Calendar.setTime and Date.getTime, so its date argument has to be yyyy-MM-dd.
     */
    public static Date parseDate(String _inFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            // Parsing is lenient by default, so an out-of-range field such as month 13 rolls into
            // the next year instead of failing.
            date = sdf.parse(_inFormat);
        } catch (Exception e) {
            Log.e("error:", e.toString());
        }
        return date;
    }


    public static String formatDateLong(String _inFormat) {
        String month = _inFormat;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(month);
            // Day, short month name and four-digit year, separated by spaces.
            sdf.applyPattern("dd MMM yyyy");
            month = sdf.format(date);
        } catch (Exception e) {
            Log.e("error:", e.toString());
            month = _inFormat;
        }
        return month;

    }


    public static String getYear(String _inFormat) {
        String year = _inFormat;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(year);
            sdf.applyPattern("yyyy");
            String newDate = sdf.format(date);
            Log.e("getDate: ", newDate);
            year = newDate;
        } catch (Exception e) {
            Log.e("error:", e.toString());
            year = _inFormat;
        }
        return year;
    }


    public static String getYearMonth(String _inFormat) {
        String yearMonth = _inFormat;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = sdf.parse(yearMonth);
            // Drops the day; the result is the input form getMonthAbbrevFromYearMonth parses.
            sdf.applyPattern("yyyy-MM");
            String formattedDate = sdf.format(date);
            Log.e("getDate: ", formattedDate);
            yearMonth = formattedDate;
        } catch (Exception e) {
            Log.e("error:", e.toString());
            yearMonth = _inFormat;
        }
        return yearMonth;

    }


}
