package net.sf.lorvomex.jdbc.type.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class BytesType extends AbstractType {

	/**
	 * Returns the column as a byte array, or null for SQL NULL.
	 */
	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getBytes(columnName);
	}
	
	/**
	 * SQL NULL becomes an empty string. Otherwise the text is the bytes as a String in the
	 * platform charset.
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		byte[] bytes = rs.getBytes(columnName) ;
		if(bytes == null){
			return "" ;
		}else{
			return new String(bytes) ;
		}
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getBytes(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		byte[] bytes = rs.getBytes(columnIndex) ;
		if(bytes == null){
			return "" ;
		}else{
			return new String(bytes) ;
		}
	}

}
