/*
 * Static number helpers: great-circle distance between two points, rounding through BigDecimal,
 * and float parsing that never throws.
 */
package com.raltedex.o2o.utils;

import java.math.BigDecimal;

/**
 * 跟数字有关的帮助类
 * 
 */
public class SDNumberUtil
{

	/**
	 * 根据经纬度获取距离
	 * @return 距离（米）
	 */
	public static double distance(double lat1, double lon1, double lat2,
			double lon2) {
		// Spherical law of cosines; the clamped acos result is the central angle.
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
		// 浮点误差可能使值略超出[-1, 1]
		dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
		dist = rad2deg(dist);
		// The arc in degrees becomes metres via 60 nautical miles per degree, times 1.1515 for
		// statute miles, then 1.609344 km and 1000 m; one degree gives about 111190 m.
		double metres = dist * 60 * 1.1515 * 1.609344 * 1000;
		return (metres);
	}

	static double deg2rad(double degree) {
		return (degree / 180 * Math.PI); // Math.PI是圆周率
	}

	static double rad2deg(double radian) {
		return (radian * 180 / Math.PI);
	}
	
	
	/**
	 * 四舍五入保留位数 例如 ，保留两位小数，如果小数点后面只有一位或者没有小数点 ，不会自动补0
	 * 
	 * @param newScale 保留的小数位数，小于0时按0处理
	 */
	public static double round(double value, int newScale){
		int scale = newScale;
		if (newScale < 0){
			scale = 0;
		}
		BigDecimal bigDecimal = new BigDecimal(value);
		
		BigDecimal one = new BigDecimal(1);
		// Dividing by one at the given scale does the rounding. Because the exact binary value is
		// used, 2.675 at scale 2 gives 2.67, since the stored double lies just below 2.675.
		BigDecimal result = bigDecimal.divide(one, scale,	BigDecimal.ROUND_HALF_UP);
		
		return result.doubleValue();
	}

	/**
	 * 四舍五入到那一位
	 */
	public static double round2(double doubleValue, int scale) {
		// Going through String.valueOf rounds the printed decimal, so 2.675 at scale 2 gives 2.68.
		// A negative scale is not clamped here: scale −1 turns 125.0 into 130.0.
		String stringValue = String.valueOf(doubleValue);
		BigDecimal bigDecimal = new BigDecimal(stringValue);
		bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
		return bigDecimal.doubleValue();
	}
	public static float parseFloat(String s)
	{
		// Null or unparseable input yields 0, which callers cannot tell apart from a real "0".
		float result = 0;
		try
		{
			result = Float.parseFloat(s);
		} catch (NumberFormatException | NullPointerException e)
		{

		}
		return result;
	}
}
