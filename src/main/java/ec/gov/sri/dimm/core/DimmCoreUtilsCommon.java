/*
 * Static helpers for identification, e-mail and date checks, zip extraction into a "temp"
 * subdirectory, number and date formatting, and filtering of Critica collections by severity. The
 * methods keep no shared state; each call builds its own Calendar or formatter. unzipFile first
 * clears the old temp directory with deleteDir and relies on copyInputStream to close each entry's
 * streams. A Critica with null severity counts as an error in both filtrarSoloErrores and
 * tieneErrores, and never as a warning.
 */
package ec.gov.sri.dimm.core;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.Severidad;
import ec.gov.sri.anexo.validacion.global.ValidacionesGlobales;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Utilidades varias para la aplicación
 * 
 */
public class DimmCoreUtilsCommon {

	public static boolean isValidCedula(String cedula) {
		return ValidacionesGlobales.validaIdentificacion('C', cedula);
	}

	public static boolean isValidRuc(String ruc) {
		return ValidacionesGlobales.validaIdentificacion('R', ruc);
	}

	public static boolean isValidMail(String mail) {
		// Only checks that '@' and '.' appear somewhere, in any order, so "a.b@" passes.
		if (mail.indexOf('@', 0) == -1 || mail.indexOf('.', 0) == -1) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean isValidDate(String date, int maxYear, boolean firstYear) {
		Calendar calendar = Calendar.getInstance();
		String[] values = date.split("/");
		// The calendar starts on day 1 so that setting year and month later keeps it inside the
		// target month and getActualMaximum reads that month's length.
		int year = 1901;
		int month = 0;
		int day = 1;

		// Set the specified date
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);

		// Fewer than three parts or a non-numeric part throws here and yields false. Example:
		// "29/02/2023" with firstYear false gives year 2023, month 1, day 29.
		try {
			if (firstYear) {
				year = Integer.valueOf(values[0]);
				month = Integer.valueOf(values[1]) - 1;
				day = Integer.valueOf(values[2]);
			} else {
				year = Integer.valueOf(values[2]);
				month = Integer.valueOf(values[1]) - 1;
				day = Integer.valueOf(values[0]);
			}
		} catch (Exception e) {
			return false;
		}

		// Check year if correct
		if (year > maxYear) {
			return false;
		}

		// Check month and day if correct
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		// For February 2023 maxDay is 28, so day 29 returns false.
		int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		if (maxDay < day) {
			return false;
		}
		return true;
	}

