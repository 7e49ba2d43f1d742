/*
 * Formats doubles with DecimalFormat patterns and parses strings into doubles. Any parse failure,
 * including a null string, gives 0.
 */
package com.zenraria.common.utils;

import java.text.DecimalFormat;

public class NumberFormatter {

	public static String formatNumber(double value, String formatText){
		DecimalFormat numberFormatter = new DecimalFormat(formatText);
		return numberFormatter.format(value);
	}
	
	public static String formatOneDecimal(double input){
		// Keeps at most one decimal and drops a trailing zero: 3.0 gives "3", and 3.14 gives
		// "3.1".
		return formatNumber(input, "0.#");
	}
	
	public static double parseDouble(String source){
		double num = 0d;
		
		try {
			num = Double.parseDouble(source);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
		 
		return num;
	}

	public static String parseAndFormat(String source){
		double num = parseDouble(source);
		return formatOneDecimal(num);		
	}
}
