package ec.gov.sri.dimm.core;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.dimm.core.internal.ExceptionDetailsErrorDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Static helpers for identification checks, feedback dialogs and key or character filters used by
 * input fields.
 */
public class DimmCoreUtils {
	
	public static final String PASAPORTE = "P";
	public static final String NUMERICO = "N";
	public static final String ALFABETICO = "A";

	
	/**
	 * Valida el formato de una identificacion RUC, Cedula o Pasaporte
	 * 
	 * @param tipoIdentificacion
	 *            Tipo de identificacion (R, C o P)
	 * @param numeroIdentificacion
	 *            Numero de identificacion
	 * @return lista de errores encontrados, vacia si la identificacion es valida
	 */
	public static List<String> validarIdentificacion(String tipoIdentificacion, String numeroIdentificacion) {

		// Only length and the RUC suffix are checked, not the digits. A null type or number, or an
		// unknown type, gives an empty list, the same as a valid identification. For example, a
		// 13-character RUC not ending in "001" yields one error.
		List<String> errores = new ArrayList<String>();

		// Validacion de Formato
		if ((tipoIdentificacion != null) && (numeroIdentificacion != null)) {
			if (tipoIdentificacion.equals("R")) {
				if (numeroIdentificacion.length() == 13) {
					if (!numeroIdentificacion.endsWith("001")) {
						errores.add("El número de Identificación no es un RUC válido");
					}
				} else {
					errores.add("El número de Identificación debe tener 13 dígitos");
				}
			}
			if (tipoIdentificacion.equals("C")) {
				if (numeroIdentificacion.length() != 10) {
					errores.add("El número de Identificación debe tener 10 dígitos");
				}
			}
			if (tipoIdentificacion.equals("P")) {
				// A passport needs 1 to 13 characters, so an empty string is rejected.
				if (numeroIdentificacion.length() < 1 || numeroIdentificacion.length() > 13) {
					errores.add("El número de Identificación debe tener máximo 13 dígitos");
				}
			}

		}
		return errores;
	}

	/**
	 * With an empty collection this overload shows nothing.
	 */
	public static void desplegarCriticasDialog(Collection<Critica> criticas) {
		desplegarCriticasDialog(criticas, false);
	}

	/**
	 * Despliega las críticas ocurridas durante el procesamiento
	 * 
	 * @param criticas
	 *            Colección de críticas
	 */
	public static void desplegarCriticasDialog(Collection<Critica> criticas, boolean showInformation) {
		// criticas must not be null. Any non-empty collection is shown as errors, whatever the
		// severity of each entry.
		if (!criticas.isEmpty()) {
			desplegarCriticasDialogError(criticas);
		} else {
			if (showInformation) {
				desplegarCriticasDialogSinErrores(criticas);
			}
		}
	}

	/**
	 * Despliega una colección de críticas como errores
	 * 
	 * @param criticas
	 *            Colección
	 */
	private static void desplegarCriticasDialogError(Collection<Critica> criticas) {
		// Needs an active workbench window and must run on the UI thread.
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();

		if (criticas.size() > 0) {
			String razon = String.valueOf(criticas.size()) + " error(es) detectado(s):";
			// The header counts the entries and each child is numbered from 1. Three críticas give
			// "3 error(es) detectado(s):" followed by "1: …", "2: …", "3: …".
			MultiStatus statusList = new MultiStatus("ec.gov.sri.dimm.core", IStatus.ERROR, razon, null);

			int idx = 1;
			for (Critica c : criticas) {
				IStatus status = new Status(IStatus.ERROR, "org.alloy", IStatus.OK,
						String.valueOf(idx) + ": " + c.getDescripcion(), null);
				statusList.add(status);

				idx++;
			}
			ErrorDialog.openError(shell, "Validación Formulario",
					"Se detectaron errores al momento de validar el documento", statusList);
		}

	}

	/**
	 * Despliega las críticas tipo ADVERTENCIA
	 * 
	 * @param criticas
	 */
	public static void desplegarCriticasDialogAdvertencia(Collection<Critica> criticas) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();

