/*
 * Supplies the default table from a bean member's Java class to the converter that reads that
 * member's column from a ResultSet. Each call builds a new HashMap holding new converter
 * instances, so a caller can change the map it gets without affecting later calls.
 */
package net.sf.lorvomex.jdbc.typeresolver.impl;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.Struct;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import net.sf.lorvomex.jdbc.type.Type;
import net.sf.lorvomex.jdbc.type.impl.ArrayType;
import net.sf.lorvomex.jdbc.type.impl.BigDecimalType;
import net.sf.lorvomex.jdbc.type.impl.BlobType;
import net.sf.lorvomex.jdbc.type.impl.BooleanType;
import net.sf.lorvomex.jdbc.type.impl.ByteType;
import net.sf.lorvomex.jdbc.type.impl.BytesType;
import net.sf.lorvomex.jdbc.type.impl.ClobType;
import net.sf.lorvomex.jdbc.type.impl.DateType;
import net.sf.lorvomex.jdbc.type.impl.DoubleType;
import net.sf.lorvomex.jdbc.type.impl.FloatType;
import net.sf.lorvomex.jdbc.type.impl.IntegerType;
import net.sf.lorvomex.jdbc.type.impl.LongType;
import net.sf.lorvomex.jdbc.type.impl.ObjectType;
import net.sf.lorvomex.jdbc.type.impl.RefType;
import net.sf.lorvomex.jdbc.type.impl.ShortType;
import net.sf.lorvomex.jdbc.type.impl.StringType;
import net.sf.lorvomex.jdbc.type.impl.StructType;
import net.sf.lorvomex.jdbc.type.impl.TimeType;
import net.sf.lorvomex.jdbc.type.impl.TimestampType;
import net.sf.lorvomex.jdbc.typeresolver.TypeResolver;

public class DefaultTypeResolver implements TypeResolver {

	/**
	 * Builds a new HashMap on every call, keyed by the bean member's Java type. Primitive and
	 * boxed types share a converter.
	 */
	@Override
	public Map<Class<?>, Type> getTypes(){
		// A HashMap keyed by Class matches exact classes only, so java.sql.Timestamp finds its own
		// entry and not the one for java.util.Date.
		Map<Class<?>, Type> types = new HashMap<Class<?>, Type>();
		types.put(String.class, new StringType());
		// Primitive and boxed keys get separate instances of the same converter class, so int and
		// Integer members are read the same way.
		types.put(int.class, new IntegerType());
		types.put(Integer.class, new IntegerType());
		types.put(long.class, new LongType());
		types.put(Long.class, new LongType());
		types.put(short.class, new ShortType());
		types.put(Short.class, new ShortType());
		types.put(byte.class, new ByteType());
		types.put(Byte.class, new ByteType());
		types.put(float.class, new FloatType());
		types.put(Float.class, new FloatType());
		types.put(double.class, new DoubleType());
		types.put(Double.class, new DoubleType());
		types.put(boolean.class, new BooleanType());
		types.put(Boolean.class, new BooleanType());
		types.put(BigDecimal.class, new BigDecimalType());
		types.put(Date.class, new DateType());
		types.put(Time.class, new TimeType());
		types.put(Timestamp.class, new TimestampType());
		// java.util.Date members are read as timestamps, so 2024-01-31 13:05:00 keeps its time of
		// day; a java.sql.Timestamp can be stored there because it extends java.util.Date.
		types.put(java.util.Date.class, new TimestampType());
		// byte[].class is the byte array class, so such members get the raw column bytes, while
		// Blob members below get the driver's Blob object.
		types.put(byte[].class, new BytesType());
		types.put(Blob.class, new BlobType());
		types.put(Clob.class, new ClobType());
		types.put(Array.class, new ArrayType());
		types.put(Ref.class, new RefType());
		types.put(Struct.class, new StructType());
		types.put(Object.class, new ObjectType());
		return types;
	}
	
}
