/*
 * Checks that UsuarioSIR.getUsuariosAPP returns only users related to circle 000 or NOC, ordered
 * by name, mapping id, name and login columns into Usuario objects.
 */
package co.com.welnetra.generalSIR.negocio.comun;

import co.com.welnetra.generalSIR.PruebaSIR;
import co.com.welnetra.generalSIR.comun.modelo.Usuario;

import java.util.List;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UsuarioSIRTest extends PruebaSIR {

    @Test
    public void usuariosDeLosCirculos000YNOCOrdenadosPorNombre() throws Exception {
        // Three users, one per circle. The user in 050 must be left out, and the 000 user with id
        // 1 comes second because ordering is by name, not id.
        ejecutar("INSERT INTO SIR_OP_USUARIO VALUES (1, 'Zoe', 'zoe', '1')",
                "INSERT INTO SIR_OP_USUARIO VALUES (2, 'Ana', 'ana', '1')",
                "INSERT INTO SIR_OP_USUARIO VALUES (3, 'Luis', 'luis', '1')",
                "INSERT INTO SIR_REL_USUARIO_CIRCULO VALUES (1, '000')",
                "INSERT INTO SIR_REL_USUARIO_CIRCULO VALUES (2, 'NOC')",
                "INSERT INTO SIR_REL_USUARIO_CIRCULO VALUES (3, '050')");
        List<Usuario> usuarios = new UsuarioSIR().getUsuariosAPP();
        assertEquals(2, usuarios.size());
        assertEquals("Ana", usuarios.get(0).getNombre());
        assertEquals("ana", usuarios.get(0).getIdUsuario());
        assertEquals(1, usuarios.get(1).getId());
    }
}
