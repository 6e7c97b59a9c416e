/*
 * Contract for reading one JDBC column, by name or by index, either as its raw value or as text,
 * and for writing a named column's value into a bean element.
 */
package net.sf.lorvomex.jdbc.type;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.meta.ElementDesc;

/**
 * Column对数据库返回的不同数据类型的转换.
 * <p>
 * 就是把jdbc的resultset里面的字段或属性取出塞进javabean中.
 */
public interface Type {

	void set(ResultSet rs, Object bean, ElementDesc elementdesc, String columnName);
	
	Object getResultsetData(ResultSet rs, String columnName) throws SQLException ;
	
	Object getResultsetData(ResultSet rs, int columnIndex) throws SQLException ;
	
	String getResultsetDataToString(ResultSet rs, String columnName) throws SQLException ;
	
	String getResultsetDataToString(ResultSet rs, int columnIndex) throws SQLException ;

}
