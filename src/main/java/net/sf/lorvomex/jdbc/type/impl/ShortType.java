/*
 * Reads columns with getShort, boxed to Short. getShort returns 0 for SQL NULL and wasNull is
 * never checked, so NULL reads as 0 and prints "0".
 */
package net.sf.lorvomex.jdbc.type.impl;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.type.AbstractType;

public class ShortType extends AbstractType {

	public Object getResultsetData(ResultSet rs, String columnName) throws SQLException {
		return rs.getShort(columnName);
	}

	public String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException {
		return String.valueOf(rs.getShort(columnName));
	}
	
	public Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException {
		return rs.getShort(columnIndex);
	}

	public String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException {
		return String.valueOf(rs.getShort(columnIndex));
	}
}
