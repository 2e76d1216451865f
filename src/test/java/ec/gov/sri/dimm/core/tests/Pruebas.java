/*
 * Runs as an Eclipse application: it brings up the workbench, then from postStartup queues a JUnit
 * run on the UI thread so tests can create widgets and use Display.getCurrent. The run's Result is
 * kept in a field that start reads after the workbench loop ends; closing the workbench in finally
 * is what lets that loop end.
 */
package ec.gov.sri.dimm.core.tests;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Aplicación que inicia el workbench y corre en el hilo de la interfaz las clases *Test de este
 * bundle. Imprime el resultado de JUnit y, como última línea, "N passed, N failed"; sale con 0
 * solo si el workbench arrancó y todas pasaron
 * 
 */
public class Pruebas implements IApplication {

	private Result resultado;

	@Override
	public Object start(IApplicationContext context) {
		final Display display = PlatformUI.createDisplay();
		PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
			@Override
			public String getInitialWindowPerspectiveId() {
				return null;
			}

			@Override
			public void postStartup() {
				display.asyncExec(() -> {
					try {
						JUnitCore junit = new JUnitCore();
						junit.addListener(new TextListener(System.out));
						resultado = junit.run(clasesDePrueba());
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} finally {
						getWorkbenchConfigurer().getWorkbench().close();
					}
				});
			}
		});
		display.dispose();
		// A null result, from a class that failed to load or a run that never started, counts as
		// one failure and zero passed, giving exit code 1.
		int fallidas = resultado == null ? 1 : resultado.getFailureCount();
		System.out.println((resultado == null ? 0 : resultado.getRunCount() - fallidas) + " passed, " + fallidas
				+ " failed");
		return fallidas == 0 ? EXIT_OK : Integer.valueOf(1);
	}

	private Class<?>[] clasesDePrueba() throws ClassNotFoundException {
		Bundle bundle = FrameworkUtil.getBundle(getClass());
		List<Class<?>> clases = new ArrayList<Class<?>>();
		Enumeration<URL> entradas = bundle.findEntries("ec", "*Test.class", true);
		while (entradas.hasMoreElements()) {
			String ruta = entradas.nextElement().getPath();
			// A path such as /ec/gov/x/FooTest.class loses its leading slash and the six
			// characters of .class, then slashes become dots: ec.gov.x.FooTest.
			clases.add(bundle.loadClass(ruta.substring(1, ruta.length() - 6).replace('/', '.')));
		}
		return clases.toArray(new Class<?>[0]);
	}

	@Override
	public void stop() {
	}

}
