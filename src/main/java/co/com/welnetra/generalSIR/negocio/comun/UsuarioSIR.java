package co.com.welnetra.generalSIR.negocio.comun;

import co.com.welnetra.generalSIR.comun.GeneralSIRException;
import co.com.welnetra.generalSIR.comun.modelo.Usuario;
import co.com.welnetra.generalSIR.dao.UsuarioSIRDAO;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UsuarioSIR {
    
    public UsuarioSIR(){}
    
    /**
     * Every exception, including GeneralSIRException, is logged and swallowed here, so a failure
     * returns null even though the exception is declared.
     */
    public List<Usuario> getUsuariosAPP() throws GeneralSIRException {    
        
        try {
            UsuarioSIRDAO usuarioSIRDAO = new UsuarioSIRDAO();
            
            return usuarioSIRDAO.getUsuariosAPP();
        } catch (Exception ex) {
            Logger.getLogger(UsuarioSIR.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }
    
    /**
     * Manual entry point. It prints the user count from getUsuariosAPP.
     */
    public static void main(String[] args) {
        try {
            UsuarioSIR usuarioSIR = new UsuarioSIR();
            List<Usuario> usuariosAPP = usuarioSIR.getUsuariosAPP();
            
            System.out.println("usuariosAPP: " + usuariosAPP.size());
        } catch (GeneralSIRException ex) {
            Logger.getLogger(UsuarioSIR.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
}
