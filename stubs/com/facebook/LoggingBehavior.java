/* Stand-in for Facebook's SDK: see FacebookSdk. */
package com.facebook;

/**
 * Only APP_EVENTS exists here; Facebook's enum has several more behaviors.
 */
public enum LoggingBehavior {
    APP_EVENTS
}
