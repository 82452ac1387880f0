/*
 * Serializable value holder for one application user, carrying a numeric id, a display name and a
 * login identifier, each read and written through plain getters and setters with no checks or
 * defaults.
 */
package co.com.welnetra.generalSIR.comun.modelo;

import java.io.Serializable;

/**
 * Usuario de aplicacion leido por UsuarioSIRDAO.getUsuariosAPP.
 */
public class Usuario implements Serializable {

    private int id;
    private String nombre;
    private String idUsuario;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }
}
