package org.app.mydukan.db.converter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Converts between Date and text through one formatter shared by both methods.
 */
public class DateConverter {
	static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	/**
	 * Returns null for a null date. The time zone is set on the shared formatter before that
	 * check, and parse sets the same zone itself.
	 */
	public static synchronized String format(Date date){
		TimeZone utc = TimeZone.getTimeZone("IST");
	    formatter.setTimeZone(utc);
	    if(date==null){
	    	return null;
	    }
		return formatter.format(date);
	}
	
	/**
	 * Returns null for null input or for text the pattern cannot parse. The parse error is only
	 * printed, never thrown.
	 */
	public static synchronized Date parse(String strDate){
		if(strDate!=null){
			formatter.setTimeZone(TimeZone.getTimeZone("IST"));
			try {
				return formatter.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
        return null;
	}
}
