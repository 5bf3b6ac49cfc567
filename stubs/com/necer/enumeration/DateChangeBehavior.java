// Replacement for the unserved library com.github.yannecer:NCalendar (no registry serves it).
package com.necer.enumeration;

/** What changed the calendar's selected date. */
public enum DateChangeBehavior {
    /** The first showing of the calendar. */
    INITIALIZE,
    /** A tap on a date of the shown page. */
    CLICK,
    /** A tap on a date of the next or previous page, which turns to that page. */
    CLICK_PAGE,
    /** Turning to the previous or next page. */
    PAGE
}
