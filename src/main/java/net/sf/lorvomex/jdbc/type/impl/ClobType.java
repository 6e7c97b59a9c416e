package net.sf.lorvomex.jdbc.type.impl;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class ClobType extends AbstractType {

	/**
	 * Returns the driver's java.sql.Clob, or null for SQL NULL.
	 */
	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getClob(columnName);
	}
	
	/**
	 * SQL NULL becomes an empty string. Otherwise the text is the Clob's characters.
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Clob clob = rs.getClob(columnName) ;
		if(clob == null){
			return "" ;
		}else{
			return clob.getSubString(1, (int) clob.length()) ;
		}
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getClob(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		Clob clob = rs.getClob(columnIndex) ;
		if(clob == null){
			return "" ;
		}else{
			return clob.getSubString(1, (int) clob.length()) ;
		}
	}

}
