/*
 * Declares the mapping of ResultSet data into instances of a given class or into string-keyed
 * maps, for one row or a list of rows. List variants accept an optional row cap, maxcount, and for
 * beans a BeanDecorator; map variants accept a MappingLetterType.
 */
package net.sf.lorvomex.jdbc;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

public interface ORMapper  {

	public <T> T mapRow(ResultSet rs,Class<T> clazz);


	public <T> List<T> mapRowList(ResultSet rs,Class<T> clazz,BeanDecorator decorator,long maxcount);
	public <T> List<T> mapRowList(ResultSet rs,Class<T> clazz,BeanDecorator decorator);
	public <T> List<T> mapRowList(ResultSet rs,Class<T> clazz,long maxcount);
	public <T> List<T> mapRowList(ResultSet rs,Class<T> clazz);


	public Map<String, ?> toMap(ResultSet rs);
	public Map<String, ?> toMap(ResultSet rs,MappingLetterType type);


	public List<Map<String, ?>> toMapList(ResultSet rs);
	public List<Map<String, ?>> toMapList(ResultSet rs,long maxcount);
	public List<Map<String, ?>> toMapList(ResultSet rs,MappingLetterType type);
	public List<Map<String, ?>> toMapList(ResultSet rs,MappingLetterType type,long maxcount);

}
