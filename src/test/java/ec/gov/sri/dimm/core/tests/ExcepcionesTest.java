/*
 * Checks that a ValidacionException is caught as a GeneralException and keeps its message and the
 * same cause instance.
 */
package ec.gov.sri.dimm.core.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Test;

import ec.gov.sri.dimm.core.excepciones.GeneralException;
import ec.gov.sri.dimm.core.excepciones.ValidacionException;

public class ExcepcionesTest {

	@Test
	public void validacionSeCapturaComoGeneralConMensajeYCausa() {
		IOException causa = new IOException();
		try {
			throw new ValidacionException("m", causa);
		} catch (GeneralException e) {
			assertEquals("m", e.getMessage());
			assertSame(causa, e.getCause());
		}
	}

}
