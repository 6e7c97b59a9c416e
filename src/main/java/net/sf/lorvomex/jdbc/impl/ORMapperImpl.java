/*
 * Maps JDBC ResultSet rows onto new bean instances or into maps keyed by column name. Bean mapping
 * fetches a BeanDesc for the class and matches each column label, upper-cased, against its name
 * map. It then hands the value to the Type registered for the field's type in the shared types
 * table; columns with no match or no registered Type are skipped. The list methods advance the
 * cursor themselves and map row by row up to a limit, while the single-row methods step onto the
 * first row only if the cursor is still before it. Shorter overloads fill in defaults and delegate
 * to the fullest form.
 */
package net.sf.lorvomex.jdbc.impl;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.lorvomex.jdbc.BeanDecorateHandler;
import net.sf.lorvomex.jdbc.BeanDecorator;
import net.sf.lorvomex.jdbc.MappingLetterType;
import net.sf.lorvomex.jdbc.ORMapper;
import net.sf.lorvomex.jdbc.exception.NotInstantiationException;
import net.sf.lorvomex.jdbc.exception.SQLRuntimeException;
import net.sf.lorvomex.jdbc.meta.BeanDesc;
import net.sf.lorvomex.jdbc.meta.BeanDescGather;
import net.sf.lorvomex.jdbc.meta.ElementDesc;
import net.sf.lorvomex.jdbc.type.Type;
import net.sf.lorvomex.jdbc.typeresolver.TypeManager;

public class ORMapperImpl  implements ORMapper{
	/**
	 * Loaded once when the class is initialised and shared by all instances; a field type missing
	 * from this table is not mapped.
	 */
	private static Map<Class<?>,Type> types = TypeManager.getTypes();
	private static BeanDecorator beandecorator = new DefaultBeanDecorator();
	/**
	 * The default row limit, which in effect means no limit.
	 */
	private static final Long         DEFAULT_MAXCOUNT = Long.MAX_VALUE;
	private static final MappingLetterType DEFAULT_MAPPINGLETTERTYPE = MappingLetterType.ORIGINAL_LETTER;

	@Override
	public <T> T mapRow(ResultSet rs, final Class<T> clazz) {
		if(clazz == null){
			throw new NullPointerException("bean class must not be null.");
		}
		// isInstance builds and discards an instance, so each mapRow call runs the no-argument
		// constructor twice.
		if(!isInstance(clazz)){
			throw new NotInstantiationException("bean class can not create the instance. ");
		}

		BeanDesc beandesc = BeanDescGather.getherBeanDesc(clazz);
		T bean = instance(clazz);

		return _mapRow(rs,bean, beandesc);
	}
	
	private <T> T _mapRow(ResultSet rs,final T bean,final BeanDesc beandesc){
	    try {
	        ResultSetMetaData rsmd = rs.getMetaData();
	        final int count = rsmd.getColumnCount();
			
			// move onto the first row if the cursor has not been advanced yet
			if(rs.isBeforeFirst()){
				rs.next();
			}
			
	        for (int i = 0; i < count; i++) {
	            // JDBC columns are 1-based while the loop counts from 0. The label is used rather
	            // than the column name, so an SQL alias decides which field is filled.
	            String columnName =rsmd.getColumnLabel(i+1);
	            if(beandesc.getNameMap().containsKey(columnName.toUpperCase())){
	                ElementDesc elementdesc = beandesc.getNameMap().get(columnName.toUpperCase());
	                Type type = types.get(elementdesc.getType());
	
	                if(type!= null){
	                    // The label is passed in its original case for the Type to read the value
	                    // with.
	                    type.set(rs, bean, elementdesc, columnName);
	                }
	            }
	        };
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		}

		return bean;
	}
	

	@Override
	public <T> List<T> mapRowList(ResultSet rs, Class<T> clazz) {
		return mapRowList(rs,clazz,null);
	}

	@Override
	public List<Map<String, ?>> toMapList(ResultSet rs) {
		return toMapList(rs,DEFAULT_MAPPINGLETTERTYPE);
	}


	@Override
	public Map<String, ?> toMap(ResultSet rs) {
		return toMap(rs,DEFAULT_MAPPINGLETTERTYPE);
	}


