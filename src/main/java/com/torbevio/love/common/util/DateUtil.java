/*
 * Date and time helpers: age and star-sign lookup from a birthday, and formatting and parsing of
 * timestamps. Also picks a random time tomorrow, checks whether a time has been reached, and
 * builds relative "time ago" text. Each call creates its own SimpleDateFormat in the default
 * locale and time zone. nowWithMillis and parseDateTime share one pattern so stored stamps can be
 * read back.
 */
package com.torbevio.love.common.util;

import com.torbevio.love.data.model.DictEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class DateUtil {
    private static final String TAG = DateUtil.class.getSimpleName();

    public static String getAgeFromBirthday(Date birthDay) {
        int age;
        Calendar cal = Calendar.getInstance();
        Logger.d(TAG, cal.getTime().toString());
        Logger.d(TAG, birthDay.toString());
        if (cal.before(birthDay)) {
            Logger.d(TAG, birthDay.toString());
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);// 当前年
        int monthNow = cal.get(Calendar.MONTH);// 当前月,从0开始到11;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Starts from the year difference, then subtracts one if this year's birthday has not come
        // yet. For example, a 30-year difference with the birthday on the 15th of the current
        // month and today the 10th gives 29.
        age = yearNow - yearBirth;// 计算整岁数
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    // 计算整岁数
                    age--;
                }
            } else {
                // 计算整岁数
                age--;
            }
        }
        // Clamped so the result is never negative.
        if (age < 0) {
            age = 0;
        }
        return age + "";
    }

    public static int getConstellationIndex(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(birthDay);
        String[] constellationArr = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座"
                , "天蝎座", "射手座", "魔羯座"};
        // startDay[m] is the day of month m (0 = January) on which the sign at constellationArr[m]
        // begins. A day earlier than that falls in the previous sign, so month is moved back by
        // one.
        int[] startDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        Logger.d(TAG, month + "");
        // For example, the 10th of February is before startDay[1] = 19, so month becomes 0 and 水瓶座
        // is searched for. Early January gives -1, which skips the lookup.
        if (day < startDay[month]) {
            Logger.d("day", day + "");
            month = month - 1;
        }
        if (month >= 0) {
            for (Object obj : DictEntry.getConstellations()) {
                DictEntry tmp = (DictEntry) obj;
                Logger.d("tmp.name", tmp.name);
                // Matches by substring against the dictionary names and returns the id of the
                // first entry that contains the sign.
                if (tmp.name.contains(constellationArr[month])) {
                    return tmp.id;
                }
            }
        }

        // Returned when month is -1 or when no dictionary entry matches.
        return 12;
    }

    /**
     * 把时间戳格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long timeInMillis) {
        Date date = new Date(timeInMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = simpleDateFormat.format(date);
        return time;
    }

    public static String formatDateMinute(long timeInMillis) {
        Date date = new Date(timeInMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = simpleDateFormat.format(date);
        return time;
    }

    public static String getToday() {
        Date Date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(Date);
        return time;
    }

    /**
     * 判断两个Date是否为同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Compares the two dates as yyyy-MM-dd text in the default time zone, so two instants
        // count as the same day only by local calendar date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate1 = simpleDateFormat.format(date1);
        String strDate2 = simpleDateFormat.format(date2);
        return strDate1.equalsIgnoreCase(strDate2);
    }

    public static String nowWithMillis() {
        Date now = new Date();
        // The trailing Z writes the zone offset, so parseDateTime recovers the same instant even
        // if the zone setting changes later.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        return simpleDateFormat.format(now);
    }

    public static Date parseDateTime(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            Logger.logException(e);
        }
        return date;
    }

    public static Long currentTimeMillis() {
        return (new Date()).getTime();
    }

    public static long randomLong(long lowerBounds, long higherBounds) {
        Random random = new Random();
        // Seeding with the current millisecond means two calls in the same millisecond with the
        // same bounds return the same value. The result lies from lowerBounds up to, but not
        // including, higherBounds.
        random.setSeed(System.currentTimeMillis());
        return lowerBounds + (long) (random.nextDouble() * (higherBounds - lowerBounds));
    }

    public static long randomTimeTomorrow(int lowerHour, int higherHour) {
        Calendar calendar = Calendar.getInstance();
        // hourToMillis changes this calendar in place, and both bounds reuse it after the shift to
        // tomorrow. For example, (9, 11) gives a random instant between 09:00 and 11:00 tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long lowerBounds = hourToMillis(calendar, lowerHour);
        long higherBounds = hourToMillis(calendar, higherHour);
        return DateUtil.randomLong(lowerBounds, higherBounds);
    }

    public static long hourToMillis(Calendar calendar, int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static boolean isTimeReached(long time) {
        long now = Calendar.getInstance().getTimeInMillis();
        Logger.log(TAG, "scheduledTime=" + time + ", now=" + now);
        // Inclusive check: a time equal to now counts as reached.
        return now >= time;
    }

    public static String formatTimeAgo(long twhen, long now) {
        long diff = now - twhen;
        // Each bound is inclusive. For example, 90 s gives "1分钟之前" and 25 h gives "1天前". Anything
        // beyond three days is capped at "3天前", and a future twhen yields negative seconds.
        if (diff <= 60 * 1000) {
            return (diff / 1000) + "秒之前";
        } else if (diff <= 60 * 60 * 1000) {
            return (diff / (60 * 1000)) + "分钟之前";
        } else if (diff <= 24 * 60 * 60 * 1000) {
            return (diff / (60 * 60 * 1000)) + "小时之前";
        } else if (diff <= 2 * 24 * 60 * 60 * 1000) {
            return "1" + "天前";
        } else if (diff <= 3 * 24 * 60 * 60 * 1000) {
            return "2" + "天前";
        } else {
            return "3" + "天前";
        }
    }
}
