/*
 * Checks that the started plug-in reaches a workbench whose active window has a visible shell.
 */
package ec.gov.sri.dimm.core.tests;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ec.gov.sri.dimm.core.Activator;

public class ActivatorTest {

	@Test
	public void elPluginIniciadoDaLaVentanaAbiertaDelWorkbench() {
		assertTrue(Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell().isVisible());
	}

}
