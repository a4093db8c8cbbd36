/*
 * Builds a named dictionary; DictGroupMemory returns null for unknown names.
 */
package com.rentenix.utils.dict;

public interface IDictGroup {
	public IDict createDictByName(String dictName);
}
