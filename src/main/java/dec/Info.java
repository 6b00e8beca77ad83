package dec;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The declaration's data, read from its XML file.
 */
public class Info {
	public String _an, _luna, _cif, _denumire, _adresa, _telefon, _fax, _mail;
	public String _numeDeclar, _prenumeDeclar, _functieDeclar, _sumaControl;
	// not in the XML: PdfCreatorRoot sets it from the version table
	public String _version;
	private Document _doc;

	public Info(String xmlFile) throws ParserConfigurationException, SAXException, IOException {
		_doc = DocumentBuilderFactory.newInstance ().newDocumentBuilder ().parse (new File (xmlFile));
		_an = getValue ("an");
		_luna = getValue ("luna");
		_cif = getValue ("cif");
		_denumire = getValue ("den");
		_adresa = getValue ("adresa");
		_telefon = getValue ("telefon");
		_fax = getValue ("fax");
		_mail = getValue ("mail");
		_numeDeclar = getValue ("numeDeclar");
		_prenumeDeclar = getValue ("prenumeDeclar");
		_functieDeclar = getValue ("functieDeclar");
		_sumaControl = getValue ("totalPlata_A");
	}

	/**
	 * The value of the attribute of that name on the first element, in document order, that has
	 * it; null when none has it.
	 */
	public String getValue(String name) {
		NodeList elemente = _doc.getElementsByTagName ("*");
		for (int i = 0; i < elemente.getLength (); i++) {
			Element e = (Element) elemente.item (i);
			if (e.hasAttribute (name)) return e.getAttribute (name);
		}
		return null;
	}
}
