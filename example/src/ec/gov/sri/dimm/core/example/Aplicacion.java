package ec.gov.sri.dimm.core.example;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.Severidad;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.core.DimmCoreUtilsCommon;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/**
 * Aplicación de ejemplo: inicia el workbench y, con la ventana abierta, valida la identificación
 * dada en la línea de comandos (<tipo> <numero>) como lo hacen los formularios del programa
 * 
 */
public class Aplicacion implements IApplication {

	@Override
	public Object start(IApplicationContext context) {
		final String[] args = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		final Display display = PlatformUI.createDisplay();
		try {
			PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
				@Override
				public String getInitialWindowPerspectiveId() {
					return null;
				}

				@Override
				public void postStartup() {
					display.asyncExec(() -> validar(args[args.length - 2], args[args.length - 1]));
				}
			});
			return EXIT_OK;
		} finally {
			display.dispose();
		}
	}

	/**
	 * Valida formato y dígito verificador, y despliega las críticas o el mensaje de éxito
	 */
	private static void validar(String tipo, String numero) {
		List<Critica> criticas = new ArrayList<Critica>();
		for (String error : DimmCoreUtils.validarIdentificacion(tipo, numero)) {
			criticas.add(new Critica(error, Severidad.ERROR));
		}
		if (criticas.isEmpty() && (tipo.equals("C") && !DimmCoreUtilsCommon.isValidCedula(numero)
				|| tipo.equals("R") && !DimmCoreUtilsCommon.isValidRuc(numero))) {
			criticas.add(new Critica("El dígito verificador de la identificación no es válido", Severidad.ERROR));
		}
		DimmCoreUtils.desplegarCriticasDialog(criticas, true);
	}

	@Override
	public void stop() {
	}

}
