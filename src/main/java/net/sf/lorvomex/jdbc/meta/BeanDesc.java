package net.sf.lorvomex.jdbc.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.lorvomex.jdbc.annotation.Include;

/**
 * Describes one bean class: its members keyed by mapped column name.
 */
public class BeanDesc {

	private Class<?> beanclass;
	private Map<String, ElementDesc> namemap = new HashMap<String, ElementDesc>();
	private List<ElementDesc> list;
	private BeanDesc superbeandesc;

	public BeanDesc(Class<?> beanclass) {
		this.beanclass = beanclass;
	}

	public Class<?> getBeanclass() {
		return beanclass;
	}

	/**
	 * True when the bean class carries Include, so only its Column members are mapped.
	 */
	public boolean isIncludeType() {
		return beanclass.isAnnotationPresent(Include.class);
	}

	public Map<String, ElementDesc> getNameMap() {
		return namemap;
	}

	public void setList(List<ElementDesc> list) {
		this.list = list;
	}

	public void setSuperbeandesc(BeanDesc superbeandesc) {
		this.superbeandesc = superbeandesc;
	}
}
