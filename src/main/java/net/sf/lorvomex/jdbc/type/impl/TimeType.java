/*
 * Reads columns with getTime as java.sql.Time, by label or by index; the raw value is null for SQL
 * NULL.
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class TimeType extends AbstractType {

	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getTime(columnName);
	}
	
	/**
	 * SQL NULL gives an empty string. Otherwise Time.toString yields the hh:mm:ss form, such as
	 * 09:05:00.
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Time t = rs.getTime(columnName) ;
		if(t == null){
			return "" ;
		}else{
			return t.toString() ;
		}
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getTime(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		Time t = rs.getTime(columnIndex) ;
		if(t == null){
			return "" ;
		}else{
			return t.toString() ;
		}
	}

}
