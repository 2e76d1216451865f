package ec.gov.sri.dimm.core.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialogo de error cuyos detalles muestran la excepcion del estado con su traza, para que el
 * usuario pueda reportarla
 * 
 */
public class ExceptionDetailsErrorDialog extends ErrorDialog {

	private final IStatus status;

	public ExceptionDetailsErrorDialog(Shell parentShell, String dialogTitle, String message, IStatus status,
			int displayMask) {
		super(parentShell, dialogTitle, message, status, displayMask);
		this.status = status;
	}

	/**
	 * Abre el dialogo modal sobre la ventana dada
	 * 
	 * @return el codigo de retorno del dialogo
	 */
	public static int openError(Shell parent, String title, String message, IStatus status) {
		return new ExceptionDetailsErrorDialog(parent, title, message, status,
				IStatus.OK | IStatus.INFO | IStatus.WARNING | IStatus.ERROR).open();
	}

	/**
	 * Agrega a la lista de detalles la traza de la excepcion
	 */
	@Override
	protected List createDropDownList(Composite parent) {
		List lista = super.createDropDownList(parent);
		if (status.getException() != null) {
			StringWriter traza = new StringWriter();
			status.getException().printStackTrace(new PrintWriter(traza));
			for (String linea : traza.toString().split("\\R")) {
				lista.add(linea);
			}
		}
		return lista;
	}

}
