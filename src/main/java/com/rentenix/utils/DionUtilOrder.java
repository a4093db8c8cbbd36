/*
 * Sorts a list in place by an integer field read through reflection, comparing each position i
 * with every later position j and swapping the two elements when they are out of order.
 */
package com.rentenix.utils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 排序工具
 */
public class DionUtilOrder {
	/**
	 * 对list根据类名和字段名进行排序
	 * @param list 需要排序的list
	 * @param className 类名 XXX.class.getName()
	 * @param fieldName 字段名
	 * @param order 排序方式 desc asc， 默认desc
	 * @throws Exception 
	 */
	public static <T> void orderByClassFieldOfList(List<T> list, String className, String fieldName, String order) throws Exception{
		// After each inner pass, position i holds the largest (desc) or smallest (asc) remaining
		// value; e.g. desc on [1,3,2] gives [3,1,2], then [3,2,1].
		for(int i = 0;i < list.size();i ++){
			for(int j = i + 1;j <= list.size() - 1;j ++){
				T t1 = list.get(i);
				T t2 = list.get(j);
				// The field is looked up by class name on every comparison, and getDeclaredField
				// finds only fields declared directly in that class, not inherited ones.
				Field field = Class.forName(className).getDeclaredField(fieldName);
				field.setAccessible(true);
				Class<?> type = Class.forName(className).getDeclaredField(fieldName).getType();
				// Only Integer or int fields are compared; for any other type nothing is swapped
				// and the list keeps its order.
				if(type.toString().equals("class java.lang.Integer") || type.toString().equals("int")){
					int v1 = (Integer)field.get(t1);
					int v2 = (Integer)field.get(t2);
					if(order.trim().toLowerCase().equals("desc")){
						if(v1 < v2){
							list.set(i, t2);
							list.set(j, t1);
						}
					}else if(order.trim().toLowerCase().equals("asc")){
						if(v1 > v2){
							list.set(i, t2);
							list.set(j, t1);
						}
					}else {
						// Any order value other than desc or asc, after trimming and lowercasing,
						// sorts descending.
						if(v1 < v2){
							list.set(i, t2);
							list.set(j, t1);
						}
					}
				}
			}
		}
	}
}
