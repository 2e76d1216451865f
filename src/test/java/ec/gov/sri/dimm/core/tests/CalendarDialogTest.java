/*
 * Drives the calendar dialog against a text field: a timer presses the dialog's buttons while it
 * is open, then the test reads back what the field holds.
 */
package ec.gov.sri.dimm.core.tests;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

import ec.gov.sri.dimm.core.CalendarDialog;

public class CalendarDialogTest {

	@Test
	public void abreEnLaFechaDelTextoYOkLaEscribe() {
		assertEquals("05/03/2024", elegir("05/03/2024"));
		// A field holding the placeholder DD/MM/YYYY is expected to come back with today's date in
		// the dd/MM/yyyy pattern.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), elegir("DD/MM/YYYY"));
	}

	private static String elegir(String fecha) {
		Text texto = new Text(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.NONE);
		texto.setText(fecha);
		// open blocks in its modal loop, so this timer fires 500 ms later inside that loop and
		// sends Selection to each Button child of the shell titled Calendario.
		Display.getCurrent().timerExec(500, () -> {
			for (Shell shell : Display.getCurrent().getShells()) {
				if ("Calendario".equals(shell.getText())) {
					for (Control control : shell.getChildren()) {
						if (control instanceof Button) {
							control.notifyListeners(SWT.Selection, new Event());
						}
					}
				}
			}
		});
		new CalendarDialog(texto.getShell()).open(texto);
		fecha = texto.getText();
		texto.dispose();
		return fecha;
	}

}
