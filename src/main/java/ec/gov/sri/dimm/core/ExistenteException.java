package ec.gov.sri.dimm.core;

/**
 * Excepcion que indica que un objeto ya existe.
 * 
 */
public class ExistenteException extends Exception {

	/**
	 * Fixed so that serialized instances stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor de clase vacio.
	 */
	public ExistenteException() {
	}

	/**
	 * Construye una excepcion con el mensaje especificado.
	 * 
	 * @param message
	 *            Mensaje.
	 */
	public ExistenteException(String message) {
		super(message);
	}

	/**
	 * Construye una excepcion con la causa especificada.
	 * 
	 * @param cause
	 *            Excepcion anterior.
	 */
	public ExistenteException(Throwable cause) {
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
	public ExistenteException(String message, Throwable cause) {
		// Checked exception: callers must catch or declare it. Every constructor only passes its
		// arguments to Exception.
		super(message, cause);
	}

}
