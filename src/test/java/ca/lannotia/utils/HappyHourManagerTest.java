package ca.lannotia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ca.lannotia.model.HappyHourModel;

/** The happy-hour clock as the menu, the cart and Explore use it; a coupon's expiry as the cart and the coupons read it. */
public class HappyHourManagerTest {

    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();
    private static final long HOUR = 3600 * 1000L;

    @After
    public void resetZone() {
        TimeZone.setDefault(DEVICE_ZONE);
    }

    /** The first entry running now is the one on: its start counts, its end does not; broken entries are passed over. */
    @Test
    public void happyHourOnNowAndItsCountdown() {
        long now = System.currentTimeMillis();
        HappyHourModel running = happyHour(clock(now), clock(now + HOUR));
        ArrayList<HappyHourModel> schedule = new ArrayList<>(Arrays.asList(null, happyHour("5 pm", "7 pm"),
                happyHour(clock(now - HOUR), clock(now)), running, happyHour(clock(now - 2 * HOUR), clock(now + 2 * HOUR))));
        assertSame(running, HappyHourManager.getCurrentHappyHour(schedule));
        long left = HappyHourManager.getCurrentHappyHourCountDown(schedule);
        assertTrue("left " + left, left <= 3600 && left >= 3598);
    }

    /** No schedule, an empty one, an entry that starts when it ends, one that is over: none on, and the countdown is 0. */
    @Test
    public void noHappyHourOn() {
        long now = System.currentTimeMillis();
        for (ArrayList<HappyHourModel> schedule : Arrays.asList(null, new ArrayList<HappyHourModel>(),
                new ArrayList<>(Arrays.asList(happyHour("12:00:00", "12:00:00"),
                        happyHour(clock(now - 2 * HOUR), clock(now - HOUR)))))) {
            assertNull(HappyHourManager.getCurrentHappyHour(schedule));
            assertEquals(0, HappyHourManager.getCurrentHappyHourCountDown(schedule));
        }
    }

    /** At 23:30 a happy hour from 23:00 to 01:00 is on, with about 90 minutes left; one until midnight, about 30. */
    @Test
    public void countdownPastMidnight() {
        atLocalTime(23, 30);
        int second = Calendar.getInstance().get(Calendar.SECOND);
        HappyHourModel late = happyHour("23:00:00", "01:00:00");
        ArrayList<HappyHourModel> schedule = new ArrayList<>(Arrays.asList(happyHour("01:00:00", "23:00:00"), late));
        assertSame(late, HappyHourManager.getCurrentHappyHour(schedule));
        long left = HappyHourManager.getCurrentHappyHourCountDown(schedule);
        assertTrue("left " + left, left <= 5400 - second && left >= 5400 - second - 2);
        left = HappyHourManager.getCurrentHappyHourCountDown(new ArrayList<>(Arrays.asList(happyHour("20:00:00", "00:00:00"))));
        assertTrue("left " + left, left <= 1800 - second && left >= 1800 - second - 2);
    }

    /** Explore's "starts in" text for an upcoming happy hour; a start it cannot read is refused. */
    @Test
    public void upcomingHappyHourStartsIn() throws Exception {
        long now = System.currentTimeMillis();
        assertEquals("in 45 min", HappyHourManager.CheckTimeDifference(dateTime(now + 45 * 60000)));
        assertEquals("in 1 hr 5 min", HappyHourManager.CheckTimeDifference(dateTime(now + 65 * 60000)));
        assertEquals("in 2 hr", HappyHourManager.CheckTimeDifference(dateTime(now + 2 * HOUR)));
        assertEquals("in 2 days", HappyHourManager.CheckTimeDifference(dateTime(now + 49 * HOUR)));
        assertEquals("Starting now", HappyHourManager.CheckTimeDifference(dateTime(now - 60000)));
        assertEquals("in 30 min", HappyHourManager.CheckTimeDifference(clock(System.currentTimeMillis() + HOUR / 2)));
        try {
            HappyHourManager.CheckTimeDifference("soon");
            fail("read \"soon\"");
        } catch (ParseException expected) {
            // the card then hides its countdown
        }
    }

    /** At 6 am a coupon valid until 12:30 today has 7 hours left; one that ended five minutes ago, a fraction of a second given, is expired. */
    @Test
    public void couponExpiry() throws Exception {
        atLocalTime(6, 0);
        long now = System.currentTimeMillis();
        String noon = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now)) + "T12:30:00";
        assertFalse(DateUtils.CheckExpired(noon));
        assertEquals("You have 7 hours to use this gift card", DateUtils.parseISO8601(noon, "gift card"));
        String ended = dateTime(now - 5 * 60000) + ".500";
        assertTrue(DateUtils.CheckExpired(ended));
        assertEquals("Expired", DateUtils.parseISO8601(ended, "gift card"));
    }

    private static HappyHourModel happyHour(String start, String end) {
        HappyHourModel happyHour = new HappyHourModel();
        happyHour.setAppliesTo("All Products");
        happyHour.setStartTime(start);
        happyHour.setEndTime(end);
        return happyHour;
    }

    private static String clock(long millis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private static String dateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** The device's time zone becomes the one where it is now hour:minute. */
    private static void atLocalTime(int hour, int minute) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int offset = Math.floorMod(hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE), 1440);
        offset = offset >= 720 ? offset - 1440 : offset;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }
}
