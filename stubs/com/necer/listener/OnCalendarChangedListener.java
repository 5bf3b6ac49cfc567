// Replacement for the unserved library com.github.yannecer:NCalendar (no registry serves it).
package com.necer.listener;

import com.necer.enumeration.DateChangeBehavior;

import java.time.LocalDate;

public interface OnCalendarChangedListener {
    /** year and month (1-12) are those of the shown page; localDate is the selected date. */
    void onCalendarChange(int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
