/*
 * Reads columns with ResultSet.getArray, by label or by index; the raw value is null for SQL NULL.
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class ArrayType extends AbstractType {
	
	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getArray(columnName);
	}
	
	/**
	 * SQL NULL gives an empty string. Otherwise the text is whatever the driver's Array.toString
	 * returns.
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Array array = rs.getArray(columnName) ;
		if(array == null){
			return "" ;
		}else{
			return array.toString() ;
		}
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getArray(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		Array array = rs.getArray(columnIndex) ;
		if(array == null){
			return "" ;
		}else{
			return array.toString() ;
		}
	}

}
