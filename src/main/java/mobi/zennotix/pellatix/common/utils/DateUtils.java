package mobi.zennotix.pellatix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private final static Locale locale = new Locale("nl", "BE");
    private final static SimpleDateFormat dateFormatPublicationDate = new SimpleDateFormat("dd/MM/yyyy", locale);
    /**
     * Z expects an RFC 822 offset such as +0100. No locale is given, so the device default
     * applies.
     */
    private final static SimpleDateFormat dateFormatApi = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");


    /**
     * Parse an API date string to milliseconds since epoch
     *
     * @param dateString
     * @return the milliseconds since epoch, or 0 if the string is null or cannot be parsed
     */
    public final static long getDateInMilliseconds(String dateString) {
        if (dateString == null) {
            return 0;
        } else {
            try {
                Date date = dateFormatApi.parse(dateString);
                return (date.getTime());
            } catch (ParseException e) {
                return 0;
            }
        }
    }

    public static final String getPublicationDate(long milliseconds) {
        // Formats day first with slashes, using the device's default time zone.
        return dateFormatPublicationDate.format(milliseconds);
    }

}
