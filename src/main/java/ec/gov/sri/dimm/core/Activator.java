package ec.gov.sri.dimm.core;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activador del plug-in: controla su ciclo de vida y da acceso al workbench
 * 
 */
public class Activator extends AbstractUIPlugin {

	/**
	 * Identificador del plug-in
	 */
	public static final String PLUGIN_ID = "ec.gov.sri.dimm.core";

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Devuelve la instancia iniciada del plug-in
	 * 
	 * @return la instancia, o null si el plug-in no está iniciado
	 */
	public static Activator getDefault() {
		return plugin;
	}

}
