/*
 * Declares a validation-failure exception whose three constructors pass a message, a cause, or
 * both to GeneralException.
 */
package ec.gov.sri.dimm.core.excepciones;

public class ValidacionException extends GeneralException {

    public ValidacionException(String msg) {
        super(msg);
    }

    public ValidacionException(Throwable th) {
        super(th);
    }

    public ValidacionException(String msg, Throwable th) {
        super(msg, th);
    }

}
