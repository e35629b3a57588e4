/*
 * Holds one day of the horizontal calendar: its Calendar, a selected flag, and an isExistence
 * flag, true by default, that marks whether the day has schedules. Helpers turn the calendar into
 * display strings. The weekday name comes from NXCalendarUtils, the day and month numbers are read
 * straight from the Calendar, and yyyyMMdd or HH:mm strings are built with SimpleDateFormat.
 */
package com.alteza.medicalcare.hospital.schedule.adapter.horzontalCalendar;

import android.content.Context;

import com.alteza.medicalcare.utility.NXCalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历上对应日期的数据
 */
public class NXHorizontalCalendarData {
    /**
     * Starts unselected; package-private, so classes in this package can also read it directly.
     */
    boolean isSelected = false;
    private Calendar calendar;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Returns "" when the utility instance or the calendar is null; otherwise it delegates to
     * NXCalendarUtils with the held calendar.
     */
    public String getWeekdayString(Context context){
        String weekdayString = "";
        NXCalendarUtils calendarUtils = NXCalendarUtils.getInstance();
        if(calendarUtils == null){
            return weekdayString;
        }
        if(calendar == null){
            return weekdayString;
        }
        weekdayString = calendarUtils.getWeekdayString(calendar,context);
        return weekdayString;
    }
    public String getDayOfMonth(){
        String dayOfMothString = "";
        if(calendar == null){
            return dayOfMothString;
        }
        // DAY_OF_MONTH is 1-based and unpadded, so the fifth day yields "5", not "05".
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dayOfMothString = String.valueOf(day);
        return dayOfMothString;
    }
    public String getMonthString(){
        // Calendar.MONTH is zero-based, so January's 0 becomes "1".
        int month = calendar.get(Calendar.MONTH) + 1;
        return String.valueOf(month);
    }
    public String getDataYYYYMMddString(){
        // Formats the held calendar's time as eight digits: four for the year, then two each for
        // month and day.
        return getYYYYMMDDString(calendar.getTime());
    }
    public String getYYYYMMDDString(Date date){
        String dateString = "";
        if(date == null){
            return dateString;
        }
        dateString = getStringFromeDateByFormat(date,"yyyyMMdd");
        return dateString;
    }
    public String getHHMMString(Date date){
        String dateString = "";
        if(date == null){
            return dateString;
        }
        dateString = getStringFromeDateByFormat(date,"HH:mm");
        return dateString;
    }
    public String getStringFromeDateByFormat(Date date,String format){
        String dateString = "";
        try{
            // A new formatter is built per call with the default locale. An invalid pattern
            // throws, is caught here, and leaves the result "".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            dateString = simpleDateFormat.format(date);
        }catch(Exception e){
            e.printStackTrace();
        }
        return dateString;
    }
    // 日期是否可选，否则表示该天没有排班
    private boolean isExistence = true;
    public boolean isExistence() {
        return isExistence;
    }

    public void setExistence(boolean existence) {
        isExistence = existence;
    }
}
