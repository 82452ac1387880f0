/*
 * Carries one row per folio of a turno, as built by CertificadosSIRDAO.getCertificadoInfo, with an
 * empty constructor plus setters or a full constructor.
 */
package co.com.welnetra.generalSIR.comun.modelo;

import java.io.Serializable;
import java.util.Date;

public class Certificado implements Serializable {

    private String matricula;
    /**
     * Filled from the NUMERO_ANOTACIONES column, so it holds how many anotaciones the matricula
     * has; e.g. three anotaciones give 3.
     */
    private int lastIdAnotacion;
    private Date fechaCreacionTurno;
    /**
     * Holds the turno's TRNO_ID_WORKFLOW value, the same one used to look the rows up.
     */
    private String turno;

    public Certificado(String matricula, int lastIdAnotacion, Date fechaCreacionTurno, String turno) {
        this.matricula = matricula;
        this.lastIdAnotacion = lastIdAnotacion;
        this.fechaCreacionTurno = fechaCreacionTurno;
        this.turno = turno;
    }

    public Certificado() {
    }

    public Date getFechaCreacionTurno() {
        return fechaCreacionTurno;
    }

    public void setFechaCreacionTurno(Date fechaCreacionTurno) {
        this.fechaCreacionTurno = fechaCreacionTurno;
    }

    public int getLastIdAnotacion() {
        return lastIdAnotacion;
    }

    public void setLastIdAnotacion(int lastIdAnotacion) {
        this.lastIdAnotacion = lastIdAnotacion;
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    public String getTurno() {
        return turno;
    }

    public void setTurno(String turno) {
        this.turno = turno;
    }
}
