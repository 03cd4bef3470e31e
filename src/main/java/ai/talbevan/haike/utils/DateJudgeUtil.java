/*
 * Classifies a millisecond timestamp relative to now. Same day and same month are found by
 * comparing formatted strings in the default time zone. Day distance divides the elapsed
 * milliseconds by one day and truncates.
 */
package ai.talbevan.haike.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateJudgeUtil {
	// 本周
	public static boolean isThisWeek ( long currentTime ) {
		Calendar calendar = Calendar.getInstance ();
		// With Monday as the first day, week numbers change on Monday. This is set before any week
		// is read.
		calendar.setFirstDayOfWeek ( Calendar.MONDAY );
		// The current week must be read before setTime replaces the calendar's time with the given
		// timestamp.
		int currentWeekOfYear = calendar.get ( Calendar.WEEK_OF_YEAR );
		Date date = new Date ( currentTime );
		calendar.setTime ( date );
		int paramWeekOfYear = calendar.get ( Calendar.WEEK_OF_YEAR );
		
		// Equal week numbers from different years lie far more than 14 days apart.
		return paramWeekOfYear == currentWeekOfYear
				&& Math.abs ( System.currentTimeMillis () - currentTime ) < 14L * 24 * 3600 * 1000;
	}
	
	// 今天
	public static boolean isToday ( long paramTime ) {
		return isThisTime ( paramTime, "yyyy-MM-dd" );
	}
	
	// 这个月
	public static boolean isThisMonth ( long paramTime ) {
		return isThisTime ( paramTime, "yyyy-MM" );
	}
	
	/**
	 * 判断时间是否在时间段内
	 *
	 * @param paramTime
	 * @param pattern
	 * @return
	 */
	private static boolean isThisTime ( long paramTime, String pattern ) {
		Date date = new Date ( paramTime );
		SimpleDateFormat sdf = new SimpleDateFormat ( pattern );
		String param = sdf.format ( date );// 参数时间
		String now = sdf.format ( new Date () );// 当前时间
		// Because the year is part of the pattern, the same month or day in another year formats
		// differently and fails.
		if ( param.equals ( now ) ) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 计算时间差
	 *
	 * @param paramTime
	 * @return
	 */
	private static int differentDaysByMillisecond ( long paramTime ) {
		
		long currentTime = System.currentTimeMillis ();
		long time = currentTime - paramTime;
		// Truncating division: 36 hours ago gives 129,600,000 / 86,400,000 = 1, and 23 hours ago
		// gives 0. A future time gives zero or a negative value.
		return ( int ) ( time / ( 24 * 3600 * 1000 ) );
	}
	
	/**
	 * 1-7具体天之前
	 *
	 * @param paramTime
	 * @return
	 */
	public static boolean is7daysAgo ( long paramTime ) {
		int days = differentDaysByMillisecond ( paramTime );
		// A timestamp less than 24 hours old counts 0 days and is excluded here.
		return days >= 1 && days <= 7;
	}
	
	// 7天以前
	public static boolean isAgo ( long paramTime ) {
		int days = differentDaysByMillisecond ( paramTime );
		return days > 7;
	}
}
