/*
 * Draws one declaration by calling the inherited drawing helpers in a fixed top-to-bottom order:
 * title, options, type and period, taxpayer, representative, summary table, signatory, tax office
 * and version code. The helpers share inherited defaults (defFontS, defX, defY, defW, defOptions,
 * defH) that persist between calls, so each assignment affects every later call until it is
 * reassigned. Values come from Info, either from its fields or from getValue lookups by key.
 * setParams must run before createDoc, and finalizeDoc runs only after drawing completes.
 */
package d394;

import com.itextpdf.text.DocumentException;

import dec.Info;

import java.io.IOException;

import pdf.PdfRoot;

public class Pdf_v0 extends PdfRoot {

	/**
	 * Returns what finalizeDoc returns, or, if any drawing step throws, an error string built from
	 * the exception, in which case finalizeDoc is never reached.
	 */
	public String createPdf(Info info, String pdfFile, String xmlFile, String attFile) {
		setParams (pdfFile, xmlFile, attFile);

		try {
			createDoc (true);
			double y;
			
			// titlu
			defFontS = 14F;
			// The y of the first title line is kept so the large 394 label can sit at x 520,
			// offset by 10 from that row, beside the title lines.
			y = drawParag ("DECLARATIE INFORMATIVA PRIVIND", new Object[] { 233D });
			drawParag ("LIVRARILE / PRESTARILE SI ACHIZITIILE", new Object[] { 221D });
			drawParag ("EFECTUATE PE TERITORIU NATIONAL", new Object[] { 233D });
			drawParag ("394", new Object[] {520D, y -10D, null, 25D, null, 32D });

			// optiuni
			defFontS = 10F;
			drawField ("d_rec", " ", new Object[] { null, null, 20D, 0D, 1024 });
			drawField ("totalPlata_A", info._sumaControl, new Object[] { null, null, 20D, 0D, 1024 });
			
			// tip declaratie
			defY -= 20D;
			// Codes L, T and S get their own labels; any other code, such as "X", falls through to
			// "A - anual".
			String tipDec = info.getValue("tip_D394");
			if (tipDec.equals("L")) {
				tipDec = "L - lunar";
			} else if (tipDec.equals("T")) {
				tipDec = "T - trimestrial";
			} else if (tipDec.equals("S")) {
				tipDec = "S - semestrial";
			} else {
				tipDec = "A - anual";
			}
			// Reusing the returned y for the type field and the period items keeps all of them on
			// one row.
			y = drawParag("TIP PLATITOR:", new Object[] { 90D, null, null, null });
			drawField("tip_D394", tipDec, new Object[] { 170D, y, 80D, null, 15 });

			// perioada
			drawParag ("PERIOADA:", new Object[] { 280D, y, null, null });
			drawParag ("ANUL", new Object[] { 350D, y });
			drawField ("an_r", info._an, new Object[] { 385D, y, 40D, null, 15 });
			drawParag ("LUNA", new Object[] { 430D, y });
			drawField ("luna_r", info._luna, new Object[] { 465D, y, 20D, null, 15 });
			
			// date contribuabil
			defY -= 20D;
			// defX stays 40 through sections A, B and C, so calls given an empty array build on it
			// until the signatory block changes it.
			defX = 40F;
			drawParag("A. DATE DE IDENTIFICARE ALE PERSOANEI INREGISTRATE IN SCOPURI DE TVA", new Object[] { null, null, null, null, 128 });
			y = drawParag("COD DE INREGISTRARE IN SCOPURI DE TVA              RO", new Object[] { });
			drawField("cif",  info._cif, new Object[] { 300D, y, 100D, null, 15 });
			drawParag("DENUMIRE / NUME SI PRENUME", new Object[] { });
			drawField("denumire", info._denumire, new Object[] { null, null, 500D, 2 * defH, 31 });
			drawParag("DOMICILIU FISCAL (judet / sector, localitate, strada, nr., bloc, scara, etaj, apartament, cod postal)", new Object[] { });
			drawField("adresa", info._adresa, new Object[] { null, null, 500D, 3 * defH, 31 });
			y = drawParag("TELEFON", new Object[] { });
			drawParag(info._telefon, new Object[] { 100D, y, 100D, null, 31 });
			drawParag("FAX", new Object[] { 400D, y });
			drawParag(info._fax, new Object[] { 440D, y, 100D, null, 31 });
			y = drawParag("E-MAIL", new Object[] { });
			drawParag(info._mail, new Object[] { 100D, y, 440D, null, 31 });
			
			// date reprezentant
			defY -= 20D;
			drawParag("B. DATE DE IDENTIFICARE REPREZENTANT FISCAL / LEGAL / IMPUTERNICIT", new Object[] { null, null, null, null, 128 });
			y = drawParag("COD DE IDENTIFICARE FISCALA / CNP", new Object[] { });
			drawField("cifR", info.getValue("cifR"), new Object[] { 300D, y, 100D, null, 15 });
			drawParag("DENUMIRE / NUME SI PRENUME", new Object[] { });
			drawField("denumireR", info.getValue("denR"), new Object[] { null, null, 500D, 2 * defH, 31});
			drawParag("DOMICILIU FISCAL (judet / sector, localitate, strada, nr., bloc, scara, etaj, apartament, cod postal)", new Object[] { });
			drawField("adresaR", info.getValue("adresaR"), new Object[] { null, null, 500D, 3 * defH, 31});
			y = drawParag("TELEFON", new Object[] { });
			drawParag(info.getValue("telefonR"), new Object[] { 100D, y, 100D, null, 31 });
			drawParag("FAX", new Object[] { 400D, y });
			drawParag(info.getValue("faxR"), new Object[] { 440D, y, 100D, null, 31 });
			y = drawParag("E-MAIL", new Object[] { });
			drawParag(info.getValue("mailR"), new Object[] { 100D, y, 440D, null, 31 });
			
			// rezumat
			defY -= 20D;
			y = drawParag("C. REZUMAT DECLARATIE", new Object[] { null, null, null, null, 128 });
			drawField("i_1", info._sumaControl, new Object[] { 460D, y, 80.0, null, 79 });
			drawParag("suma de control", new Object[] { 350D, y, 420D });
			// drawField also returns a y, which lets the two-row label r0 start on the same row as
			// the i0 count.
			y = drawField ("i0", info.getValue("nrCui"), new Object[] { 460D, null, 80.0, null, 79 });
			drawField ("r0", "NUMAR TOTAL AL PERSOANELOR INREGISTRATE IN SCOPURI DE TVA INCLUSE IN DECLARATIE", new Object[] { null, y, 420.0, 2 * defH, 16, 9D });
			// The header offsets put the text over the base column at x 370 and the VAT column at
			// x 460 that drawRezumat fills.
			y = drawParag("Valoare totala", new Object[] { 378D });
			drawParag("Valoare totala", new Object[] { 468D, y });
			y = drawParag("a bazei impozabile", new Object[] { 370D });
			drawParag("a TVA", new Object[] { 485D, y });
			// Each row creates fields i, j and r suffixed with its id, so row 4 yields i4, j4 and
			// r4.
			drawRezumat ("1", "LIVRARI DE BUNURI / PRESTARI DE SERVICII EFECTUATE (L)", info.getValue("bazaL"), info.getValue("tvaL"));
			drawRezumat ("2", "ACHIZITII DE BUNURI / SERVICII EFECTUATE (A)", info.getValue("bazaA"), info.getValue("tvaA"));
			drawRezumat ("3", "LIVRARI DE BUNURI / PRESTARI DE SERVICII EFECTUATE PENTRU CARE SE APLICA TAXAREA INVERSA (V), DIN CARE:", info.getValue("bazaV"), info.getValue("tvaV"));
			drawRezumat ("4", " - pentru cereale si plante tehnice (din V)", info.getValue("bazaVc"), info.getValue("tvaVc"));
			drawRezumat ("5", "ACHIZITII DE BUNURI / SERVICII EFECTUATE PENTRU CARE SE APLICA TAXAREA INVERSA (C), DIN CARE:", info.getValue("bazaC"), info.getValue("tvaC"));
			drawRezumat ("6", " - pentru cereale si plante tehnice (din C)", info.getValue("bazaCc"), info.getValue("tvaCc"));
					
			// numele semnatarului
			defY -= 20D;
			drawParag ("Sub sanctiunile aplicate faptei de fals in acte publice, declar ca datele din aceasta declaratie sunt corecte si complete.", new Object[] { null, null, null, null, 0, 11D });
			// With width 90 and options 31, the three labels flow one below another, and y keeps
			// the Nume row.
			defOptions = 31;
			defW = 90F;
			y = drawParag ("Nume", new Object[] { });
			drawParag ("Prenume", new Object[] { });
			drawParag ("Functia/calitatea", new Object[] { });
			// Moving defX and defW makes a 270-wide column at x 130, and numeDeclar reuses y so
			// the three fields line up beside the three labels.
			defX = 130F;
			defW = 270F;
			drawField ("numeDeclar", info._numeDeclar, new Object[] { null, y });
			drawField ("prenumeDeclar", info._prenumeDeclar, new Object[] { });
			drawField ("functieDeclar", info._functieDeclar, new Object[] { });
			drawField ("signature", "semnatura si stampila", new Object[] {400D, y, 140D, 3 * defH, 175 });

			// numele organului fiscal
			defY -= 20D;
			defX = 40F;
			// Both resets are needed here, otherwise the tax-office text would inherit the
			// signatory column position and options 31.
			defOptions = 0;
			drawParag("Se completeaza de personalul organului fiscal", new Object[] {});
			drawParag("Organ fiscal _________________________________________________________________________", new Object[] {});
			y = drawParag("Numar inregistrare ________________________________ Data inregistrarii _____________________", new Object[] {});
			drawParag("Numele persoanei care a verificat ________________________________________________________", new Object[] {});
	
			// universal code
			defY -= 10D;
			y = drawParag("Declaratie_Versiune", new Object[] {null, null, 130.0, null, 0 });
			// The code text is D394_ followed by info._version (for example, version 2 gives
			// D394_2), drawn at x 140 on the caption row.
			drawField ("universalCode", "D394_" +  info._version, new Object[]{140.0, y, 100.0});
			drawParag ("Cod M.F.P. 14.13.01.02/f                                                               Numar de operator de date cu caracter personal 759", new Object[] { null, null, null, null, 0, 8D });

		} catch (Throwable e) {
			return "eroare scriere PDF: " + e.toString(); 
		}
		return finalizeDoc();
	}		
		
	/**
	 * Draws one summary row: the base at x 370 fixes the row y, and the VAT at x 460 and the label
	 * reuse it; with defX at 40, the label width of 320 ends at 360, just left of the base column.
	 */
	private void drawRezumat (String id, String text, String baza, String tva) throws DocumentException, IOException {
		double y = drawField ("i" + id, baza, new Object[] {370.0, null, 80.0, null, 79 });
		drawField ("j" + id, tva, new Object[] {460.0, y, 80.0, null, 79 });
		drawField ("r" + id, text, new Object[] {null, y, 320.0, 2 * defH, 16, 9D });
	}
	
	public int getZipOption() {
		return -1;
	}
	
}
