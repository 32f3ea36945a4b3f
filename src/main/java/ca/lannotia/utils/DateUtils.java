/*
 * Formats the current device time in several fixed US-locale patterns, converts 24-hour times to
 * 12-hour text, and turns ISO-8601-style timestamps into expiry messages. parseISO8601 and
 * CheckExpired choose a parse pattern by the same length rule. parseISO8601 then counts whole
 * calendar days with daysBetween and falls back to hoursDifference when the expiry is on the
 * current day. Every method builds its own SimpleDateFormat, so no formatter state is shared.
 */
package ca.lannotia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{
    public static String convertHHMMSStoHHmmaa(String inputDate)
    {
        String convertedDate = null;
        // For example, "14:05:00" parses and is reformatted as "2.05 PM" by switching the same
        // formatter's pattern after parsing; invalid input prints the stack trace and returns
        // null.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        try
        {
            Date date = sdf.parse(inputDate);
            sdf.applyPattern("h.mm aa");

            convertedDate = sdf.format(date);
        }
        catch (ParseException e1)
        {
            e1.printStackTrace();
        }
        return convertedDate;
    }

    public static String getCurrentTime()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = null;
        String convertedDate = null;
        // Day first with a 24-hour clock, in the device's default time zone;
        // getCurrentTimeSecondFormat differs only by putting the year first.
        sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);

        try
        {


            convertedDate = sdf.format(cal.getTime());
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return convertedDate;
    }

    public static String  getCurrentTimeSecondFormat()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = null;
        String convertedDate = null;
        sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);

        try
        {


            convertedDate = sdf.format(cal.getTime());
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return convertedDate;
    }

    public static String getCurrentTimeWithoutDate()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = null;
        String convertedDate = null;
        sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);

        try
        {
            convertedDate = sdf.format(cal.getTime());
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Returns a part-of-day word by hour: 0 to 11 Morning, 12 to 17 Afternoon, 18 to 23
     * Evening.
     */
    public static String getCurrentDateWithoutTime()
    {
        int timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return
                (timeOfDay >= 0 && timeOfDay < 12 )?"Morning":
                        (timeOfDay >= 12 && timeOfDay < 18)?"Afternoon":"Evening";
    }

    public static String getCurrentDateISO8601()
    {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf;
        String convertedDate = null;
        // The quoted 'T' and 'Z' are literals, so local time is printed with a trailing Z and no
        // zone conversion, and seconds are dropped.
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);

        try
        {
            convertedDate = sdf.format(cal.getTime());
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return convertedDate;
    }


    public static String parseISO8601(String Date1, String type) throws ParseException
    {
        Calendar calendar = Calendar.getInstance();
        Date date;

        // "yyyy-MM-ddTHH:mm:ss" is 19 characters, so only longer values, such as those with ".SSS"
        // milliseconds (23 characters), take the first pattern. Parsing stops at the end of the
        // pattern, so a trailing zone mark is ignored and the value is read in the device's zone.
        if (Date1.length() > 20)
        {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.CANADA).parse(Date1);
        }
        else
        {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CANADA).parse(Date1);
        }

        calendar.setTime(date);
        String s;

        // An instant in the past returns "Expired" at once, before any day counting.
        if(date.before (new Date()))
        {
            s = "Expired";
        }
        else
        {
            Calendar CurrentDateTime = Calendar.getInstance();
            // daysBetween counts calendar-day boundaries rather than 24-hour spans, so 23:00 today
            // to 01:00 tomorrow counts as 1.
            int ExpireDays = DateUtils.daysBetween(CurrentDateTime, calendar);
            // Zero days means the expiry falls later today, so the hour count decides the text.
            if (ExpireDays <= 0)
            {
                int Expirehours = DateUtils.hoursDifference(date);
                // For a future date the count is at least 1; for example, 30 minutes left gives 0
                // + 1 = 1 hour.
                s = Expirehours > 0 ? ("You have " + Expirehours + " hours to use this " + type) : "Expired";
            }
            else
            {
                // Exactly one day takes the singular form; for example, 3 days with type "offer"
                // gives "You have 3 days to use this offer".
                s = ExpireDays == 1 ? "You have 1 day to use this " + type : "You have " + ExpireDays + " days to use this " + type;
            }
        }

        return s;
    }

    /**
     * Uses the same length rule and patterns as parseISO8601 and returns true only when the
     * instant is strictly before now.
     */
    public static boolean CheckExpired (String Date1) throws ParseException
    {
        Date date;

        if (Date1.length() > 20)
        {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.CANADA).parse(Date1);
        }
        else
        {
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CANADA).parse(Date1);
        }

        return date.before (new Date());
    }

    public static int daysBetween(Calendar day1, Calendar day2)
    {
        // Cloned so that the year-stepping loop below does not change the caller's calendars.
        Calendar dayOne = (Calendar)day1.clone();
        Calendar dayTwo = (Calendar)day2.clone();

        if (dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR))
        {
            // In the same year the result is the day-of-year gap, whatever the argument order; for
            // example, day 40 and day 45 give 5.
            return Math.abs(dayOne.get(Calendar.DAY_OF_YEAR) - dayTwo.get(Calendar.DAY_OF_YEAR));
        }
        else
        {
            // Makes dayOne the later year, so the loop counts down to dayTwo's year.
            if (dayTwo.get(Calendar.YEAR) > dayOne.get(Calendar.YEAR))
            {
                //swap them
                Calendar temp = dayOne;
                dayOne = dayTwo;
                dayTwo = temp;
            }
            int extraDays = 0;

            int dayOneOriginalYearDays = dayOne.get(Calendar.DAY_OF_YEAR);

            while (dayOne.get(Calendar.YEAR) > dayTwo.get(Calendar.YEAR))
            {
                // Steps back one year and adds that year's length, so the total covers every year
                // from dayTwo's year up to, but not including, dayOne's year.
                dayOne.add(Calendar.YEAR, -1);
                // getActualMaximum() important for leap years
                extraDays += dayOne.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            // For example, with dayTwo on day 360 of a 365-day year and dayOne on day 3 of the
            // next year, one loop pass adds 365, giving 365 - 360 + 3 = 8.
            return extraDays - dayTwo.get(Calendar.DAY_OF_YEAR) + dayOneOriginalYearDays ;
        }
    }

    private static int hoursDifference (Date date1)
    {
        Date date2 = new Date();
        // Truncates the millisecond gap to whole hours and adds one: 30 minutes ahead gives 0 + 1
        // = 1 and 90 minutes ahead gives 1 + 1 = 2. Because division truncates toward zero, a date
        // less than an hour past also gives 1.
        return (int) ((date1.getTime() - date2.getTime()) / (1000 * 60 * 60) + 1);
    }


}
