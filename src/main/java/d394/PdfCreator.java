/*
 * Hands the declaration name d394 and its three date-and-version rows to the inherited initialize,
 * and reports -1 as its zip option.
 */
package d394;

import pdf.PdfCreatorRoot;

public class PdfCreator extends PdfCreatorRoot {
	public static final String DECLARATION_name = "d394";
	private static String[] _dateVersionTable = {
			"2012-01 P1.0.0 0 2012-01-16",
			"2013-12 P2.0.1 1 2014-01-08",
			"2016-07 P3.0.2 2 2016-09-16"		
	};
	
	public PdfCreator() {
		super();
		initialize(DECLARATION_name, _dateVersionTable);    	
	}
    	
	public int getZipOption() {
		return -1;
	}
}
