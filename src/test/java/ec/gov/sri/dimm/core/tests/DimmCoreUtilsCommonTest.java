/*
 * Exercises the shared helpers that need no window: identification check digits, mail and date
 * checks, temporary files and zip extraction under a temp subfolder, text formatting of dates and
 * numbers, and filters over Critica lists by severity. Each test calls the static methods directly
 * and compares their results with fixed inputs.
 */
package ec.gov.sri.dimm.core.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.Severidad;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;

public class DimmCoreUtilsCommonTest {

	@Test
	public void digitoVerificadorDeCedulaYRuc() {
		// Rejected numbers change an accepted one in its check digit, its first two digits (25
		// instead of 17) or its third digit (6 on a cédula, 7 on a RUC).
		assertTrue(DimmCoreUtilsCommon.isValidCedula("1710034065"));
		assertFalse(DimmCoreUtilsCommon.isValidCedula("1710034066"));
		assertFalse(DimmCoreUtilsCommon.isValidCedula("2510034065"));
		assertFalse(DimmCoreUtilsCommon.isValidCedula("1760034064"));
		assertTrue(DimmCoreUtilsCommon.isValidRuc("1710034065001"));
		assertFalse(DimmCoreUtilsCommon.isValidRuc("1710034066001"));
		assertTrue(DimmCoreUtilsCommon.isValidRuc("1760001550001"));
		assertFalse(DimmCoreUtilsCommon.isValidRuc("1760001560001"));
		assertTrue(DimmCoreUtilsCommon.isValidRuc("1790011674001"));
		assertFalse(DimmCoreUtilsCommon.isValidRuc("1790011675001"));
		assertFalse(DimmCoreUtilsCommon.isValidRuc("1770011674001"));
	}

	@Test
	public void correoYFechas() {
		assertTrue(DimmCoreUtilsCommon.isValidMail("a@b.ec"));
		assertFalse(DimmCoreUtilsCommon.isValidMail("a@bec"));
		// Dates are tried on 29 February in a leap and a non-leap year, a year past the limit
		// 2030, year-first order when the flag is true, and a non-digit day.
		assertTrue(DimmCoreUtilsCommon.isValidDate("29/02/2024", 2030, false));
		assertFalse(DimmCoreUtilsCommon.isValidDate("29/02/2023", 2030, false));
		assertFalse(DimmCoreUtilsCommon.isValidDate("01/01/2031", 2030, false));
		assertTrue(DimmCoreUtilsCommon.isValidDate("2024/02/29", 2030, true));
		assertFalse(DimmCoreUtilsCommon.isValidDate("2x/02/2024", 2030, false));
	}

	@Test
	public void descomprimeEnTempBorrandoLoAnterior() throws Exception {
		File padre = Files.createTempDirectory("dimm").toFile();
		File zip = new File(padre, "a.zip");
		try (ZipOutputStream salida = new ZipOutputStream(new FileOutputStream(zip))) {
			salida.putNextEntry(new ZipEntry("a.txt"));
			salida.write("hola".getBytes());
			// Besides a normal entry, the archive holds an entry whose name climbs out of the
			// target folder with ../; the test expects nothing to land in the parent folder.
			salida.putNextEntry(new ZipEntry("../fuera.txt"));
		}
		// This file sits in the temp subfolder beforehand and must be gone after extraction, so
		// unzipFile is expected to clear that folder first.
		DimmCoreUtilsCommon.createTempFile(padre.getPath(), "viejo.txt");
		String temp = DimmCoreUtilsCommon.unzipFile(zip.getPath(), padre.getPath());
		assertEquals(padre.getPath() + "/temp", temp);
		assertEquals("hola", new String(Files.readAllBytes(new File(temp, "a.txt").toPath())));
		assertFalse(new File(temp, "viejo.txt").exists());
		assertFalse(new File(padre, "fuera.txt").exists());
		// A missing archive must yield an empty string, not an exception.
		assertEquals("", DimmCoreUtilsCommon.unzipFile(padre + "/no.zip", padre.getPath()));
	}

	@Test
	public void archivoTemporalVacioReemplazaAlAnterior() throws Exception {
		File raiz = Files.createTempDirectory("dimm").toFile();
		// The first file gets the content x; asking again for the same name must give the
		// temp/t.txt path with length 0, so the old content is replaced.
		Files.write(DimmCoreUtilsCommon.createTempFile(raiz.getPath(), "t.txt").toPath(), "x".getBytes());
		File archivo = DimmCoreUtilsCommon.createTempFile(raiz.getPath(), "t.txt");
		assertEquals(new File(raiz, "temp/t.txt"), archivo);
		assertEquals(0, archivo.length());
	}

	@Test
	public void fechasYNumerosComoTexto() {
		// GregorianCalendar counts months from 0, so 2 is March and this is 5 March 2024 at 14:30.
		GregorianCalendar fecha = new GregorianCalendar(2024, 2, 5, 14, 30);
		assertEquals("05/03/2024", DimmCoreUtilsCommon.getShortFormat(fecha.getTime()));
		assertEquals("05/03/2024 14:30", DimmCoreUtilsCommon.getLongFormat(fecha.getTime()));
		assertEquals(new GregorianCalendar(2024, 2, 5).getTime(), DimmCoreUtilsCommon.getLongDate("05/03/2024"));
		assertNull(DimmCoreUtilsCommon.getLongDate("x"));
		// formatDecimal shows at least two decimals and rounds to three (3.14159 becomes 3.142);
		// null reads as 0.00.
		assertEquals("5.00", DimmCoreUtilsCommon.formatDecimal("5"));
		assertEquals("3.142", DimmCoreUtilsCommon.formatDecimal("3.14159"));
		assertEquals("0.00", DimmCoreUtilsCommon.formatDecimal(null));
		// formatInteger turns a zero value into zeros of the given width but leaves 12 unpadded;
		// formatString blanks a zero only when its flag is true.
		assertEquals("000", DimmCoreUtilsCommon.formatInteger("0.0", 3));
		assertEquals("12", DimmCoreUtilsCommon.formatInteger("12", 3));
		assertEquals("", DimmCoreUtilsCommon.formatString("0.00", true));
		assertEquals("0", DimmCoreUtilsCommon.formatString("0", false));
		assertEquals("abc", DimmCoreUtilsCommon.formatString("abc", true));
		assertEquals(new BigDecimal("12.35"), DimmCoreUtilsCommon.redondear(new BigDecimal("12.3456"), 2));
	}

	@Test
	public void filtrosDeCriticasPorSeveridad() {
		Critica error = new Critica("e", Severidad.ERROR);
		Critica advertencia = new Critica("a", Severidad.ADVERTENCIA);
		Critica sinSeveridad = new Critica("s", null);
		// Critica has no equals, so these list comparisons match the very same instances; a null
		// severity counts as an error for both filtrarSoloErrores and tieneErrores.
		assertEquals(Arrays.asList(error, sinSeveridad),
				DimmCoreUtilsCommon.filtrarSoloErrores(Arrays.asList(error, advertencia, sinSeveridad)));
		List<Critica> criticas = Arrays.asList(error, advertencia, sinSeveridad);
		assertEquals(Arrays.asList(advertencia), DimmCoreUtilsCommon.filtrarSoloAdvertencias(criticas));
		assertTrue(DimmCoreUtilsCommon.tieneErrores(criticas));
		assertTrue(DimmCoreUtilsCommon.tieneErrores(Arrays.asList(advertencia, sinSeveridad)));
		assertFalse(DimmCoreUtilsCommon.tieneErrores(Arrays.asList(advertencia)));
	}

}
