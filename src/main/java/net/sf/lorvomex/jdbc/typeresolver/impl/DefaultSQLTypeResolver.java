/*
 * Supplies the built-in mapping from java.sql.Types codes to Type handlers, which the manager uses
 * for every code that a plug-in resolver leaves out.
 */
package net.sf.lorvomex.jdbc.typeresolver.impl;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import net.sf.lorvomex.jdbc.type.Type;
import net.sf.lorvomex.jdbc.type.impl.ArrayType;
import net.sf.lorvomex.jdbc.type.impl.BigDecimalType;
import net.sf.lorvomex.jdbc.type.impl.BlobType;
import net.sf.lorvomex.jdbc.type.impl.BooleanType;
import net.sf.lorvomex.jdbc.type.impl.BytesType;
import net.sf.lorvomex.jdbc.type.impl.ClobType;
import net.sf.lorvomex.jdbc.type.impl.DateType;
import net.sf.lorvomex.jdbc.type.impl.DoubleType;
import net.sf.lorvomex.jdbc.type.impl.FloatType;
import net.sf.lorvomex.jdbc.type.impl.IntegerType;
import net.sf.lorvomex.jdbc.type.impl.LongType;
import net.sf.lorvomex.jdbc.type.impl.ObjectType;
import net.sf.lorvomex.jdbc.type.impl.RefType;
import net.sf.lorvomex.jdbc.type.impl.StringType;
import net.sf.lorvomex.jdbc.type.impl.StructType;
import net.sf.lorvomex.jdbc.type.impl.TimeType;
import net.sf.lorvomex.jdbc.type.impl.TimestampType;
import net.sf.lorvomex.jdbc.typeresolver.SQLTypeResolver;

public class DefaultSQLTypeResolver implements SQLTypeResolver {

	@Override
	public Map<Integer, Type> getTypes(){
		// A new HashMap holding new handler instances is built on every call, so callers may add
		// to it without affecting later results. Codes not listed here, such as Types.OTHER, get
		// no entry, and a lookup for them yields null.
		Map<Integer, Type> types = new HashMap<Integer, Type>();
		types.put(Types.CHAR, new StringType());
		types.put(Types.VARCHAR, new StringType());
		types.put(Types.LONGVARCHAR, new StringType());
		types.put(Types.LONGNVARCHAR, new StringType());
		types.put(Types.NUMERIC, new BigDecimalType());
		types.put(Types.DECIMAL, new BigDecimalType());
		types.put(Types.BIT, new BooleanType());
		types.put(Types.BOOLEAN, new BooleanType());
		// TINYINT and SMALLINT are handled by IntegerType, the same as INTEGER.
		types.put(Types.TINYINT, new IntegerType());
		types.put(Types.SMALLINT, new IntegerType());
		types.put(Types.INTEGER, new IntegerType());
		types.put(Types.BIGINT, new LongType());
		// REAL maps to FloatType but FLOAT maps to DoubleType, because in JDBC FLOAT means double
		// precision.
		types.put(Types.REAL, new FloatType());
		types.put(Types.FLOAT, new DoubleType());
		types.put(Types.DOUBLE, new DoubleType());
		types.put(Types.BINARY, new BytesType());
		types.put(Types.VARBINARY, new BytesType());
		types.put(Types.LONGVARBINARY, new BytesType());
		types.put(Types.DATE, new DateType());
		types.put(Types.TIME, new TimeType());
		types.put(Types.TIMESTAMP, new TimestampType());
		// DISTINCT and JAVA_OBJECT both fall back to the generic ObjectType.
		types.put(Types.DISTINCT, new ObjectType());
		types.put(Types.CLOB, new ClobType());
		types.put(Types.BLOB, new BlobType());
		types.put(Types.ARRAY, new ArrayType());
		types.put(Types.STRUCT, new StructType());
		types.put(Types.REF, new RefType());
		types.put(Types.JAVA_OBJECT, new ObjectType());
		return types;
	}
	
}
