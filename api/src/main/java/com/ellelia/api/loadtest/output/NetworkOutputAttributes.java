package com.ellelia.api.loadtest.output;

/**
 * The string values are the attribute names used as keys in output maps and rows. A changed value
 * no longer matches lookups by that name, units in parentheses included. Inheriting
 * GenericOutputAttributes makes the generic keys available too, and MergedOutputConstants adds
 * nothing beyond this interface.
 */
public abstract interface NetworkOutputAttributes extends
GenericOutputAttributes {  

/** minimum ping time */
public static final String MIN_PING_MS =    "Min. Ping Time (ms)";
/** maximum ping time */
public static final String MAX_PING_MS =    "Max. Ping Time (ms)";
/** average ping time */
public static final String AVG_PING_MS =    "Avg. Ping Time (ms)";
/** minimum request size */
public static final String MIN_REQUEST_SIZE = "Min. Request Size (bytes)";
/** maximum request size */
public static final String MAX_REQUEST_SIZE = "Max. Request Size (bytes)";
/** average request size */
public static final String AVG_REQUEST_SIZE = "Avg. Request Size (bytes)";
/** minimum response size */
public static final String MIN_RESPONSE_SIZE = "Min. Response Size (bytes)";
/** maximum response size */
public static final String MAX_RESPONSE_SIZE = "Max. Response Size (bytes)";
/** average response size */
public static final String AVG_RESPONSE_SIZE = "Avg. Response Size (bytes)";
/** minimum total byte count */
public static final String MIN_TOTAL_SIZE = "Min. Total Size (bytes)";
/** maximum total byte count */
public static final String MAX_TOTAL_SIZE = "Max. Total Size (bytes)";
/** average total byte count */
public static final String AVG_TOTAL_SIZE = "Avg. Total Size (bytes)";
/** minimum send time */
public static final String MIN_SEND_MS =    "Min. Send Time (ms)";
/** maximum send time */
public static final String MAX_SEND_MS =    "Max. Send Time (ms)";
/** average send time */
public static final String AVG_SEND_MS =    "Avg. Send Time (ms)";
/** minimum receive time */
public static final String MIN_RECEIVE_MS =    "Min. Receive Time (ms)";
/** maximum receive time */
public static final String MAX_RECEIVE_MS =    "Max. Receive Time (ms)";
/** average receive time */
public static final String AVG_RECEIVE_MS =    "Avg. Receive Time (ms)";
/** minimum server time */
public static final String MIN_SERVER_MS =    "Min. Server Time (ms)";
/** maximum server time */
public static final String MAX_SERVER_MS =    "Max. Server Time (ms)";
/** average server time */
public static final String AVG_SERVER_MS =    "Avg. Server Time (ms)";


}
