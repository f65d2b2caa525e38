/*
 * Static helpers that turn date text into a short month name, day and year, compare plan times
 * with the current time, test strings for blankness and build image keys. Each formatter parses
 * with a fixed pattern, reads month, day and year through Calendar and looks up the month name in
 * DateFormatSymbols; on a parse failure it prints the stack trace and returns an empty string. The
 * comparisons parse the plan time and the current time with one minute-precision pattern, so both
 * are compared in whole minutes.
 */
package org.app.mydukan.utils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class DateUtils {

    private static Date date;
    public static int defaultLimit = 10;
    public static int maxLimit = 20;
    public static String fromKey = "from";
    public static String authKey = "auth";
    /**
     * Both constants take the value authKey has when the class loads; later assignments to authKey
     * do not reach them.
     */
    public static final String AUTH_KEY = authKey;
    public static final String TOKEN_KEY = authKey;
    public static String postImageKey = "mydukanpostimage";

    /**
     * Formats the current time. It prints the time with the full pattern, parses it back, and then
     * round-trips it through the locale's default SimpleDateFormat pattern before reading the
     * Calendar fields.
     */
    public static String getFormattedNow() {
        String dateString = "";
        int Date_Year = 1;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateObj = sdf.parse(getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            System.out.println(sdf.format(dateObj));

            SimpleDateFormat sdf2 = new SimpleDateFormat();
            System.out.println(sdf2.format(dateObj));

            dateObj = sdf2.parse(sdf2.format(dateObj));
            System.out.println("Date ->" + dateObj);

            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            // month index, day of month and year of the parsed date
            Date_Year = cal.get(Calendar.MONTH);
            int date = cal.get(Calendar.DATE);
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, matching the getShortMonths index, so a month index of
            // 0 gives the first month's short name.
            String month = new DateFormatSymbols().getShortMonths()[Date_Year];
            dateString = (year == 0) ? month + " " + date : month + " " + date + ", " + year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Date_Year stays 1 when parsing fails; otherwise it holds the month index.
        System.out.println("Date_Year: " + Date_Year);
        return dateString;
    }

    /**
     * The object key of an uploaded image: the current time and a random id, with a ".png"
     * suffix, so no two uploads share a key.
     */
    public static String uniqueImageKey() {
        return android.text.format.DateFormat.format("yyyy-MM-ddhh:mm:ss:ssss", new Date()) + "-" + UUID.randomUUID() + ".png";
    }

    /**
     * Null, empty and whitespace-only text count as blank. trim removes only characters up to
     * U+0020, so text made of other Unicode spaces is not blank.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Same as isBlank, so a string of spaces is empty here, unlike ValidationUtils.isEmpty.
     */
    public static boolean isEmpty(String text) {
        return isBlank(text);
    }


    /**
     * Parses yyyy-MM-dd text into the static date field and returns month, day and year; blank or
     * unparsable input gives an empty string. SimpleDateFormat is lenient by default, so a month
     * of 13 becomes the first month of the following year instead of failing.
     */
    public static String formatDate(String dateParams) {
        String dateString = "";
        if (!isBlank(dateParams)) {


            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            int Date_Year = 1;
            try {
                date = df.parse(dateParams);
                System.out.println("Date ->" + date);

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // month index, day of month and year of the parsed date
                Date_Year = cal.get(Calendar.MONTH);
                // From here the local int date hides the static Date field of the same name.
                int date = cal.get(Calendar.DATE);
                int year = cal.get(Calendar.YEAR);
                String month = new DateFormatSymbols().getShortMonths()[Date_Year];
                dateString = month + " " + date + ", " + year;

            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("Date_Year: " + Date_Year);
        }
        return dateString;
    }

    /**
     * Same as formatDate but for day-first dd/MM/yyyy input; the output form is identical.
     */
    public static String formatSlashDate(String dateParams) {
        String dateString = "";
        if (!isBlank(dateParams)) {


            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            int Date_Year = 1;
            try {
                date = df.parse(dateParams);
                System.out.println("Date ->" + date);

                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // month index, day of month and year of the parsed date
                Date_Year = cal.get(Calendar.MONTH);
                int date = cal.get(Calendar.DATE);
                int year = cal.get(Calendar.YEAR);
                String month = new DateFormatSymbols().getShortMonths()[Date_Year];
                dateString = month + " " + date + ", " + year;

            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("Date_Year: " + Date_Year);
        }
        return dateString;
    }

    /**
     * Like getFormattedNow but for the given yyyy-MM-dd HH:mm:ss text. Text that carries only a
     * date fails at the hour field and yields an empty string.
     */
    public static String formatDateTime(String dateParams) {
        String dateString = "";
        int Date_Year;
        if (!isBlank(dateParams)) {
            Date_Year = 1;

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dateObj = sdf.parse(dateParams);
                System.out.println(sdf.format(dateObj));

                SimpleDateFormat sdf2 = new SimpleDateFormat();
                System.out.println(sdf2.format(dateObj));

                dateObj = sdf2.parse(sdf2.format(dateObj));
                System.out.println("Date ->" + dateObj);

                Calendar cal = Calendar.getInstance();
                cal.setTime(dateObj);
                // month index, day of month and year of the parsed date
                Date_Year = cal.get(Calendar.MONTH);
                int date = cal.get(Calendar.DATE);
                int year = cal.get(Calendar.YEAR);
                String month = new DateFormatSymbols().getShortMonths()[Date_Year];
                dateString = (year == 0) ? month + " " + date : month + " " + date + ", " + year;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("Date_Year: " + Date_Year);
        }


        return dateString;
    }

    /**
     * Returns true when the current time, taken in whole minutes, equals or is later than
     * planDate. Blank or unparsable input returns false.
     */
    public static boolean isDateNotPast(String planDate) {
        Date pastDate = null;
        Date currentDate = null;
        boolean isDateNotPast = false;
        if (!isBlank(planDate)) {


            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date dateObj = sdf.parse(planDate);
                // parse stops after the minutes, so the trailing seconds of the current time are
                // ignored.
                currentDate = sdf.parse(getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                System.out.println(sdf.format(dateObj));

                SimpleDateFormat sdf2 = new SimpleDateFormat();

                pastDate = sdf2.parse(sdf2.format(dateObj));


                if (pastDate != null && currentDate != null && currentDate.compareTo(pastDate) >= 0) {

                    if (pastDate.compareTo(currentDate) == 0 && (pastDate.getTime() < currentDate.getTime())) {
                        return isDateNotPast;
                    }
                    isDateNotPast = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        return isDateNotPast;
    }

    /**
     * Formats now in the default time zone and locale, the same ones the parsers here use, so the
     * current time and parsed plan times are compared on one clock.
     */
    public static String getCurrentTime(String dateFormat) {
        Date date = new Date();
        return new SimpleDateFormat(dateFormat).format(date);
    }

    /**
     * Strict form of isDateNotPast: true only when the current minute is later than planDate, so a
     * plan in the current minute gives false.
     */
    public static boolean isDateInFuture(String planDate) {
        Date pastDate = null;
        Date currentDate = null;
        boolean isDateNotPast = false;
        if (!isBlank(planDate)) {


            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date dateObj = sdf.parse(planDate);
                currentDate = sdf.parse(getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                System.out.println(sdf.format(dateObj));

                SimpleDateFormat sdf2 = new SimpleDateFormat();

                pastDate = sdf2.parse(sdf2.format(dateObj));


                if (pastDate != null && currentDate != null && currentDate.compareTo(pastDate) > 0) {

                    isDateNotPast = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        return isDateNotPast;
    }

    /**
     * True when endTime is the current minute or later. Adding 1 ms makes equal minutes give a
     * difference of 1 rather than 0, so 0 + 1 > 0 is true. An end one minute earlier gives -60000
     * + 1, which is false. Unparsable text returns false.
     */
    public static Boolean isFutureDateTime(String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date endDate = format.parse(endTime);
            java.util.Date currentDate = format.parse(getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            //milliseconds
            long different = (endDate.getTime()+1) - currentDate.getTime();
            if (different > 0)
                return true;
            else
                return false;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
