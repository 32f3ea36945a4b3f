package ca.lannotia.utils;

import ca.lannotia.model.HappyHourModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Happy hour clock maths. A happy hour's StartTime and EndTime are "HH:mm:ss" times of the
 * device's local day. A happy hour runs from its start (included) to its end (excluded); an end
 * at or before the start means it runs past midnight, so "22:00:00" to "02:00:00" covers the
 * late evening and the early morning, and "20:00:00" to "00:00:00" runs until midnight.
 */
public class HappyHourManager
{
    private static final long SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * Returns the first entry of the schedule that is running now, or null when none is. A null
     * or empty schedule has none. Entries that are null, or whose start or end is missing or not
     * a valid "HH:mm:ss" time, are skipped. An entry whose start equals its end never runs.
     */
    public static HappyHourModel getCurrentHappyHour(ArrayList<HappyHourModel> schedule)
    {
        return getHappyHourAt(schedule, getSecondOfDay(Calendar.getInstance()));
    }

    /**
     * Seconds left until the happy hour running now (the one getCurrentHappyHour returns) ends,
     * counting past midnight when it runs past midnight. For example, at 16:57:55 with a happy hour
     * ending at 17:00:00 it returns 125. Returns 0 when no happy hour is running, so a countdown
     * built on it finishes at once.
     */
    public static long getCurrentHappyHourCountDown(ArrayList<HappyHourModel> schedule)
    {
        long now = getSecondOfDay(Calendar.getInstance());
        HappyHourModel happyHour = getHappyHourAt(schedule, now);
        if (happyHour == null)
        {
            return 0;
        }
        try
        {
            long end = parseSecondOfDay(happyHour.getEndTime());
            return floorMod(end - now, SECONDS_PER_DAY);
        }
        catch (ParseException e)
        {
            return 0;
        }
    }

    /**
     * The text telling how long until an upcoming happy hour starts, e.g. "in 45 min",
     * "in 2 hr", "in 1 hr 5 min" or, a whole day or more ahead, "in 2 days" (whole days, rounded
     * down). Minutes are rounded up, so 30 seconds gives "in 1 min" and 59 min 30 s "in 1 hr".
     * A start that has come already gives "Starting now".
     *
     * The start is either an "HH:mm:ss" time, taken as its next coming (today, or tomorrow when
     * it has passed today), or a local date and time "yyyy-MM-dd'T'HH:mm:ss" (a space instead of
     * the T is accepted too; anything after the seconds is ignored).
     *
     * @throws ParseException when the start is null or in neither form
     */
    public static String CheckTimeDifference(String nextHappyHourStartDateTime) throws ParseException
    {
        if (nextHappyHourStartDateTime == null)
        {
            throw new ParseException("No start time", 0);
        }
        String start = nextHappyHourStartDateTime.trim();
        long secondsLeft;

        if (start.length() <= 8)
        {
            long now = getSecondOfDay(Calendar.getInstance());
            secondsLeft = floorMod(parseSecondOfDay(start) - now, SECONDS_PER_DAY);
        }
        else
        {
            if (start.length() < 19)
            {
                throw new ParseException("Unparseable date: \"" + start + "\"", start.length());
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdf.setLenient(false);
            Date date = sdf.parse(start.substring(0, 19).replace('T', ' '));
            secondsLeft = (date.getTime() - System.currentTimeMillis()) / 1000;
        }

        if (secondsLeft <= 0)
        {
            return "Starting now";
        }

        long minutes = (secondsLeft + 59) / 60;
        if (minutes < 60)
        {
            return "in " + minutes + " min";
        }
        if (secondsLeft >= SECONDS_PER_DAY)
        {
            long days = secondsLeft / SECONDS_PER_DAY;
            return days == 1 ? "in 1 day" : "in " + days + " days";
        }
        long hours = minutes / 60;
        long restMinutes = minutes % 60;
        return restMinutes == 0 ? "in " + hours + " hr" : "in " + hours + " hr " + restMinutes + " min";
    }

    private static HappyHourModel getHappyHourAt(ArrayList<HappyHourModel> schedule, long now)
    {
        if (schedule == null)
        {
            return null;
        }
        for (HappyHourModel happyHour : schedule)
        {
            if (isRunning(happyHour, now))
            {
                return happyHour;
            }
        }
        return null;
    }

    private static boolean isRunning(HappyHourModel happyHour, long now)
    {
        if (happyHour == null)
        {
            return false;
        }
        long start;
        long end;
        try
        {
            start = parseSecondOfDay(happyHour.getStartTime());
            end = parseSecondOfDay(happyHour.getEndTime());
        }
        catch (ParseException e)
        {
            return false;
        }

        if (start < end)
        {
            return now >= start && now < end;
        }
        if (start > end)
        {
            // Runs past midnight.
            return now >= start || now < end;
        }
        return false;
    }

    /**
     * Seconds since midnight of a strict "HH:mm:ss" time, 0 to 86399.
     */
    private static long parseSecondOfDay(String time) throws ParseException
    {
        if (time == null)
        {
            throw new ParseException("No time", 0);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        sdf.setLenient(false);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.parse(time.trim()).getTime() / 1000;
    }

    private static long getSecondOfDay(Calendar calendar)
    {
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600L
                + calendar.get(Calendar.MINUTE) * 60L
                + calendar.get(Calendar.SECOND);
    }

    private static long floorMod(long value, long modulus)
    {
        return ((value % modulus) + modulus) % modulus;
    }
}
