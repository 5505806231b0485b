package com.raltedex.o2o.model;

/**
 * Result of signing up for an event; only status and info are read.
 */
public class EventSignupResultModel extends BaseActModel {
}
