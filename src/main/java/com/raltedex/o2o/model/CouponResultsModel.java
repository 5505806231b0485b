package com.raltedex.o2o.model;

/**
 * Result of claiming a coupon; only status and info are read.
 */
public class CouponResultsModel extends BaseActModel {
}
