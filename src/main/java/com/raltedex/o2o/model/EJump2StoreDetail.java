package com.raltedex.o2o.model;

/**
 * 商户详情跳转事件
 */

public class EJump2StoreDetail {
}
