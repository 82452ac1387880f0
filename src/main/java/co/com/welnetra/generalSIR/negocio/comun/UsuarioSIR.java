/*
 * Business-layer access to the application's user list. It delegates to UsuarioSIRDAO and turns
 * any failure into a GeneralSIRException that keeps the original cause. main runs the lookup once
 * and prints how many users came back.
 */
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
     * Any failure is logged and reaches the caller as a GeneralSIRException.
     */
    public List<Usuario> getUsuariosAPP() throws GeneralSIRException {    
        
        try {
            // A new DAO is built on each call. Because it is built inside the try, a failure while
            // creating it is wrapped the same way as a failed query.
            UsuarioSIRDAO usuarioSIRDAO = new UsuarioSIRDAO();
            
            return usuarioSIRDAO.getUsuariosAPP();
        } catch (Exception ex) {
            Logger.getLogger(UsuarioSIR.class.getName()).log(Level.SEVERE, null, ex);
            throw new GeneralSIRException("Ocurrio un error al consultar los usuarios de la aplicacion", ex);
        }
    }
    
    public static void main(String[] args) {
        try {
            UsuarioSIR usuarioSIR = new UsuarioSIR();
            List<Usuario> usuariosAPP = usuarioSIR.getUsuariosAPP();
            
            System.out.println("usuariosAPP: " + usuariosAPP.size());
        } catch (GeneralSIRException ex) {
            // main only logs a failure, so a failed lookup prints no count.
            Logger.getLogger(UsuarioSIR.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
}
