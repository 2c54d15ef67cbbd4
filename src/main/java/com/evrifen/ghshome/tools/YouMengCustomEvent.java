/*
 * Event ids, one per tracked screen or action; the string values, not the field names, are what
 * gets sent, so changing a value sends a different event id.
 */
package com.evrifen.ghshome.tools;

/**
 * Analytics event ids passed to MobclickAgent.onEvent.
 */
public class YouMengCustomEvent {
    public static final String HOME_PAGE = "home_page";
    public static final String LIFE_BILL = "life_bill";
    public static final String VILLAGE_NOTICE = "village_notice";
    public static final String OPEN_RECORD = "open_record";
    public static final String CONTACT_PROPERTY = "contact_property";
    public static final String ALLOT_KEY = "allot_key";
    public static final String GROWTH_TASK_CLICK = "growth_task_click";
    public static final String NEW_TASK = "new_task";
    public static final String EVERY_DAY_TASK = "every_day_task";
    public static final String SIGN_TASK = "sign_task";
}
