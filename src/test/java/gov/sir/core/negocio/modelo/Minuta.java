package gov.sir.core.negocio.modelo;

/** Bean del llamador, solo con las propiedades que fijan las pruebas. */
public class Minuta {
    private String comentario;

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }
}
