/*
 * Reads columns with getBigDecimal; both text forms return an empty string for SQL NULL.
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class BigDecimalType extends AbstractType {

	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getBigDecimal(columnName);
	}

	/**
	 * Always formats through doubleValue, so 42 becomes "42.0" and 12.50 becomes "12.5".
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		BigDecimal bigdecimal = rs.getBigDecimal(columnName) ;
		if(bigdecimal == null){
			return "" ;
		}else{
			return String.valueOf(bigdecimal.doubleValue()) ;
		}
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getBigDecimal(columnIndex);
	}
	
	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		BigDecimal bigdecimal = rs.getBigDecimal(columnIndex) ;
		if(bigdecimal == null){
			return "" ;
		}
		
		// The column's scale from metadata picks the format: scale 0 prints longValue, so 42 gives
		// "42" instead of "42.0"; any other scale prints doubleValue.
		int scale = rs.getMetaData().getScale(columnIndex) ;
		
		if(scale == 0){
			return String.valueOf(bigdecimal.longValue()) ;
		}else{
			return String.valueOf(bigdecimal.doubleValue()) ;
		}
	}
}