		if (criticas.size() > 0) {
			String razon = String.valueOf(criticas.size()) + " advertencia(s) detectado(s):";
			// The WARNING severity of the MultiStatus, not the method used to open it, marks these
			// entries as warnings.
			MultiStatus statusList = new MultiStatus("ec.gov.sri.dimm.core", IStatus.WARNING, razon, null);

			int idx = 1;
			for (Critica c : criticas) {
				IStatus status = new Status(IStatus.WARNING, "org.alloy", IStatus.OK,
						String.valueOf(idx) + ": " + c.getDescripcion(), null);
				statusList.add(status);

				idx++;
			}
			ErrorDialog.openError(shell, "Validación Formulario",
					"Se detectaron errores al momento de validar el documento", statusList);
		}

	}

	/**
	 * Despliega un mensaje indicando que la validación fue exitosa
	 * 
	 * @param criticas
	 *            Colección
	 */
	private static void desplegarCriticasDialogSinErrores(Collection<Critica> criticas) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		MessageDialog.openInformation(shell, "Resultado validación", "El archivo fue validado con éxito.");
	}

	/**
	 * Despliega una colección de errores
	 * 
	 * @param errores
	 *            Colección de erroes
	 */
	public static void desplegarError(List<String> errores) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();

		// An empty list opens no dialog.
		if (errores.size() > 0) {
			String razon = String.valueOf(errores.size()) + " error(es) detectado(s):";
			MultiStatus statusList = new MultiStatus("ec.gov.sri.dimm.core", IStatus.ERROR, razon, null);

			int cont = 1;
			for (String e : errores) {
				IStatus status = new Status(IStatus.ERROR, "org.alloy", IStatus.OK,
						String.valueOf(cont) + ": " + e, null);
				statusList.add(status);

				cont++;
			}
			ErrorDialog.openError(shell, "Error",
					"Se encontraron errores al realizar la acción solicitada", statusList);
		}

	}
	
	/**
	 * Despliega una colección de advertencias
	 * 
	 * @param advertencias
	 *            Colección de advertencias
	 */
	public static void desplegarAdvertencias(List<String> advertencias) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();

		if (advertencias.size() > 0) {
			String razon = String.valueOf(advertencias.size()) + " advertencia(s) detectada(s):";
			MultiStatus statusList = new MultiStatus("ec.gov.sri.dimm.core", IStatus.WARNING, razon, null);

			int cont = 1;
			for (String e : advertencias) {
				IStatus status = new Status(IStatus.WARNING, "org.alloy", IStatus.OK,
						String.valueOf(cont) + ": " + e, null);
				statusList.add(status);

				cont++;
			}
			ErrorDialog.openError(shell, "Advertencia",
					"Se encontraron advertencias al realizar la acción solicitada", statusList);
		}

	}

	public static void desplegarError(String accion, Throwable ex) {
		Shell shell = Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		// The exception is attached to the status so the details dialog can show it. The message
		// shown is the exception's own message.
		IStatus status = new Status(IStatus.ERROR, "ec.gov.sri.dimm.core", IStatus.OK, ex.getMessage(), ex);

		ExceptionDetailsErrorDialog.openError(shell, "Error", "Se encontraron errores al realizar la acción solicitada",
				status);
	}

	
	/**
	 * Matched by exact equality only, so a key code combined with modifier bits does not match.
	 * The array is public and mutable, and changing it changes isFunctionKey.
	 */
	public static int[] FUNCTION_KEYS = { SWT.CTRL,
			SWT.ESC,
			SWT.SHIFT,
			SWT.TAB,
			SWT.ARROW_DOWN,
			SWT.ARROW_UP,
			SWT.ARROW_LEFT,
			SWT.ARROW_RIGHT,
			SWT.END,
			SWT.HOME,
			SWT.DEL,
			SWT.ALT,
			SWT.INSERT,
			SWT.BS,
			SWT.KEYPAD_0,
			SWT.KEYPAD_1,
			SWT.KEYPAD_2,
			SWT.KEYPAD_3,
			SWT.KEYPAD_4,
			SWT.KEYPAD_5,
			SWT.KEYPAD_6,
			SWT.KEYPAD_7,
			SWT.KEYPAD_8,
			SWT.KEYPAD_9, };

	/**
	 * Indica si la tecla presionada es una tecla de función
	 * 
	 * @param key
	 * @return
	 */
	public static boolean isFunctionKey(int key) {
		boolean ok = false;
		for (int i = 0; i < FUNCTION_KEYS.length; i++) {
			if (key == FUNCTION_KEYS[i]) {
				ok = true;
				break;
			}
		}
		return ok;
	}
	
	
	/**
	 * These strings act as sets of allowed characters and include Ñ and ñ. ALPHABETICALS also
	 * allows digits, dot, comma and space.
	 */
	public static String ALPHABETICALS="1234567890ABCDEFGHIJKLMNÑOPQRSTUVWXYZabcdefghijklmnñopqrstuvwxyz., ";
	public static String NUMERICS="01234567890.";
	public static String PASAPORT="0123456789ABCDEFGHIJKLMNÑOPQRSTUVWXYZabcdefgjhijklmnñopqrstuvwxyz";
	
	/**
	 * Indica si el carácter ingresado es un carácter numerico o no 
	 * @param chr Caracter
	 * @return 
	 */
	public static boolean isNumeric(char chr) {
		// Character.isDigit also accepts non-ASCII Unicode digits, which NUMERICS does not list.
		return (Character.isDigit(chr));
	}


	/**
	 * Indica si el carácter ingresado es un carácter alfabético o no 
	 * @param chr Caracter 
	 * @return 
	 */
	public static boolean isAlphabetical(char chr) {
		if (ALPHABETICALS.indexOf(String.valueOf(chr))!=-1){
			return true;
		}		
		return false;
	}
	
	/**
	 * Indica si el carácter ingresado es válido para un pasaporte o no 
	 * @param chr Caracter 
	 * @return 
	 */
	public static boolean isPasaport(char chr) {
		if (PASAPORT.indexOf(String.valueOf(chr))!=-1){
			return true;
		}		
		return false;
	}
	
	/**
	 * Indica si el carácter ingresado es un dígito o el separador decimal 
	 * @param chr Caracter
	 * @return 
	 */
	public static boolean isDecimal(char chr) {
		// Checks a single character, so how many dots a value holds is not limited here.
		if (NUMERICS.indexOf(String.valueOf(chr))!=-1){
			return true;
		}		
		return false;
	}

}
