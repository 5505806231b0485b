package com.raltedex.o2o.event;

/**
 * Posted right before the main screen is opened, so whatever listens for it there is told first.
 */
public class EIntentAppMain {
}
