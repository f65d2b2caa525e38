/*
 * Holds two groups of static helpers that share no state: a Base64 round trip over UTF-8 text, and
 * four builders that list month labels for a chosen year. Each month builder reads the device
 * clock through Calendar. For the current year, the list grows as the year goes on. Any other year
 * gives a fixed list. getMonthNames returns bare labels. getMonthItems, getMonthOptions and
 * getMonthChoices return the same labels paired with two-digit codes, wrapped in MonthData2,
 * MonthOption and MonthData. encodeBase64 and decodeBase64 both use UTF-8 with the NO_WRAP flag,
 * so decoding an encoded string gives the original text back.
 */
package org.app.mydukan.utils;

import android.util.Base64;

import org.app.mydukan.model.MonthData;
import org.app.mydukan.model.MonthData2;
import org.app.mydukan.model.MonthOption;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Base64MonthUtils {


    // Encodes the UTF-8 bytes of a string as Base64 without line wraps
    public static String encodeBase64(String data) {
        byte[] encodeValue;
        // Stays empty if the encoding step throws, so on that path callers get "" rather than
        // null; a null data argument throws NullPointerException at getBytes, which is not caught.
        String base64 = "";
        try {
            encodeValue = data.getBytes("UTF-8");
            // For example "ab" gives the bytes 0x61 0x62, which encode to "YWI=" with one padding
            // character and no trailing newline because of NO_WRAP.
            base64 = Base64.encodeToString(encodeValue, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return base64;
    }


    // For the current year only the months up to now are listed, otherwise "Select" and all months
    public static List<String> getMonthNames(int year) {
        List<String> months = new ArrayList<String>();
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so in March currMonth is 2 and the loop runs i = 0..2,
        // adding Jan, Feb and Mar; the switch on i + 1 maps back to one-based month numbers.
        int currMonth = Calendar.getInstance().get(Calendar.MONTH);
        // Compared against the device's current year, so any past or future year takes the else
        // branch.
        if (year == currYear) {
            for (int i = 0; i <= currMonth; i++) {
                switch (i + 1) {
                    case 1:
                        months.add("Jan");
                        break;
                    case 2:
                        months.add("Feb");
                        break;
                    case 3:
                        months.add("Mar");
                        break;
                    case 4:
                        months.add("Apr");
                        break;
                    case 5:
                        months.add("May");
                        break;
                    case 6:
                        months.add("Jun");
                        break;
                    case 7:
                        months.add("Jul");
                        break;
                    case 8:
                        months.add("Aug");
                        break;
                    case 9:
                        months.add("Sep");
                        break;
                    case 10:
                        months.add("Oct");
                        break;
                    case 11:
                        months.add("Nov");
                        break;
                    case 12:
                        months.add("Dec");
                        break;
                    // Reached only for a month number outside 1..12, and then nothing is added.
                    default:
                        break;
                }
            }
        } else {
            // The placeholder occupies index 0 only in this branch, so here index i is month i,
            // while in the current-year list index i is month i+1.
            months.add("Select");
            months.add("Jan");
            months.add("Feb");
            months.add("Mar");
            months.add("Apr");
            months.add("May");
            months.add("Jun");
            months.add("Jul");
            months.add("Aug");
            months.add("Sep");
            months.add("Oct");
            months.add("Nov");
            months.add("Dec");
        }
        return months;
    }


    // Decodes a Base64 string back to UTF-8 text
    public static String decodeBase64(String data) {
        // Stays empty if the UTF-8 conversion throws, so that failure returns "" rather than null.
        String actual = "";
        try {
            // Uses the same NO_WRAP flag as encodeBase64; Base64.decode throws
            // IllegalArgumentException on malformed input, and the catch below only handles
            // UnsupportedEncodingException, so that error reaches the caller.
            byte[] dataDec = Base64.decode(data, Base64.NO_WRAP);
            actual = new String(dataDec, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return actual;
    }

    /**
     * Pairs each label with a two-digit zero-padded code, e.g. ("Mar", "03"), the same form as the
     * MM field in the yyyy-MM text getYearMonth returns.
     */
    public static List<MonthData2> getMonthItems(String filterByYear) {
        List<MonthData2> list = new ArrayList<>();
        // The year is compared as text against String.valueOf of the current year, so only that
        // exact digit string selects the partial list; surrounding spaces, leading zeros or any
        // other year fall through to all twelve months, and a null filterByYear throws
        // NullPointerException.
        if (filterByYear.equalsIgnoreCase(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
            int currMonth = Calendar.getInstance().get(Calendar.MONTH);
            // Same zero-based loop as getMonthNames: in March currMonth is 2 and three entries,
            // codes 01 to 03, are added.
            for (int i = 0; i <= currMonth; i++) {
                switch (i + 1) {
                    case 1:
                        list.add(new MonthData2("Jan", "01"));
                        break;
                    case 2:
                        list.add(new MonthData2("Feb", "02"));
                        break;
                    case 3:
                        list.add(new MonthData2("Mar", "03"));
                        break;
                    case 4:
                        list.add(new MonthData2("Apr", "04"));
                        break;
                    case 5:
                        list.add(new MonthData2("May", "05"));
                        break;
                    case 6:
                        list.add(new MonthData2("Jun", "06"));
                        break;
                    case 7:
                        list.add(new MonthData2("Jul", "07"));
                        break;
                    case 8:
                        list.add(new MonthData2("Aug", "08"));
                        break;
                    case 9:
                        list.add(new MonthData2("Sep", "09"));
                        break;
                    case 10:
                        list.add(new MonthData2("Oct", "10"));
                        break;
                    case 11:
                        list.add(new MonthData2("Nov", "11"));
                        break;
                    case 12:
                        list.add(new MonthData2("Dec", "12"));
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Unlike getMonthNames there is no placeholder here, so in both branches index i is
            // month i+1.
            list.add(new MonthData2("Jan", "01"));
            list.add(new MonthData2("Feb", "02"));
            list.add(new MonthData2("Mar", "03"));
            list.add(new MonthData2("Apr", "04"));
            list.add(new MonthData2("May", "05"));
            list.add(new MonthData2("Jun", "06"));
            list.add(new MonthData2("Jul", "07"));
            list.add(new MonthData2("Aug", "08"));
            list.add(new MonthData2("Sep", "09"));
            list.add(new MonthData2("Oct", "10"));
            list.add(new MonthData2("Nov", "11"));
            list.add(new MonthData2("Dec", "12"));
        }
        return list;
    }


    /**
     * Same year test, loop, labels and codes as getMonthItems, with MonthOption as the element
     * type; the three builders keep separate copies, so editing a label or code in one leaves the
     * others unchanged.
     */
    public static List<MonthOption> getMonthOptions(String filterByYear) {
        List<MonthOption> list = new ArrayList<>();
        // Text comparison as in getMonthItems: only the exact current-year digits give the partial
        // list, and null throws.
        if (filterByYear.equalsIgnoreCase(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
            int currMonth = Calendar.getInstance().get(Calendar.MONTH);
            for (int i = 0; i <= currMonth; i++) {
                switch (i + 1) {
                    case 1:
                        list.add(new MonthOption("Jan", "01"));
                        break;
                    case 2:
                        list.add(new MonthOption("Feb", "02"));
                        break;
                    case 3:
                        list.add(new MonthOption("Mar", "03"));
                        break;
                    case 4:
                        list.add(new MonthOption("Apr", "04"));
                        break;
                    case 5:
                        list.add(new MonthOption("May", "05"));
                        break;
                    case 6:
                        list.add(new MonthOption("Jun", "06"));
                        break;
                    case 7:
                        list.add(new MonthOption("Jul", "07"));
                        break;
                    case 8:
                        list.add(new MonthOption("Aug", "08"));
                        break;
                    case 9:
                        list.add(new MonthOption("Sep", "09"));
                        break;
                    case 10:
                        list.add(new MonthOption("Oct", "10"));
                        break;
                    case 11:
                        list.add(new MonthOption("Nov", "11"));
                        break;
                    case 12:
                        list.add(new MonthOption("Dec", "12"));
                        break;
                    default:
                        break;
                }
            }
        } else {
            list.add(new MonthOption("Jan", "01"));
            list.add(new MonthOption("Feb", "02"));
            list.add(new MonthOption("Mar", "03"));
            list.add(new MonthOption("Apr", "04"));
            list.add(new MonthOption("May", "05"));
            list.add(new MonthOption("Jun", "06"));
            list.add(new MonthOption("Jul", "07"));
            list.add(new MonthOption("Aug", "08"));
            list.add(new MonthOption("Sep", "09"));
            list.add(new MonthOption("Oct", "10"));
            list.add(new MonthOption("Nov", "11"));
            list.add(new MonthOption("Dec", "12"));
        }
        return list;
    }


    /**
     * Same rules as getMonthItems and getMonthOptions, producing MonthData; in January of the
     * current year the list holds only ("Jan", "01").
     */
    public static List<MonthData> getMonthChoices(String filterByYear) {
        List<MonthData> list = new ArrayList<>();
        if (filterByYear.equalsIgnoreCase(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
            int currMonth = Calendar.getInstance().get(Calendar.MONTH);
            for (int i = 0; i <= currMonth; i++) {
                switch (i + 1) {
                    case 1:
                        list.add(new MonthData("Jan", "01"));
                        break;
                    case 2:
                        list.add(new MonthData("Feb", "02"));
                        break;
                    case 3:
                        list.add(new MonthData("Mar", "03"));
                        break;
                    case 4:
                        list.add(new MonthData("Apr", "04"));
                        break;
                    case 5:
                        list.add(new MonthData("May", "05"));
                        break;
                    case 6:
                        list.add(new MonthData("Jun", "06"));
                        break;
                    case 7:
                        list.add(new MonthData("Jul", "07"));
                        break;
                    case 8:
                        list.add(new MonthData("Aug", "08"));
                        break;
                    case 9:
                        list.add(new MonthData("Sep", "09"));
                        break;
                    case 10:
                        list.add(new MonthData("Oct", "10"));
                        break;
                    case 11:
                        list.add(new MonthData("Nov", "11"));
                        break;
                    case 12:
                        list.add(new MonthData("Dec", "12"));
                        break;
                    default:
                        break;
                }
            }
        } else {
            list.add(new MonthData("Jan", "01"));
            list.add(new MonthData("Feb", "02"));
            list.add(new MonthData("Mar", "03"));
            list.add(new MonthData("Apr", "04"));
            list.add(new MonthData("May", "05"));
            list.add(new MonthData("Jun", "06"));
            list.add(new MonthData("Jul", "07"));
            list.add(new MonthData("Aug", "08"));
            list.add(new MonthData("Sep", "09"));
            list.add(new MonthData("Oct", "10"));
            list.add(new MonthData("Nov", "11"));
            list.add(new MonthData("Dec", "12"));
        }
        return list;
    }


}
