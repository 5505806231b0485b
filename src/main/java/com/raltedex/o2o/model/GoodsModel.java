package com.raltedex.o2o.model;

/**
 * Named only by the click listener of CollectListServiceAdapter; nothing reads a member of it.
 */
public class GoodsModel {
}
