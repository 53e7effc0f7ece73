/*
 * Formats a date for display relative to now and parses timestamps written in DATE_FORMAT.
 * getDateAsString builds a zero-padded time string and passes it to one of two formatters, which
 * compare the date with the local midnight of today and of yesterday. Dates in the future or
 * before yesterday get a full dd/MM/yyyy form. Parsing shares one SimpleDateFormat guarded by
 * syncObject.
 */
package be.pellatix.android.news.util;

import android.content.Context;

import be.pellatix.android.news.R;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class DateUtil {

	/**
	 * Z expects a numeric offset such as +0100 after the seconds.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
	private static SimpleDateFormat cachedDateFormat = null;
	private static final int ONE_MINUTE_IN_MS = 60000;
	private static final int ONE_HOUR_IN_MS = 3600000;
	private static final Object syncObject = new Object();
	
	public static String getDateAsString(final Date date, final Context context) {
		return getDateAsString(date, context, true);
	}

	public static String getDateAsString(final Date date, final Context context, final boolean includeTime) {
		final Calendar target = new GregorianCalendar();
		target.setTime(date);
		
		long targetTime = date.getTime();
		long timeInbetween = System.currentTimeMillis() - targetTime;

		String formattedDate;

		// Hour and minute are zero-padded around the R.string.hour text, so 9:05 becomes 09, the
		// separator, then 05.
		String time = String.format("%02d%s%02d", target.get(Calendar.HOUR_OF_DAY), context.getString(R.string.hour), target.get(Calendar.MINUTE));
		if (includeTime) {
			formattedDate = getDateStringIncludingTime(target, targetTime, timeInbetween, time, context);
		} else {
			formattedDate = getDateStringWithoutTime(target, targetTime, timeInbetween, context);
		}

		return formattedDate;
	}

	private static String getDateStringIncludingTime(Calendar target, long targetTime, long timeInBetweenInMillis, String time, Context context) {
		String formattedDate;
		// Only past dates get relative forms; a date at or after now falls through to the full
		// date. Example: 125000 ms ago is under an hour and shows 2 minutes, because the integer
		// division truncates.
		if (timeInBetweenInMillis > 0) {
			if (timeInBetweenInMillis < ONE_HOUR_IN_MS) {
				formattedDate = MessageFormat.format(context.getString(R.string.minutes_ago), String.valueOf(timeInBetweenInMillis / ONE_MINUTE_IN_MS));
				return formattedDate;
			}
			if (targetTime >= getMidnight().getTimeInMillis()) {
				formattedDate = time;
				return formattedDate;
			}
            if (targetTime >= getYesterday().getTimeInMillis()) {
				formattedDate = String.format("%s %s", context.getString(R.string.yesterday), time);
				return formattedDate;
			}
		}
		// Calendar.MONTH counts from zero, hence the +1.
		formattedDate = String.format("%02d/%02d/%04d %s", target.get(Calendar.DAY_OF_MONTH), target.get(Calendar.MONTH) + 1,
				target.get(Calendar.YEAR), time);
		return formattedDate;
	}

	private static String getDateStringWithoutTime(Calendar target, long targetTime, long timeInBetweenInMillis, Context context) {
		if (timeInBetweenInMillis > 0) {
			if (targetTime >= getMidnight().getTimeInMillis()) {
				return context.getString(R.string.today);
			}
            if (targetTime >= getYesterday().getTimeInMillis()) {
				return context.getString(R.string.yesterday);
			}
		}
		return String.format("%02d/%02d/%04d", target.get(Calendar.DAY_OF_MONTH), target.get(Calendar.MONTH) + 1,
					target.get(Calendar.YEAR));
	}

	public static Date parse(String dateAsString) {
        Date result = null;
        if (dateAsString != null) {
            // SimpleDateFormat keeps internal state while parsing, so the shared instance is
            // created and used only inside this lock. Any parse error leaves the result null, and
            // so does a null input.
            synchronized (syncObject) {
                try {
                    if (cachedDateFormat == null) {
                        cachedDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
                    }
                    result = cachedDateFormat.parse(dateAsString);
                } catch (final Throwable t) {
                }
            }
        }
        return result;
    }

    private static Calendar getYesterday() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Midnight at the start of today minus one day, so "yesterday" covers everything from that
		// instant up to today's midnight.
		cal.add(Calendar.DAY_OF_YEAR, -1);
		return cal;
	}

	private static Calendar getMidnight() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	private DateUtil() {
        super();
    }
}
