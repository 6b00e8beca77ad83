package pdf;

import dec.Info;

/**
 * The base of each declaration's PdfCreator: picks the page layout by the declaration's period.
 */
public class PdfCreatorRoot {
	private String _name;
	// rows "perioada versiune layout data", ascending by period
	private String[] _dateVersionTable;

	protected void initialize(String name, String[] dateVersionTable) {
		_name = name;
		_dateVersionTable = dateVersionTable;
	}

	/**
	 * Takes the last row whose period (yyyy-MM) is not after the declaration's, sets the version
	 * from it and creates the PDF with the layout class name.Pdf_v&lt;layout&gt;. Errors come back
	 * as an "eroare ..." string.
	 */
	public String createPdf(Info info, String pdfFile, String xmlFile, String attFile) {
		try {
			String perioada = info._an + "-" + (info._luna.length () < 2 ? "0" : "") + info._luna;
			String[] rand = null;
			for (String r : _dateVersionTable) {
				String[] coloane = r.split (" ");
				if (coloane[0].compareTo (perioada) <= 0) rand = coloane;
			}
			if (rand == null) return "eroare: nicio versiune pentru perioada " + perioada;
			info._version = rand[1];
			PdfRoot pdf = (PdfRoot) Class.forName (_name + ".Pdf_v" + rand[2]).getDeclaredConstructor ().newInstance ();
			return pdf.createPdf (info, pdfFile, xmlFile, attFile);
		} catch (Exception e) {
			return "eroare creare PDF: " + e.toString ();
		}
	}
}
