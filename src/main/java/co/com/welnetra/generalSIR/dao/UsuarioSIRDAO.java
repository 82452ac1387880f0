/*
 * Reads the users linked to circle '000' or 'NOC', maps each row to a Usuario with numeric id,
 * display name and login name, and returns them sorted by name.
 */
package co.com.welnetra.generalSIR.dao;

import co.com.welnetra.generalSIR.comun.modelo.Usuario;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UsuarioSIRDAO extends FabricaDAO {
    
    public UsuarioSIRDAO() {
        super();
    }
    
    public List<Usuario> getUsuariosAPP() throws Exception {
        
        PreparedStatement pstm = null;
        ResultSet rs = null;
        List<Usuario> usuarios = new ArrayList<Usuario>();
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select usu.ID_USUARIO, usu.SRIO_NOMBRE, usu.SRIO_NOMBRE_DE_USUARIO ");
            // The inner join yields one row per matching circle link, so a user linked to both
            // circles appears twice.
            sql.append(" from sir.sir_op_usuario usu inner join SIR_REL_USUARIO_CIRCULO uc on USU.ID_USUARIO = UC.ID_USUARIO ");
            sql.append(" WHERE UC.ID_CIRCULO IN ('000','NOC') ");
            sql.append(" ORDER by usu.SRIO_NOMBRE");
            pstm = this.conexionBaseDatos.prepareStatement(sql.toString());
            rs = pstm.executeQuery();
            while (rs.next()) {
                Usuario usuarioSIR = new Usuario();
                usuarioSIR.setId(rs.getInt("ID_USUARIO"));
                usuarioSIR.setNombre(rs.getString("SRIO_NOMBRE"));
                usuarioSIR.setIdUsuario(rs.getString("SRIO_NOMBRE_DE_USUARIO"));
                usuarios.add(usuarioSIR);                
            }
        } catch (SQLException ex) {
            Logger.getLogger(UsuarioSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
            // The SQLException is logged, then rethrown as a plain Exception carrying only its
            // message; callers cannot catch it by type or read its cause.
            throw new Exception(ex.getMessage());
        } catch (Exception ex ){
            Logger.getLogger(UsuarioSIRDAO.class.getName()).log(Level.SEVERE, null, ex);
            throw ex;
        } finally{
            this.cerrarConexion(null, pstm, rs);
        }
        return usuarios;
    }
    
    
}
