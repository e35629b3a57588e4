/*
 * Provides date helpers through a lazily created singleton that needs setUp with a Context first;
 * until setUp has been called, getInstance returns null. The helpers copy and shift calendars and
 * turn the weekday and month fields into display strings.
 */
package com.alteza.medicalcare.utility;

import android.content.Context;
import android.content.res.Resources;

import com.alteza.medicalcare.R;

import java.util.Calendar;
import java.util.Date;

public class NXCalendarUtils {
	private final static String TAG = NXCalendarUtils.class.getSimpleName();

	private static NXCalendarUtils util = null;

	private static Context cxt = null;
	private static Resources res = null;

	public static synchronized NXCalendarUtils getInstance() {
		if (util == null) {
			if (cxt != null) {
				util = new NXCalendarUtils();
			}
		}
		return util;
	}

	public static synchronized void setUp(Context _cxt) {
		cxt = _cxt;
		res = cxt.getResources();
	}

	/**
	 * Get now
	 */
	public Calendar now() {
		Calendar nowCalendar = Calendar.getInstance();
		return nowCalendar;
	}

	/**
	 * Returns a new calendar that is the given one moved by the given number of days
	 */
	public Calendar addDays(Calendar calendar, int day) {
		// Copies the time into a fresh calendar, so the calendar passed in is left unchanged.
		Calendar newCalendar = Calendar.getInstance();
		Date time = calendar.getTime();
		newCalendar.setTime(time);
		newCalendar.add(Calendar.DAY_OF_MONTH, day);
		return newCalendar;
	}

	public String getWeekdayString(Calendar targetCalendar, Context context) {
		String weekDayString = "";
		if (context != null) {
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so Sunday maps to index 0 of weekday_short; a
			// null context or an array that is too short yields an empty string.
			int weekday = targetCalendar.get(Calendar.DAY_OF_WEEK) - 1;
			String[] weekdays = context.getResources().getStringArray(R.array.weekday_short);
			if (weekday < weekdays.length) {
				weekDayString = weekdays[weekday];
			}
		}
		return weekDayString;
	}

	public String getMonthString(Calendar targetCalendar) {
		// MONTH is zero-based, so January gives 0 and this returns "1".
		int month = targetCalendar.get(Calendar.MONTH) + 1;
		return String.valueOf(month);
	}

}
