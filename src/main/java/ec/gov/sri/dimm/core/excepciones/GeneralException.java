package ec.gov.sri.dimm.core.excepciones;

/**
 * Excepcion general de la aplicacion, padre de las demas excepciones.
 * 
 */
public class GeneralException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Construye una excepcion con el mensaje especificado.
	 * 
	 * @param message
	 *            Mensaje.
	 */
	public GeneralException(String message) {
		super(message);
	}

	/**
	 * Construye una excepcion con la causa especificada.
	 * 
	 * @param cause
	 *            Excepcion anterior.
	 */
	public GeneralException(Throwable cause) {
		super(cause);
	}

	/**
	 * Construye una excepcion con el mensaje y causa especificadas.
	 * 
	 * @param message
	 *            Mensaje.
	 * @param cause
	 *            Excepcion anterior.
	 */
	public GeneralException(String message, Throwable cause) {
		super(message, cause);
	}

}
