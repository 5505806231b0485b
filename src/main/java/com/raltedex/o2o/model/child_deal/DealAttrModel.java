/*
 * Holds one attribute entry of a deal as plain strings, exposed only through getter and setter
 * pairs on top of BaseActModel. No field is checked or converted, so null or non-numeric values
 * are stored as given.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;

public class DealAttrModel extends BaseActModel
{
    private String attr_price;

    public String getPt_money() {
        return pt_money;
    }

    public void setPt_money(String pt_money) {
        this.pt_money = pt_money;
    }

    /**
     * Kept as a String like the price fields, so callers must parse it themselves before doing
     * arithmetic.
     */
    private String pt_money;
    public String getAttr_price() {
        return attr_price;
    }

    public void setAttr_price(String attr_price) {
        this.attr_price = attr_price;
    }
	private String id;//" => 属性关系ID",
    private String deal_id;//" => 团购ID",
    private String attr_cfg;//" => 属性配置，序列化",
    private String stock_cfg;//" => 库存配置，序列化",
    private String attr_str;//" => 属性名，null 为没有属性",
    /**
     * The count and price fields are strings even though they hold numbers; an empty or malformed
     * value is only caught when a caller parses it.
     */
    private String buy_count;//" => 购买数",
    private String attr_key;//" => 属性key，属性的md5加密值",
    private String price;//" => 团购单价属性",
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDeal_id() {
		return deal_id;
	}
	/**
	 * The parameter name differs from the field, so the assignment needs no this prefix.
	 */
	public void setDeal_id(String dael_id) {
		deal_id = dael_id;
	}
	public String getAttr_cfg() {
		return attr_cfg;
	}
	public void setAttr_cfg(String attr_cfg) {
		this.attr_cfg = attr_cfg;
	}
	public String getStock_cfg() {
		return stock_cfg;
	}
	public void setStock_cfg(String stock_cfg) {
		this.stock_cfg = stock_cfg;
	}
	public String getAttr_str() {
		return attr_str;
	}
	public void setAttr_str(String attr_str) {
		this.attr_str = attr_str;
	}
	public String getBuy_count() {
		return buy_count;
	}
	public void setBuy_count(String buy_count) {
		this.buy_count = buy_count;
	}
	public String getAttr_key() {
		return attr_key;
	}
	public void setAttr_key(String attr_key) {
		this.attr_key = attr_key;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
	
}
