/*
 * Reads a timestamp column from a ResultSet, by column name or by position, either as
 * java.sql.Timestamp or as text; the text forms turn SQL NULL into an empty string, so they never
 * return null.
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.Timestamp;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class TimestampType extends AbstractType {

	/**
	 * Returns java.sql.Timestamp, or null for SQL NULL.
	 */
	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getTimestamp(columnName);
	}
	
	/**
	 * SQL NULL becomes an empty string. Otherwise Timestamp.toString gives yyyy-mm-dd
	 * hh:mm:ss.fffffffff, such as "2024-01-31 13:05:00.0".
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Timestamp t = rs.getTimestamp(columnName) ;
		if(t == null){
			return "" ;
		}else{
			return t.toString() ;
		}
	}
	
	/**
	 * Same as the name-based overload, but the column is addressed by its JDBC position, which
	 * starts at 1.
	 */
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getTimestamp(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		// A null here means the column held SQL NULL, which becomes "" below.
		Timestamp t = rs.getTimestamp(columnIndex) ;
		if(t == null){
			return "" ;
		}else{
			return t.toString() ;
		}
	}

}
