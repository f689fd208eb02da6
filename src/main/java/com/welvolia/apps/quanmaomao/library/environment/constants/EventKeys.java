/*
 * String constants, one for each tracked button: the back buttons of the balance detail, cash list
 * and service screens, and the service screen's copy and save buttons.
 */
package com.welvolia.apps.quanmaomao.library.environment.constants;

/**
 * Event keys of tracked clicks.
 */
public final class EventKeys {
    public static final String BALANCE_DETAIL_BACK = "balance_detail_back";
    public static final String CASH_LIST_BACK = "cash_list_back";
    public static final String SERVICE_BACK = "service_back";
    public static final String SERVICE_COPY = "service_copy";
    public static final String SERVICE_SAVE = "service_save";
}
