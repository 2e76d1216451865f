package ec.gov.sri.dimm.core;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Clase que captura evento asociado a escritura de numeros
 * 
 * Verify listener that allows only digits, at most 9 integer digits, 2 decimals and a single dot.
 */
public class NumericListener implements Listener {

	Text text;
	boolean ignorar = false;

	public NumericListener(Text text) {
		this.text = text;
	}

	@Override
	public void handleEvent(Event e) {
		try {

			// Deletions and events with no character (0) always pass.
			if (e.character != SWT.DEL && e.character != SWT.BS && e.character != '.' && e.character != 0) {
				// Any other character that is not a digit is rejected.
				if (e.character < '0' || e.character > '9') {
					e.doit = false;
					return;
				}

				String tmp = "";
				// When the whole text is selected the typed character replaces it, so tmp stays
				// empty and the key is allowed.
				if (text.getSelectionCount() != text.getText().length()) {
					// insertarCaracter inserts after the given index. With text "12" and start 2,
					// posicion 1 gives "12x".
					tmp = insertarCaracter(text.getText(), e.start - 1, e.character);
				}

				int indexPunto = tmp.indexOf('.');

				if (indexPunto == -1) {
					if (tmp.length() > 9) {
						e.doit = false;
						return;
					}
				} else {
					String valorEntero = tmp.substring(0, indexPunto);
					String valorDecimal = tmp.substring(indexPunto + 1);
					if (valorEntero.length() > 9 || valorDecimal.length() > 2) {
						e.doit = false;
						return;
					}
				}
			} else {
				if (e.character == '.') {
					// A second dot, or one leaving more than 2 decimals after it, is rejected.
					if (text.getText().indexOf('.') != -1 || text.getText().length() - e.end > 2) {
						e.doit = false;
						return;
					}
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Exceptions from the checks are printed and the key is still accepted.
		e.doit = true;
	}

	private String insertarCaracter(String cadena, int posicion, char chr) {
		char[] aux = cadena.toCharArray();
		// Position -1 (start 0) puts the character first.
		String cad = posicion < 0 ? String.valueOf(chr) : "";
		for (int i = 0; i < cadena.length(); i++) {
			if (i == posicion) {
				cad += aux[i] + "" + chr;
			} else {
				cad += aux[i];
			}
		}

		// A position at or past the end appends the character.
		if (posicion >= cadena.length()) {
			cad += chr;
		}

		return cad;
	}
}
