/*
 * Reads columns with getObject, so the Java type of the value is whatever the driver maps the
 * column to.
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class ObjectType extends AbstractType {

	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getObject(columnName);
	}

	/**
	 * SQL NULL becomes an empty string; any other value is formatted by its own toString.
	 */
	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		Object obj = rs.getObject(columnName);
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
