package com.rentenix.dict;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Puts the items of &lt;group name="xmlConfigName"&gt; into parentGroup:
 * &lt;dicts&gt;&lt;group name="gb.SealType"&gt;&lt;item key="01" value="..."/&gt;&lt;/group&gt;&lt;/dicts&gt;
 */
public class DictGroupXMLHandler extends DefaultHandler {
	public String xmlConfigName;
	public DictGroup parentGroup;
	private boolean inGroup = false;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("group".equals(qName)) {
			inGroup = xmlConfigName.equals(attributes.getValue("name"));
		} else if (inGroup && "item".equals(qName)) {
			parentGroup.put(attributes.getValue("key"), attributes.getValue("value"));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("group".equals(qName)) {
			inGroup = false;
		}
	}
}
