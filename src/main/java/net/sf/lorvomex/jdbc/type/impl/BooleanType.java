package net.sf.lorvomex.jdbc.type.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

/**
 * Reads columns with getBoolean. The raw value is a boxed Boolean, and SQL NULL reads as false
 * because getBoolean returns false then.
 */
public class BooleanType extends AbstractType {

	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getBoolean(columnName);
	}

	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		boolean flag = rs.getBoolean(columnName) ;
		// wasNull must come right after getBoolean on this column; it turns SQL NULL into an empty
		// string instead of "false".
		if(rs.wasNull()){
			return "" ;
		}
		return Boolean.valueOf(flag).toString() ;
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getBoolean(columnIndex);
	}


	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		boolean flag = rs.getBoolean(columnIndex) ;
		if(rs.wasNull()){
			return "" ;
		}
		
		return Boolean.valueOf(flag).toString() ;
	}
}