	private static <T> T instance(final Class<T> clazz) {
		try {
			// Requires an accessible no-argument constructor; both checked failures are rethrown
			// as RuntimeException.
			return clazz.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}


	private static boolean isInstance(final Class clazz) {
		try {
			clazz.newInstance();
			return true;
		} catch (InstantiationException e) {
			return false;
		} catch (IllegalAccessException e) {
			return false;
		}
	}

	/**
	 * Identity decorator, used when a caller passes no decorator to mapRowList.
	 */
	private  static class DefaultBeanDecorator implements BeanDecorator {

		@Override
		public <T> T decorate(T bean) {
			return bean;
		}

	}

	@Override
	public <T> List<T> mapRowList(ResultSet rs, Class<T> clazz,
			BeanDecorator beandecorator) {
		return mapRowList(rs,clazz,beandecorator,DEFAULT_MAXCOUNT);
	}


	@Override
	public Map<String, ?> toMap(ResultSet rs, MappingLetterType type) {
		try {
			// When called from toMapList the cursor is already on a row, so this step matters only
			// for direct calls.
			if(rs.isBeforeFirst()){
				rs.next();
			}
			
			// Duplicate column names keep the last value.
			Map<String,Object> result = new HashMap<String,Object>();
			ResultSetMetaData rsmd = rs.getMetaData();
			int cols = rsmd.getColumnCount();
			for(int i = 1; i<= cols;i++){
				// Unlike bean mapping, keys come from the column name rather than the label. The
				// case modes can make two names that differ only by case collide. A null type
				// fails here with NullPointerException.
				switch(type){
				     case CAPITAL_LETTER:
				    	 result.put(rsmd.getColumnName(i).toUpperCase(), rs.getObject(i));
				    	 break;
				     case SMALL_LETTER:
				    	 result.put(rsmd.getColumnName(i).toLowerCase(), rs.getObject(i));
				    	 break;
				     default:
				    	 result.put(rsmd.getColumnName(i), rs.getObject(i)); 
				    	 break;
				}
			}

			return result;
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		}
	}


	@Override
	public List<Map<String, ?>> toMapList(ResultSet rs, MappingLetterType type) {
		return toMapList(rs,type,DEFAULT_MAXCOUNT);
	}

	@Override
	public <T> List<T> mapRowList(ResultSet rs, final Class<T> clazz, long maxcount) {
		return mapRowList(rs,clazz,null,maxcount);
	}

	@Override
	public <T> List<T> mapRowList(ResultSet rs, final Class<T> clazz,
			BeanDecorator beandecorator, long maxcount) {
		// count is 1-based and numbers the row about to be read.
		long count =1;

		if(beandecorator==null){
			// A null argument falls back to the shared identity decorator.
			beandecorator = ORMapperImpl.beandecorator;
		}
	
		try {
			List<T> list = new ArrayList<T>();
			// The limit is tested before next(). With maxcount 2 over 5 rows, rows 1 and 2 are
			// mapped and the cursor stays on row 2. A maxcount below 1 yields an empty list.
			while(count<=maxcount && rs.next()){
				// The cursor already sits on a row, so the before-first step in _mapRow does
				// nothing here; each row gets a fresh bean.
				T bean =  beandecorator.decorate(mapRow(rs, clazz));
				// afterDecorate runs on the bean after the decorator has seen it.
				if(bean instanceof BeanDecorateHandler){
					((BeanDecorateHandler)bean).afterDecorate();
				}
				list.add(bean);
				count++;
			}
			return list;
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		}
	}

	@Override
	public List<Map<String, ?>> toMapList(ResultSet rs, long maxcount) {
		return toMapList(rs, DEFAULT_MAPPINGLETTERTYPE, maxcount);
	}

	@Override
	public List<Map<String, ?>> toMapList(ResultSet rs,
			MappingLetterType type, long maxcount) {
		long count =1;
		try {
			List<Map<String, ?>> list = new ArrayList<Map<String, ?>>();
			// Same ordering as mapRowList: reaching the limit consumes no extra row.
			while(count<=maxcount&& rs.next()){
				// Each row becomes its own HashMap, with the same case mode applied to every row.
				list.add(toMap(rs,type));
				count++;
			}
			
			return list;
		} catch (SQLException e) {
			throw new SQLRuntimeException(e);
		}
	}
}
