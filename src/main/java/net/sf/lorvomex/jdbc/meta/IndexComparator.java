/*
 * Orders element descriptors by getIndex from highest to lowest, for sorting a bean's fields and
 * setters.
 */
package net.sf.lorvomex.jdbc.meta;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 排序工具类
 * <p>
 * 就是使用Collections.sort方法对bean的字段作排序.
 */
public class IndexComparator implements Comparator<ElementIndexable> {

	private static Comparator<ElementIndexable> comp = new IndexComparator();

	/**
	 * Returns -1 when o1 has the larger index, so indices 1, 5, 3 sort as 5, 3, 1.
	 */
	@Override
	public int compare(ElementIndexable o1, ElementIndexable o2) {
		if (o1.getIndex() == o2.getIndex()) {
			return 0;
		} else if (o1.getIndex() > o2.getIndex()) {
			return -1;
		} else {
			return 1;
		}
	}

	public static void sort(List<? extends ElementIndexable> list) {
		if (comp == null) {
			comp = new IndexComparator();
		}

		Collections.sort(list, comp);
	}
}
