/*
 * Tests the d394 plug-in end to end. Each test rewrites the sample declaration through creeaza,
 * which builds an Info and calls PdfCreator.createPdf the way the host does. It then reopens the
 * written PDF with PdfReader to check form field values and embedded files. The last XML text and
 * PDF path are kept in fields so the assertions can compare against them. An empty return string
 * means success; an error returns text starting with "eroare".
 */
package d394;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import dec.Info;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfCreatorTest {
	@Rule
	public TemporaryFolder _dir = new TemporaryFolder ();
	/**
	 * Set by each creeaza call and read afterwards by the test; _xml holds the exact text written,
	 * which the decoded embedded XML must equal.
	 */
	private String _xml, _pdf;

	/** Writes the sample declaration with one replacement and creates its PDF as the host does. */
	private String creeaza(String din, String in, String attFile) throws Exception {
		String sample = new String (Files.readAllBytes (Paths.get ("example/d394.xml")), StandardCharsets.UTF_8);
		File xml = _dir.newFile ();
		// String.replace swaps every occurrence, so din should occur only where it is meant to;
		// replacing "" with "" leaves the sample unchanged.
		_xml = sample.replace (din, in);
		Files.write (xml.toPath (), _xml.getBytes (StandardCharsets.UTF_8));
		_pdf = _dir.newFile ().getPath ();
		// The same temporary XML path serves as Info's source and as the file to embed.
		return new PdfCreator ().createPdf (new Info (xml.getPath ()), _pdf, xml.getPath (), attFile);
	}

	/** The embedded files' contents, in the order of their names. */
	private static List<String> atasamente(PdfReader reader) throws Exception {
		PdfArray nume = reader.getCatalog ().getAsDict (PdfName.NAMES).getAsDict (PdfName.EMBEDDEDFILES).getAsArray (PdfName.NAMES);
		List<String> fisiere = new ArrayList<> ();
		// The names array alternates names and file specifications, so the odd indexes hold the
		// specifications whose EF/F stream is the embedded content.
		for (int i = 1; i < nume.size (); i += 2)
			fisiere.add (new String (PdfReader.getStreamBytes ((PRStream) nume.getAsDict (i).getAsDict (PdfName.EF).getAsStream (PdfName.F)), StandardCharsets.UTF_8));
		return fisiere;
	}

	@Test
	public void layoutV0PentruPerioadaDin2013() throws Exception {
		// luna "5" is padded to 2013-05, before the 2013-12 row
		assertEquals ("", creeaza (" an=\"2014\"", " an=\"2013\"", null));
		PdfReader reader = new PdfReader (_pdf);
		AcroFields fields = reader.getAcroFields ();
		assertEquals ("D394_P1.0.0", fields.getField ("universalCode"));
		assertEquals ("L - lunar", fields.getField ("tip_D394"));
		assertEquals ("EXEMPLU COMERT SRL", fields.getField ("denumire"));
		assertEquals ("CONTABIL CONSULT SRL", fields.getField ("denumireR"));
		assertEquals ("3146208", fields.getField ("totalPlata_A"));
		assertEquals ("120000", fields.getField ("i1"));
		// f1 is absent from this layout, so null here shows the earlier layout was used.
		assertNull (fields.getField ("f1"));
		assertEquals (Arrays.asList (_xml), atasamente (reader));
	}

	@Test
	public void layoutV1CuAtasament() throws Exception {
		File anexa = _dir.newFile ("anexa.txt");
		Files.write (anexa.toPath (), "anexa".getBytes (StandardCharsets.UTF_8));
		assertEquals ("", creeaza ("", "", anexa.getPath ()));
		PdfReader reader = new PdfReader (_pdf);
		AcroFields fields = reader.getAcroFields ();
		assertEquals ("D394_P2.0.1", fields.getField ("universalCode"));
		assertEquals ("L - lunar", fields.getField ("tip_D394"));
		assertEquals ("12345678", fields.getField ("cif"));
		assertEquals ("25", fields.getField ("f1"));
		assertEquals ("28800", fields.getField ("j1"));
		// The attachment's name sorts before the temporary XML's name, so its content comes first.
		assertEquals (Arrays.asList ("anexa", _xml), atasamente (reader));
	}

	@Test
	public void eroriIntoarseCaText() throws Exception {
		// Without the tip_D394 attribute, getValue returns null for it, and the plug-in is
		// expected to report the write-stage error.
		assertTrue (creeaza (" tip_D394=\"L\"", "", null).startsWith ("eroare scriere PDF: "));
		// For year 2011 only the eroare prefix is checked, whatever stage reports the failure.
		assertTrue (creeaza (" an=\"2014\"", " an=\"2011\"", null).startsWith ("eroare"));
		// rows from 2016-07 name Pdf_v2, which this plug-in does not have
		assertTrue (creeaza ("luna=\"5\" an=\"2014\"", "luna=\"7\" an=\"2016\"", null).startsWith ("eroare"));
	}
}
