/*
 * Turns today or a yyyy-MM-dd string into shifted yyyy-MM-dd text, compares such strings with the
 * current time, builds Chinese weekday and week-range labels, and finds the closest entry in a
 * list of dates. Both week methods start from getMondayPlus, the day offset from today to the
 * Monday they treat as the week's start. Each method builds its own calendar and formatter, so
 * results follow the default time zone and the clock at the moment of the call.
 */
package com.velneto.ui.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarUtil {

	private int weeks = 0;

	private int MaxDate;

	private int MaxYear;

	/**
	 * Returns the Sunday ending the week shifted by plus weeks: the Monday offset plus 6 plus 7
	 * per week, e.g. on a Wednesday with plus 0 that is -2 + 6 = 4 days ahead.
	 */
	public String getCurrentWeekday(int plus) {
		weeks = 0;
		int mondayPlus = this.getMondayPlus();
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, mondayPlus + 6 + plus * 7);
		Date monday = currentDate.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(monday);
	}

	/**
	 * Returns the Monday of the week shifted by weekCount weeks, e.g. -1 on a Wednesday gives -2 -
	 * 7 = 9 days back.
	 */
	public String getMondayOFWeek(int weekCount) {
		weeks = 0;
		int mondayPlus = this.getMondayPlus();
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, mondayPlus + (7 * weekCount));
		Date monday = currentDate.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(monday);
	}

	/**
	 * 获得当前日期与本周一相差的天数
	 * 
	 * @return
	 */
	private int getMondayPlus() {
		Calendar cd = Calendar.getInstance();
		// 获得今天是一周的第几天，星期日是第一天，星期一是第二天......
		int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1; // 因为按中国礼拜一作为第一天所以这里减1
		if (dayOfWeek == 1) {
			return 0;
		} else {
			// Sunday gives dayOfWeek 0 and so +1, the following day; Tuesday gives -1 and Saturday
			// -5.
			return 1 - dayOfWeek;
		}
	}

	/**
	 * Parsing through a ParsePosition returns null instead of throwing, so unparsable input comes
	 * back unchanged; parsed input is reformatted with the same pattern, so a one-digit month
	 * under MM gains a leading zero.
	 */
	public String getDateFormat(String sourDateFormat, String sourDate) {
		ParsePosition pos = new ParsePosition(0);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sourDateFormat);
		java.util.Date strtodate = simpleDateFormat.parse(sourDate, pos);
		return strtodate == null ? sourDate : simpleDateFormat.format(strtodate);
	}

	/***
	 * 获取今天指定天数偏移后的日期
	 * 
	 * @param month 偏移天数
	 * @return
	 */
	public String getdate(int month) {
		GregorianCalendar currentDate = new GregorianCalendar();
		currentDate.add(GregorianCalendar.DATE, month);
		Date monday = currentDate.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(monday);
	}

	/***
	 * 获取指定日期指定天数偏移后的日期，日期无法解析时以今天为准
	 * 
	 * @param month 偏移天数
	 * @param dataStr
	 * @return
	 */
	public String getdate(int month, String dataStr) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String time = "";
		GregorianCalendar currentDate = new GregorianCalendar();
		try {
			Date data = df.parse(dataStr);
			currentDate.setTime(data);
			currentDate.add(GregorianCalendar.DATE, month);
			Date monday = currentDate.getTime();
			time = df.format(monday);
		} catch (ParseException e) {
			// Here currentDate still holds the current time, so the offset counts from today.
			currentDate.add(GregorianCalendar.DATE, month);
			Date monday = currentDate.getTime();
			time = df.format(monday);
		}
		return time;
	}

	public String getTayDate() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 * True when the parsed day, taken at midnight, is not after now, so today itself counts;
	 * unparsable text gives false.
	 */
	public boolean compareDate(String dataStr) {
		boolean flag = false;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		long cur = System.currentTimeMillis();
		try {
			Date data = df.parse(dataStr);
			if (data.getTime() <= cur) {
				flag = true;
			}
		} catch (ParseException e) {
		}
		return flag;
	}

	/* 传入日期是否晚于当前时间 */
	public boolean getDatedifference(String date) {
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");// 创建构造方法，传入格式
		GregorianCalendar currentDate = new GregorianCalendar();
		Date monday = currentDate.getTime();
		Date date1 = null;
		try {
			date1 = sd.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return true;
		}
		// The parsed midnight must exceed the current instant, so today gives false while
		// unparsable text gave true above.
		return date1.getTime() > monday.getTime();
	}

	public String fomatDataYMDW(String dataStr, String weekDay) {
		String fomatData = "" + dataStr;
		// Only "1" to "5" get a weekday name; any other value, such as "6" or "7", becomes 周末, and
		// a null weekDay throws NullPointerException from the string switch.
		switch (weekDay) {
		case "1":
			fomatData += "周一";
			break;
		case "2":
			fomatData += "周二";
			break;
		case "3":
			fomatData += "周三";
			break;
		case "4":
			fomatData += "周四";
			break;
		case "5":
			fomatData += "周五";
			break;
		default:
			fomatData += "周末";
			break;
		}
		return fomatData;
	}

	/**
	 * Labels the parsed date 周一 and the date 6 days later 周日 without checking the weekday.
	 * Unparsable input keeps dataStr + "一周".
	 */
	public String fomatDataYMDW(String dataStr) {
		String fomatData = dataStr + "一周";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar currentDate = new GregorianCalendar();
		try {
			Date data = df.parse(dataStr);
			currentDate.setTime(data);
			fomatData = df.format(currentDate.getTime()) + "周一";
			currentDate.add(GregorianCalendar.DATE, 6);
			fomatData += "至" + df.format(currentDate.getTime()) + "周日";
		} catch (ParseException e) {
		}
		return fomatData;
	}

	/**
	 * Returns the index with the smallest absolute millisecond gap to date; on a tie the earlier
	 * index stays because the test is strict. A null or empty list gives 0, the same as a match at
	 * index 0.
	 */
	public static int findDate(List<Date> d, Date date) {
		int station = 0;
		if (null != d && d.size() > 0) {
			long min = Long.MAX_VALUE;
			long time = date.getTime();
			for (int i = 0; i < d.size(); i++) {
				Date t = d.get(i);
				long tm = Math.abs(time - t.getTime());
				if (min > tm) {
					min = tm;
					station = i;
				}
			}
		}
		return station;
	}
}
