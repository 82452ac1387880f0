/*
 * Tests that ValidacionImprimibleSIR picks the printable version whose date range covers a given
 * moment. Both boundary days are included, and a moment outside every range gives null.
 */
package co.com.welnetra.generalSIR.negocio.validaciones;

import co.com.welnetra.generalSIR.PruebaSIR;

import java.sql.Timestamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ValidacionImprimibleSIRTest extends PruebaSIR {

    @Test
    public void versionVigenteEnLaFechaIncluyendoLosLimites() throws Exception {
        // NotaV1 covers 2020 to 2022 and NotaV2 starts on the next day.
        ejecutar("INSERT INTO SIR_OP_VERSION_IMPRIMIBLE VALUES ('NOTA_DEVOLUTIVA', 'NotaV1', DATE '2020-01-01', DATE '2022-12-31')",
                "INSERT INTO SIR_OP_VERSION_IMPRIMIBLE VALUES ('NOTA_DEVOLUTIVA', 'NotaV2', DATE '2023-01-01', DATE '2099-12-31')");
        ValidacionImprimibleSIR validacion = new ValidacionImprimibleSIR();
        // 18:30 on the last day of NotaV1 still selects it, so the end date covers that whole day,
        // not just its midnight.
        assertEquals("NotaV1", validacion.buscarVersionImprimible("NOTA_DEVOLUTIVA", Timestamp.valueOf("2022-12-31 18:30:00")));
        assertEquals("NotaV2", validacion.buscarVersionImprimible("NOTA_DEVOLUTIVA", Timestamp.valueOf("2023-01-01 00:00:00")));
        // A date before every range returns null rather than throwing.
        assertNull(validacion.buscarVersionImprimible("NOTA_DEVOLUTIVA", Timestamp.valueOf("2019-05-05 00:00:00")));
    }
}
