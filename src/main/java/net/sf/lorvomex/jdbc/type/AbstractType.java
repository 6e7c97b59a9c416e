/*
 * Supplies set for each Type. It reads the column by name through the subclass's getResultsetData,
 * passes the value to the element's invoke, and wraps SQLException in SQLRuntimeException.
 */
package net.sf.lorvomex.jdbc.type;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.lorvomex.jdbc.exception.SQLRuntimeException;
import net.sf.lorvomex.jdbc.meta.ElementDesc;

public abstract class AbstractType implements Type {

	public void set(ResultSet rs, Object bean, ElementDesc elementdesc, String columnName) {
		try {
			elementdesc.invoke(bean, getResultsetData(rs, columnName));
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		}
	}

}
