/*
 * Reads columns with getDouble, boxed to Double. getDouble returns 0.0 for SQL NULL and wasNull is
 * never checked, so NULL reads as 0.0 and prints "0.0".
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class DoubleType extends AbstractType {

	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getDouble(columnName);
	}

	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		return String.valueOf(rs.getDouble(columnName));
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getDouble(columnIndex);
	}


	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		return String.valueOf(rs.getDouble(columnIndex));
	}
}
