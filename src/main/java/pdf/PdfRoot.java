package pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfFileSpecification;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.TextField;

import dec.Info;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The base of the page layouts: one A4 page of static text and AcroForm text fields.
 * A position array is {x, y, w, h, options, fontSize}; a missing or null entry takes defX, defY,
 * defW, defH, defOptions, defFontS. The options are bits: 1, 2, 4, 8 the top, bottom, left and
 * right borders, 16 wrap, 32 centred, 64 right-aligned, 128 bold, 1024 a hidden field.
 */
public abstract class PdfRoot {
	protected float defX, defW, defFontS;
	protected double defY, defH;
	protected int defOptions;
	private String _pdfFile, _xmlFile, _attFile;
	private Document _doc;
	private PdfWriter _writer;
	private PdfContentByte _cb;
	private BaseFont _font, _fontBold;

	public abstract String createPdf(Info info, String pdfFile, String xmlFile, String attFile);

	public abstract int getZipOption();

	protected void setParams(String pdfFile, String xmlFile, String attFile) {
		_pdfFile = pdfFile;
		_xmlFile = xmlFile;
		_attFile = attFile;
	}

	protected void createDoc(boolean portrait) throws DocumentException, IOException {
		_doc = new Document (portrait ? PageSize.A4 : PageSize.A4.rotate ());
		_writer = PdfWriter.getInstance (_doc, new FileOutputStream (_pdfFile));
		_doc.open ();
		_cb = _writer.getDirectContent ();
		_font = BaseFont.createFont (BaseFont.TIMES_ROMAN, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
		_fontBold = BaseFont.createFont (BaseFont.TIMES_BOLD, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
		defX = 40F;
		defY = _doc.getPageSize ().getHeight () - 36;
		defW = _doc.getPageSize ().getWidth () - 80;
		defH = 12;
		defFontS = 10F;
		defOptions = 0;
	}

	/** Draws static text with its box's top at y, moves defY under the box and returns y. */
	protected double drawParag(String text, Object[] pos) throws DocumentException, IOException {
		return draw (null, text, pos);
	}

	/** Adds the text field name holding value, placed as drawParag places its text. */
	protected double drawField(String name, String value, Object[] pos) throws DocumentException, IOException {
		return draw (name, value, pos);
	}

	private double draw(String name, String text, Object[] pos) throws DocumentException, IOException {
		float x = (float) get (pos, 0, defX);
		double y = get (pos, 1, defY);
		float w = (float) get (pos, 2, defW);
		double h = get (pos, 3, defH);
		int options = (int) get (pos, 4, defOptions);
		float fontS = (float) get (pos, 5, defFontS);
		Rectangle box = new Rectangle (x, (float) (y - h), x + w, (float) y);
		box.setBorder (options & 15);
		box.setBorderWidth (0.5F);
		_cb.rectangle (box);
		BaseFont font = (options & 128) != 0 ? _fontBold : _font;
		int align = (options & 32) != 0 ? Element.ALIGN_CENTER : (options & 64) != 0 ? Element.ALIGN_RIGHT : Element.ALIGN_LEFT;
		if (text == null) text = "";
		if (name != null) {
			TextField field = new TextField (_writer, box, name);
			field.setText (text);
			field.setFont (font);
			field.setFontSize (fontS);
			field.setAlignment (align);
			if ((options & 16) != 0) field.setOptions (TextField.MULTILINE);
			if ((options & 1024) != 0) field.setVisibility (TextField.HIDDEN);
			_writer.addAnnotation (field.getTextField ());
		} else if ((options & 16) != 0) {
			ColumnText column = new ColumnText (_cb);
			column.setSimpleColumn (new Phrase (text, new Font (font, fontS)), x + 2, (float) (y - h), x + w - 2, (float) y, fontS, align);
			column.go ();
		} else {
			float tx = align == Element.ALIGN_CENTER ? x + w / 2 : align == Element.ALIGN_RIGHT ? x + w - 2 : x + 2;
			ColumnText.showTextAligned (_cb, align, new Phrase (text, new Font (font, fontS)), tx, (float) (y - (h + 0.7 * fontS) / 2), 0);
		}
		defY = y - h;
		return y;
	}

	private static double get(Object[] pos, int i, double def) {
		return i < pos.length && pos[i] != null ? ((Number) pos[i]).doubleValue () : def;
	}

	/**
	 * Embeds the XML file, and the attachment when there is one, closes the document and returns
	 * "" on success or an "eroare ..." string.
	 */
	protected String finalizeDoc() {
		try {
			attach (_xmlFile);
			if (_attFile != null) attach (_attFile);
			_doc.close ();
			return "";
		} catch (Exception e) {
			return "eroare finalizare PDF: " + e.toString ();
		}
	}

	private void attach(String file) throws IOException {
		String nume = new File (file).getName ();
		_writer.addFileAttachment (nume, PdfFileSpecification.fileEmbedded (_writer, file, nume, null, getZipOption ()));
	}
}