	public static String unzipFile(String fileName, String parentDir) {
		String directorioTemporal = parentDir + "/temp";
		// Any earlier extraction is removed first, so the directory holds only this archive's
		// entries.
		deleteDir(new File(directorioTemporal));

		try {
			File dir = new File(directorioTemporal);
			dir.mkdir();

			ZipFile zipFile = new ZipFile(fileName);

			try {
				Enumeration<? extends ZipEntry> entries = zipFile.entries();

				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();

					File destino = new File(dir, entry.getName());
					// Skip entries that would be extracted outside the temp dir
					if (!destino.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
						continue;
					}

					if (entry.isDirectory()) {
						// Assume directories are stored parents first then
						// children.
						destino.mkdir();
						continue;
					}

					// copyInputStream closes the entry stream and the file stream after each
					// entry.
					copyInputStream(zipFile.getInputStream(entry),
							new BufferedOutputStream(new FileOutputStream(destino)));
				}
			} finally {
				zipFile.close();
			}
			return directorioTemporal;

		} catch (IOException ioe) {
			ioe.printStackTrace();
			// An empty path signals failure to the caller.
			return "";
		}
	}

	/**
	 * Copies until end of stream and then closes both streams, also on failure, so callers must not
	 * reuse them.
	 */
	public static void copyInputStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int len;

		try {
			// read returns -1 only at end of stream, so a zero-length read just writes nothing.
			while ((len = in.read(buffer)) >= 0) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	public static boolean deleteDir(File dir) {
		// Deletes depth-first and returns false at the first child that cannot be removed, leaving
		// the rest in place. A plain file is deleted directly.
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}

	public static final String SHORT_FORMAT = "dd/MM/yyyy";
	public static final String LONG_FORMAT = "dd/MM/yyyy HH:mm";

	public static String getShortFormat(Date date) {
		// A new SimpleDateFormat per call, since instances are not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(SHORT_FORMAT);
		return sdf.format(date);
	}

	public static String getLongFormat(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat(LONG_FORMAT);
		return sdf.format(date);
	}

	/**
	 * Parses with the dd/MM/yyyy pattern and returns null when the text does not match.
	 */
	public static Date getLongDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat(SHORT_FORMAT);
		try {
			return sdf.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String formatDecimal(String textoIn) {
		String texto = textoIn;

		if (texto == null || texto.equals("")) {
			texto = "0";
		}

		// Null or empty text becomes "0.00". A non-numeric value throws NumberFormatException.
		double d = Double.valueOf(texto);
		// At least two and at most three decimals: "1.5" gives "1.50", "2.3456" gives "2.346". The
		// replace turns a locale comma separator into a dot.
		DecimalFormat df = new DecimalFormat("#0.00#");
		String temp = df.format(d);
		temp = temp.replace(",", ".");

		return temp;
	}

	/**
	 * Null, empty or numerically zero text becomes numero zeros, so ("0.0", 3) gives "000". Any
	 * other value is returned unchanged.
	 */
	public static String formatInteger(String textoIn, int numero) {
		String texto = "";
		if (textoIn == null || textoIn.equals("")) {
			for (int i = 0; i < numero; i++) {
				texto = texto + "0";
			}
			return texto;
		}

		if (Double.parseDouble(textoIn) == 0) {
			for (int i = 0; i < numero; i++) {
				texto = texto + "0";
			}
			return texto;
		}

		return textoIn;
	}

	public static String formatString(String textoIn, boolean siCeroBlanco) {
		if (!textoIn.trim().equals("")) {
			try {
				if (siCeroBlanco) {
					// Only a value parsing to zero is blanked. Blank or unparsable text is
					// returned as given.
					if (Double.parseDouble(textoIn) == 0) {
						return "";
					}
				}
			} catch (Exception e) {
				return textoIn;
			}
		}

		return textoIn;
	}

	public static BigDecimal redondear(BigDecimal valor, int noDecimales) {
		DecimalFormat nf = new DecimalFormat("#0.00");
		// Lowering the maximum below the pattern's two minimum decimals lowers the minimum too, so
		// 3.14159 with 2 gives 3.14 and with 0 gives 3.
		nf.setMaximumFractionDigits(noDecimales);

		BigDecimal resultado = new BigDecimal(0);

		try {
			String cadena = nf.format(valor.doubleValue());
			cadena = cadena.replace(",", ".");
			resultado = new BigDecimal(cadena);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultado;

	}

	public static File createTempFile(String rootDir, String name) {
		String tempDirPath = rootDir + "/temp";

		// Create the temp dir
		File tempDir = new File(tempDirPath);

		if (!tempDir.exists()) {
			tempDir.mkdir();
		}

		// Create the temp file
		File tempFile = new File(tempDir, name);

		// Delete the old file if exist previously
		if (tempFile.exists()) {
			// An existing file is replaced by a new empty one. If creation fails the error is
			// printed and the File is still returned.
			tempFile.delete();
		}

		try {
			tempFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return tempFile;
	}
	
	public static Collection<Critica> filtrarSoloErrores(Collection<Critica> criticas){
		Collection<Critica> resultado=new ArrayList<Critica>();
		Iterator<Critica> it;
		
		// Null or empty input gives a new empty list, never null.
		if(criticas==null || criticas.isEmpty()){
			return resultado;
		}
		
		it = criticas.iterator();
		Critica cri;
		while(it.hasNext()){
			cri = it.next();
			if (cri.getSeveridad() == null ) {
				resultado.add(cri);
			} else if(cri.getSeveridad().toString().equals(Severidad.ERROR.toString())){
				resultado.add(cri);
			}
		}
		return resultado;
	}
	
	public static Collection<Critica> filtrarSoloAdvertencias(Collection<Critica> criticas){
		Collection<Critica> resultado=new ArrayList<Critica>();
		Iterator<Critica> it;
		
		if(criticas==null || criticas.isEmpty()){
			return resultado;
		}
		
		it = criticas.iterator();
		Critica cri;
		while(it.hasNext()){
			cri = it.next();
			// A null severity is excluded here, unlike in filtrarSoloErrores.
			if(cri.getSeveridad() != null && cri.getSeveridad().toString().equals(Severidad.ADVERTENCIA.toString())){
				resultado.add(cri);
			}
		}
		return resultado;
	}	
	
	public static boolean tieneErrores(Collection<Critica> criticas){
		Iterator<Critica> it;
		
		if(criticas==null || criticas.isEmpty()){
			return false;
		}
		
		it = criticas.iterator();
		Critica cri;
		while(it.hasNext()){
			cri = it.next();
			// A crítica without severity is counted as an error, as in filtrarSoloErrores.
			if(cri.getSeveridad() == null || cri.getSeveridad().toString().equals(Severidad.ERROR.toString())){
				// Stops at the first error found.
				return true;
			}
		}
		return false;
	}
}
