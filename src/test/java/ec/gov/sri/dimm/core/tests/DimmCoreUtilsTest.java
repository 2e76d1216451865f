/*
 * Covers the helpers that talk to the user: identification format messages, the dialogs that list
 * críticas, errors, warnings and exception traces, and per-character key filters. Dialog tests run
 * each call through Dialogos.leer, which closes the modal dialog from a timer and returns its
 * title, icon tag, labels and details for substring checks.
 */
package ec.gov.sri.dimm.core.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.SWT;
import org.junit.Test;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.Severidad;
import ec.gov.sri.dimm.core.DimmCoreUtils;

public class DimmCoreUtilsTest {

	/**
	 * Shared fixture of one error and one warning, used by both critica dialog tests.
	 */
	private static final List<Critica> CRITICAS = Arrays.asList(new Critica("a", Severidad.ERROR),
			new Critica("b", Severidad.ADVERTENCIA));

	@Test
	public void validarIdentificacionRevisaLongitudYSufijoDelRuc() {
		// Each case yields a single message: wrong length for R and C, a 13-digit RUC ending in
		// 002 is not a valid RUC, an empty P gets the maximum-13 message, 14 characters give one
		// message, and letters mixed with digits pass for P.
		assertEquals(Arrays.asList("El número de Identificación debe tener 13 dígitos"),
				DimmCoreUtils.validarIdentificacion("R", "179001167400"));
		assertEquals(Arrays.asList("El número de Identificación no es un RUC válido"),
				DimmCoreUtils.validarIdentificacion("R", "1790011674002"));
		assertEquals(Arrays.asList("El número de Identificación debe tener 10 dígitos"),
				DimmCoreUtils.validarIdentificacion("C", "17100340650"));
		assertEquals(Arrays.asList("El número de Identificación debe tener máximo 13 dígitos"),
				DimmCoreUtils.validarIdentificacion("P", ""));
		assertEquals(1, DimmCoreUtils.validarIdentificacion("P", "12345678901234").size());
		assertTrue(DimmCoreUtils.validarIdentificacion("R", "1790011674001").isEmpty());
		assertTrue(DimmCoreUtils.validarIdentificacion("C", "1710034065").isEmpty());
		assertTrue(DimmCoreUtils.validarIdentificacion("P", "A1234567").isEmpty());
	}

	@Test
	public void criticasSeMuestranComoErroresOComoExito() {
		// With an error and a warning mixed, the dialog shows the error icon, counts both as
		// errors and numbers each description from 1.
		Dialogos.contiene(Dialogos.leer(() -> DimmCoreUtils.desplegarCriticasDialog(CRITICAS)),
				"Validación Formulario", "[error]", "2 error(es) detectado(s):", "1: a\n2: b");
		// An empty list shows the success dialog only when the second argument is true; without it
		// no dialog opens, so leer returns an empty string.
		Dialogos.contiene(Dialogos.leer(() -> DimmCoreUtils.desplegarCriticasDialog(Collections.emptyList(), true)),
				"Resultado validación", "El archivo fue validado con éxito.");
		assertEquals("", Dialogos.leer(() -> DimmCoreUtils.desplegarCriticasDialog(Collections.emptyList())));
	}

	@Test
	public void criticasComoAdvertencias() {
		Dialogos.contiene(Dialogos.leer(() -> DimmCoreUtils.desplegarCriticasDialogAdvertencia(CRITICAS)),
				"Validación Formulario", "[advertencia]", "2 advertencia(s) detectado(s):", "1: a\n2: b");
	}

	@Test
	public void listasDeErroresYAdvertencias() {
		Dialogos.contiene(Dialogos.leer(() -> DimmCoreUtils.desplegarError(Arrays.asList("x", "y"))), "Error\n",
				"[error]", "Se encontraron errores al realizar la acción solicitada", "2 error(es) detectado(s):",
				"1: x\n2: y");
		// An empty message list opens no dialog at all.
		assertEquals("", Dialogos.leer(() -> DimmCoreUtils.desplegarError(Collections.<String>emptyList())));
		// Warnings here read detectada(s), unlike the detectado(s) wording of
		// desplegarCriticasDialogAdvertencia.
		Dialogos.contiene(Dialogos.leer(() -> DimmCoreUtils.desplegarAdvertencias(Arrays.asList("x", "y"))),
				"Advertencia\n", "[advertencia]", "2 advertencia(s) detectada(s):", "1: x\n2: y");
	}

	@Test
	public void excepcionConSuTrazaEnLosDetalles() {
		// leer presses the show-details button before reading, so the details list must hold the
		// exception's stack trace down to a frame of this test class.
		Dialogos.contiene(
				Dialogos.leer(() -> DimmCoreUtils.desplegarError("accion", new IllegalStateException("x"))),
				"Error\n", "Se encontraron errores al realizar la acción solicitada", "java.lang.IllegalStateException: x",
				"at ec.gov.sri.dimm.core.tests.DimmCoreUtilsTest");
	}

	@Test
	public void teclasYCaracteres() {
		// isFunctionKey accepts navigation and keypad codes but not F1 or a Ctrl-modified letter;
		// the character checks cover ñ and Ñ, space as alphabetical, and only the point as decimal
		// separator.
		assertTrue(DimmCoreUtils.isFunctionKey(SWT.ARROW_DOWN));
		assertTrue(DimmCoreUtils.isFunctionKey(SWT.KEYPAD_9));
		assertFalse(DimmCoreUtils.isFunctionKey(SWT.F1));
		assertFalse(DimmCoreUtils.isFunctionKey(SWT.CTRL | 'c'));
		assertTrue(DimmCoreUtils.isNumeric('7'));
		assertFalse(DimmCoreUtils.isNumeric('.'));
		assertTrue(DimmCoreUtils.isAlphabetical('ñ') && DimmCoreUtils.isAlphabetical(' '));
		assertFalse(DimmCoreUtils.isAlphabetical('@'));
		assertTrue(DimmCoreUtils.isPasaport('Ñ'));
		assertFalse(DimmCoreUtils.isPasaport('.'));
		assertTrue(DimmCoreUtils.isDecimal('.'));
		assertFalse(DimmCoreUtils.isDecimal(','));
	}

}
