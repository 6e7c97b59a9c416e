package net.sf.lorvomex.jdbc.type.impl;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class DateType extends AbstractType {

	/**
	 * Returns java.sql.Date, or null for SQL NULL.
	 */
	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getDate(columnName);
	}
	
	/**
	 * SQL NULL becomes an empty string. Otherwise Date.toString gives yyyy-mm-dd, such as
	 * "2024-01-31".
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Date d = rs.getDate(columnName) ;
		if(d == null){
			return "" ;
		}else{
			return d.toString() ;
		}
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getDate(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		Date d = rs.getDate(columnIndex) ;
		if(d == null){
			return "" ;
		}else{
			return d.toString() ;
		}
	}

}
