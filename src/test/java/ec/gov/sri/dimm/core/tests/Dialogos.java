package ec.gov.sri.dimm.core.tests;

import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Corre una acción que puede abrir un diálogo modal y devuelve el título, los textos, el icono
 * ([error] o [advertencia]) y los detalles del diálogo, que luego cierra; "" si no se abrió ninguno
 */
class Dialogos {

	static String leer(Runnable accion) {
		final Display display = Display.getCurrent();
		final StringBuilder textos = new StringBuilder();
		Runnable lector = () -> {
			for (Shell shell : display.getShells()) {
				if (shell.getParent() != null && shell.isVisible()) {
					textos.append(shell.getText()).append('\n');
					recorrer(shell, null);
					recorrer(shell, textos);
					shell.close();
				}
			}
		};
		display.timerExec(500, lector);
		accion.run();
		display.timerExec(-1, lector);
		return textos.toString();
	}

	static void contiene(String dialogo, String... textos) {
		for (String texto : textos) {
			assertTrue(dialogo, dialogo.contains(texto));
		}
	}

	/**
	 * Sin textos, pulsa el botón de detalles; con textos, los lee
	 */
	private static void recorrer(Control control, StringBuilder textos) {
		Display display = control.getDisplay();
		if (textos == null && control instanceof Button
				&& IDialogConstants.SHOW_DETAILS_LABEL.equals(((Button) control).getText())) {
			control.notifyListeners(SWT.Selection, new Event());
		} else if (textos != null && control instanceof Label) {
			Image icono = ((Label) control).getImage();
			textos.append(icono == display.getSystemImage(SWT.ICON_ERROR) ? "[error]"
					: icono == display.getSystemImage(SWT.ICON_WARNING) ? "[advertencia]"
							: ((Label) control).getText()).append('\n');
		} else if (textos != null && control instanceof List) {
			textos.append(String.join("\n", ((List) control).getItems())).append('\n');
		} else if (control instanceof Composite) {
			for (Control hijo : ((Composite) control).getChildren()) {
				recorrer(hijo, textos);
			}
		}
	}

}
