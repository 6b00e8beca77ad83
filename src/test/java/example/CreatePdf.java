package example;

import dec.Info;

/**
 * Stand-in for the host program that loads declaration plug-ins: reads the XML into an Info, calls
 * the d394 plug-in and prints what it returns ("" on success).
 * Arguments: xml pdf [attachment]
 */
public class CreatePdf {
	public static void main(String[] args) throws Exception {
		Info info = new Info (args[0]);
		System.out.println (new d394.PdfCreator ().createPdf (info, args[1], args[0], args.length > 2 ? args[2] : null));
	}
}
