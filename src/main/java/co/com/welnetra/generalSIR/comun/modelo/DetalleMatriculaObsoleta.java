package co.com.welnetra.generalSIR.comun.modelo;

import java.io.Serializable;

/**
 * Detalle de una matricula marcada como obsoleta.
 */
public class DetalleMatriculaObsoleta implements Serializable {

    /**
     * Fields are package-private, so classes in this package can change them without the setters.
     */
    Long Id;
    Long numeroMatricula;
    String razon;
    String estadoMatricula;
    String vigenciaMatricula;
    String turno;
    String estadoTurno;
    /**
     * The date is kept as the text read from the result set, not as a Date, so no parsing or time
     * zone conversion happens here.
     */
    String Fecha;

    /**
     * Contructor por defecto
     */
    public DetalleMatriculaObsoleta() {
    }

    /**
     * Constructor
     *
     * @param Id
     * @param numeroMatricula
     */
    public DetalleMatriculaObsoleta(final Long Id, final Long numeroMatricula) {
        // The remaining fields stay null. This is for cases that know only the id and the number.
        this.Id = Id;
        this.numeroMatricula = numeroMatricula;
    }

    /**
     * Constructor con todos los parametros
     *
     * @param Id
     * @param numeroMatricula
     * @param razon
     * @param estadoMatricula
     * @param vigenciaMatricula
     * @param turno
     * @param estadoTurno
     * @param Fecha
     */
    public DetalleMatriculaObsoleta(final Long Id, final Long numeroMatricula, final String razon, final String estadoMatricula, final String vigenciaMatricula, final String turno, final String estadoTurno, final String Fecha) {
        // Argument order matches the column order of the obsoleto detail query. Reordering either
        // one breaks the mapping.
        this.Id = Id;
        this.numeroMatricula = numeroMatricula;
        this.razon = razon;
        this.estadoMatricula = estadoMatricula;
        this.vigenciaMatricula = vigenciaMatricula;
        this.turno = turno;
        this.estadoTurno = estadoTurno;
        this.Fecha = Fecha;
    }

    /**
     * @return the Fecha
     */
    public String getFecha() {
        return Fecha;
    }

    /**
     * @param Fecha the Fecha to set
     */
    public void setFecha(final String Fecha) {
        this.Fecha = Fecha;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return Id;
    }

    /**
     * @param id the id to set
     */
    public void setId(final Long id) {
        // Writes the capitalized field Id. The getter and setter use lowercase names, but the
        // field does not.
        this.Id = id;
    }

    /**
     * @return the estadoMatricula
     */
    public String getEstadoMatricula() {
        return estadoMatricula;
    }

    /**
     * @param estadoMatricula the estadoMatricula to set
     */
    public void setEstadoMatricula(final String estadoMatricula) {
        this.estadoMatricula = estadoMatricula;
    }

    /**
     * @return the estadoTurno
     */
    public String getEstadoTurno() {
        return estadoTurno;
    }

    /**
     * @param estadoTurno the estadoTurno to set
     */
    public void setEstadoTurno(final String estadoTurno) {
        this.estadoTurno = estadoTurno;
    }

    /**
     * @return the numeroMatricula
     */
    public Long getNumeroMatricula() {
        return numeroMatricula;
    }

    /**
     * @param numeroMatricula the numeroMatricula to set
     */
    public void setNumeroMatricula(final Long numeroMatricula) {
        this.numeroMatricula = numeroMatricula;
    }

    /**
     * @return the razon
     */
    public String getRazon() {
        return razon;
    }

    /**
     * @param razon the razon to set
     */
    public void setRazon(final String razon) {
        this.razon = razon;
    }

    /**
     * @return the turno
     */
    public String getTurno() {
        return turno;
    }

    /**
     * @param turno the turno to set
     */
    public void setTurno(final String turno) {
        this.turno = turno;
    }

    /**
     * @return the vigenciaMatricula
     */
    public String getVigenciaMatricula() {
        return vigenciaMatricula;
    }

    /**
     * @param vigenciaMatricula the vigenciaMatricula to set
     */
    public void setVigenciaMatricula(final String vigenciaMatricula) {
        this.vigenciaMatricula = vigenciaMatricula;
    }
}
