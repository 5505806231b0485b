package com.raltedex.o2o.event;

/**
 * Has no fields or methods, so an instance carries nothing but its type.
 */
public class ERefreshGoodsDetail {

}
