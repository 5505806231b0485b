package com.raltedex.o2o.event;

/**
 * Asks the screens that list it to request their data again.
 */
public class ERefreshRequest {
}
