/*
 * Reads columns through getObject rather than getStruct, so the value is whatever object the
 * driver returns for the column.
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class StructType extends AbstractType {
	
	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getObject(columnName);
	}
	
	/**
	 * SQL NULL becomes an empty string; otherwise the text is the returned object's own toString.
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Object obj = rs.getObject(columnName) ;
		if(obj == null){
			return "" ;
		}
		
		return obj.toString();
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getObject(columnIndex);
	}
	
	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		Object obj = rs.getObject(columnIndex);
		if (obj == null) {
			return "";
		}
		return obj.toString();
	}
}
