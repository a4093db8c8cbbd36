/*
 * Fills this group by SAX-parsing the file named by DictManager.getXmlFileName. A
 * DictGroupXMLHandler receives the config name and this instance as its target.
 */
package com.rentenix.dict;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class DictGroupXML extends DictGroup {

	public void loadDictGroupFromXML(DictGroup group, String xmlConfigName) {
		// Does nothing until DictManager.setXmlFileName has set a non-empty name.
		if (DictManager.getXmlFileName().length() > 0) {
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				// do not resolve external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				SAXParser parser = factory.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				DictGroupXMLHandler handler = new DictGroupXMLHandler();
				handler.xmlConfigName = xmlConfigName;
				handler.parentGroup = this;
				xmlReader.setContentHandler(handler);
				
				InputSource source = new InputSource(DictManager.getXmlFileName());
				xmlReader.parse(source);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
