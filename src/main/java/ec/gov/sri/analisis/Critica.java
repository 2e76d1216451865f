package ec.gov.sri.analisis;

/**
 * Hallazgo de una validacion
 * 
 */
public class Critica {

	private final String descripcion;
	private final Severidad severidad;

	/**
	 * @param descripcion
	 *            Descripcion que se muestra al usuario
	 * @param severidad
	 *            Severidad, puede ser null
	 */
	public Critica(String descripcion, Severidad severidad) {
		this.descripcion = descripcion;
		this.severidad = severidad;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public Severidad getSeveridad() {
		return severidad;
	}

}
