package ec.gov.sri.anexo.validacion.global;

/**
 * Validaciones comunes a los anexos
 * 
 */
public class ValidacionesGlobales {

	private static final int[] COEFICIENTES_CEDULA = { 2, 1, 2, 1, 2, 1, 2, 1, 2 };
	private static final int[] COEFICIENTES_PUBLICA = { 3, 2, 7, 6, 5, 4, 3, 2 };
	private static final int[] COEFICIENTES_PRIVADA = { 4, 3, 2, 7, 6, 5, 4, 3, 2 };

	/**
	 * Valida el digito verificador de una cedula o RUC
	 * 
	 * @param tipo
	 *            'C' cedula, 'R' RUC
	 * @param numero
	 *            Numero de identificacion
	 * @return true si la identificacion es valida
	 */
	public static boolean validaIdentificacion(char tipo, String numero) {
		if (numero == null || !numero.matches("[0-9]+")
				|| numero.length() != (tipo == 'C' ? 10 : tipo == 'R' ? 13 : -1)) {
			return false;
		}
		int provincia = Integer.parseInt(numero.substring(0, 2));
		if ((provincia < 1 || provincia > 24) && provincia != 30) {
			return false;
		}
		char tercero = numero.charAt(2);
		if (tipo == 'C') {
			if (tercero >= '6') {
				return false;
			}
			int suma = 0;
			for (int i = 0; i < COEFICIENTES_CEDULA.length; i++) {
				int producto = digito(numero, i) * COEFICIENTES_CEDULA[i];
				suma += producto > 9 ? producto - 9 : producto;
			}
			return digito(numero, 9) == (10 - suma % 10) % 10;
		}
		switch (tercero) {
		case '6':
			return modulo11(numero, COEFICIENTES_PUBLICA) == digito(numero, 8) && !numero.endsWith("0000");
		case '9':
			return modulo11(numero, COEFICIENTES_PRIVADA) == digito(numero, 9) && !numero.endsWith("000");
		case '7':
		case '8':
			return false;
		default:
			// Persona natural: los diez primeros digitos son su cedula
			return validaIdentificacion('C', numero.substring(0, 10)) && !numero.endsWith("000");
		}
	}

	private static int digito(String numero, int posicion) {
		return numero.charAt(posicion) - '0';
	}

	private static int modulo11(String numero, int[] coeficientes) {
		int suma = 0;
		for (int i = 0; i < coeficientes.length; i++) {
			suma += digito(numero, i) * coeficientes[i];
		}
		int residuo = suma % 11;
		return residuo == 0 ? 0 : 11 - residuo;
	}

}
