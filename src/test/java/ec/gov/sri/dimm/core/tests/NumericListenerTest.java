/*
 * Feeds single characters through a NumericListener on a Text and checks which ones the Verify
 * event lets in.
 */
package ec.gov.sri.dimm.core.tests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import ec.gov.sri.dimm.core.NumericListener;

public class NumericListenerTest {

	@Test
	public void limitaEnterosDecimalesYPuntos() {
		Text texto = new Text(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.NONE);
		texto.addListener(SWT.Verify, new NumericListener(texto));
		// Up to nine integer digits pass; a tenth digit, a third decimal, a second point and a
		// letter are refused, while backspace passes even at the limit.
		assertTrue(escribir(texto, "12345678", '9'));
		assertFalse(escribir(texto, "12", 'a'));
		assertFalse(escribir(texto, "123456789", '1'));
		assertFalse(escribir(texto, "12.34", '5'));
		assertFalse(escribir(texto, "1.2", '.'));
		assertTrue(escribir(texto, "123456789", SWT.BS));
		texto.dispose();
	}

	/**
	 * Escribe el carácter al final del valor y devuelve si el campo lo acepta
	 */
	private static boolean escribir(Text texto, String valor, char caracter) {
		texto.setText(valor);
		texto.setSelection(valor.length());
		Event evento = new Event();
		evento.character = caracter;
		// Equal start and end describe an insertion at the end that replaces nothing; the result
		// is doit as the listeners leave it.
		evento.start = evento.end = valor.length();
		evento.text = String.valueOf(caracter);
		texto.notifyListeners(SWT.Verify, evento);
		return evento.doit;
	}

}
