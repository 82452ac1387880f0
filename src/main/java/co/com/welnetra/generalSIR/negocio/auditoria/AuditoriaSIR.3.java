package co.com.welnetra.generalSIR.negocio.auditoria;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Compares two objects through their getters and records the differences in a map.
 */
public class AuditoriaSIR {
/**
 * Raw map kept across calls on this instance. Entries from an earlier call stay until a later call
 * overwrites them, and a null value marks an attribute as unchanged.
 */
private Map atributos = new HashMap();
	/**
	 * Walks the setters, reads the matching getter on both objects and records each known
	 * attribute in atributos. The attribute name is the setter name minus its first three
	 * characters, upper-cased, and is compared with upper-cased literals. For example,
	 * setOrdenLPAD gives ORDENLPAD, which matches "ordenLPAD". A method name shorter than three
	 * characters makes substring throw. Reflection exceptions leave the method unchanged. Returns
	 * how many attributes differ when both objects are present.
	 */
	private int setMapFromAnotacion(Object solicitudFolio,
			Object solicitudFolio2, List setters) throws Exception {

		Method setter;
		Object propiedadActual, propiedadActual2;
		Method getterActual;
		int count = 0;
		Iterator i = setters.iterator();

		while (i.hasNext()) {
			setter = (Method) i.next();

			if (solicitudFolio != null) {
				// The getter is resolved against the first object when present. Invoking it on the
				// second object requires that object to be an instance of the same declaring
				// class.
				getterActual = getGetterMethod(solicitudFolio, setter);
			} else {
				getterActual = getGetterMethod(solicitudFolio2, setter);
			}

			// A setter with no matching getter is skipped without touching the map.
			if (getterActual == null)
				continue;

			// With no first object, the getter is invoked on the second object. Both variables
			// then hold the second object's value, and the one-sided branches read
			// propiedadActual2.
			if (solicitudFolio == null)
				propiedadActual = getterActual.invoke(solicitudFolio2);
			else
				propiedadActual = getterActual.invoke(solicitudFolio);
			// Only the first object's value decides whether an attribute is handled. If it is null
			// or a List, the attribute is skipped and nothing is written for it, whatever the
			// second object holds.
			if (solicitudFolio2 != null) {
				propiedadActual2 = getterActual.invoke(solicitudFolio2);
			} else {
				propiedadActual2 = null;
			}

			// If getter returns an object list, none of this will be
			// conditionally executed
			if (!(propiedadActual instanceof List) && propiedadActual != null) {
				// take the setter method name to get the attribute name
				// IE: setDocumento -> DOCUMENTO
				String atributo = setter.getName().substring(3,setter.getName().length()).toUpperCase();

				// handling for different cases where the setter is not the
				// identifier but a object from which that id is needed

				if (atributo.equals("usuarioCreacion".toUpperCase())) {
					// The nested object is reduced to its id through a no-argument getter looked
					// up by name. A class without that getter makes getMethod throw
					// NoSuchMethodException.
					Method getMatricula = null;
					getMatricula = propiedadActual.getClass().getMethod("getIdUsuario",
									new Class[] {});

					// Key rule for every attribute below: the first object's value goes under the
					// _NEW key and the second's under the plain key. When only one object is
					// present, only that side's key is written and the count is not increased.
					if (solicitudFolio != null && solicitudFolio2 == null) {
						Object idUsuario = getMatricula.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_USUARIO_NEW", idUsuario);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						Object idUsuario = getMatricula.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_USUARIO", idUsuario);
					} else {
						// The nested getter was looked up on the first value's class. The second
						// value must therefore be non-null and an instance of that class, or
						// Method.invoke throws.
						Object idUsuario = getMatricula.invoke(
								propiedadActual, new Object[] {});
						Object idUsuario2 = getMatricula.invoke(
								propiedadActual2, new Object[] {});

						// A difference writes both ids and counts once. Equal ids write null to
						// both keys, so the keys are present but empty.
						if (!comparar(idUsuario, idUsuario2)) {
							atributos.put("ID_USUARIO_NEW", idUsuario);
							atributos.put("ID_USUARIO", idUsuario2);
							count++;
						} else {
							atributos.put("ID_USUARIO_NEW", null);
							atributos.put("ID_USUARIO", null);
						}
					}
				}
				// This test matches the same name as the block above. The creator id is therefore
				// also written under the ID_USUARIO_TMP pair with the same values, and a
				// difference is counted a second time.
				if (atributo.equals("usuarioCreacion".toUpperCase())) {
					Method getMatricula = null;
					getMatricula = propiedadActual.getClass().getMethod("getIdUsuario",
									new Class[] {});

					if (solicitudFolio != null && solicitudFolio2 == null) {
						Object idUsuario = getMatricula.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_USUARIO_TMP_NEW", idUsuario);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						Object idUsuario = getMatricula.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_USUARIO_TMP", idUsuario);
					} else {
						Object idUsuario = getMatricula.invoke(
								propiedadActual, new Object[] {});
						Object idUsuario2 = getMatricula.invoke(
								propiedadActual2, new Object[] {});

						if (!comparar(idUsuario, idUsuario2)) {
							atributos.put("ID_USUARIO_TMP_NEW", idUsuario);
							atributos.put("ID_USUARIO_TMP", idUsuario2);
							count++;
						} else {
							atributos.put("ID_USUARIO_TMP_NEW", null);
							atributos.put("ID_USUARIO_TMP", null);
						}
					}

				}
				if (atributo.equals("documento".toUpperCase())) {
					Method getMatricula = null;

					getMatricula = propiedadActual.getClass().getMethod("getIdDocumento",
									new Class[] {});

					if (solicitudFolio != null && solicitudFolio2 == null) {
						Object idDocumento = getMatricula.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_DOCUMENTO_NEW", idDocumento);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						Object idDocumento = getMatricula.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_DOCUMENTO", idDocumento);
					} else {
						Object idSolicitud = getMatricula.invoke(
								propiedadActual, new Object[] {});
						Object idSolicitud2 = getMatricula.invoke(
								propiedadActual2, new Object[] {});

						if (!comparar(idSolicitud, idSolicitud2)) {
							atributos.put("ID_DOCUMENTO_NEW", idSolicitud);
							atributos.put("ID_DOCUMENTO", idSolicitud2);
							count++;
						} else {
							atributos.put("ID_DOCUMENTO_NEW", null);
							atributos.put("ID_DOCUMENTO", null);
						}
					}
				}
				if (atributo.equals("naturalezaJuridica".toUpperCase())) {
					Method getMatricula = null;

					getMatricula = propiedadActual.getClass().getMethod(
							"getIdNaturalezaJuridica", new Class[] {});
					Method getVersion = propiedadActual.getClass().getMethod(
							"getVersion", new Class[] {});

					if (solicitudFolio != null && solicitudFolio2 == null) {
						Object id = getMatricula.invoke(propiedadActual,
								new Object[] {});
						atributos.put("ID_NATURALEZA_JURIDICA_NEW", id);
						Object id2 = getVersion.invoke(propiedadActual,
								new Object[] {});
						atributos.put("VERSION_NEW", id2);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						Object idDocumento = getMatricula.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_NATURALEZA_JURIDICA", idDocumento);
						// When the first object is null, propiedadActual was read from the second
						// object, so it holds the same value as propiedadActual2.
						Object id2 = getVersion.invoke(propiedadActual,
								new Object[] {});
						atributos.put("VERSION", id2);
					} else {

						Object idSolicitud = getMatricula.invoke(
								propiedadActual, new Object[] {});
						Object idSolicitud2 = getMatricula.invoke(
								propiedadActual2, new Object[] {});
						Object id2 = getVersion.invoke(propiedadActual,
								new Object[] {});
						Object id22 = getVersion.invoke(propiedadActual2,
								new Object[] {});

						// Id and version are judged together. A change in either counts once and
						// writes all four keys. All four are set to null only when both match.
						if (comparar(idSolicitud, idSolicitud2) && comparar(id2, id22)) {
							atributos.put("ID_NATURALEZA_JURIDICA_NEW", null);
							atributos.put("ID_NATURALEZA_JURIDICA", null);
							atributos.put("VERSION_NEW", null);
							atributos.put("VERSION", null);
						} else {
							atributos.put("ID_NATURALEZA_JURIDICA_NEW", idSolicitud);
							atributos.put("ID_NATURALEZA_JURIDICA", idSolicitud2);
							atributos.put("VERSION_NEW", id2);
							atributos.put("VERSION", id22);
							count++;
						}
					}
				}
				if (atributo.equals("tipoAnotacion".toUpperCase())) {
					Method getMatricula = null;

					getMatricula = propiedadActual.getClass().getMethod(
							"getIdTipoAnotacion", new Class[] {});

					if (solicitudFolio != null && solicitudFolio2 == null) {
						Object idDocumento = getMatricula.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_TIPO_ANOTACION_NEW", idDocumento);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						Object idDocumento = getMatricula.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_TIPO_ANOTACION", idDocumento);
					} else {
						Object idSolicitud = getMatricula.invoke(
								propiedadActual, new Object[] {});
						Object idSolicitud2 = getMatricula.invoke(
								propiedadActual2, new Object[] {});

						if (!comparar(idSolicitud, idSolicitud2)) {
							atributos.put("ID_TIPO_ANOTACION_NEW", idSolicitud);
							atributos.put("ID_TIPO_ANOTACION", idSolicitud2);
							count++;
						} else {
							atributos.put("ID_TIPO_ANOTACION_NEW", null);
							atributos.put("ID_TIPO_ANOTACION", null);
						}
					}
				}
				if (atributo.equals("estado".toUpperCase())) {
					Method getMatricula = null;

					getMatricula = propiedadActual.getClass().getMethod("getIdEstadoAn",
									new Class[] {});

					if (solicitudFolio != null && solicitudFolio2 == null) {
						Object idDocumento = getMatricula.invoke(
								propiedadActual, new Object[] {});
						atributos.put("ID_ESTADO_AN_NEW", idDocumento);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						Object idDocumento = getMatricula.invoke(
								propiedadActual2, new Object[] {});
						atributos.put("ID_ESTADO_AN", idDocumento);
					} else {
						Object idSolicitud = getMatricula.invoke(
								propiedadActual, new Object[] {});
						Object idSolicitud2 = getMatricula.invoke(
								propiedadActual2, new Object[] {});

						if (!comparar(idSolicitud, idSolicitud2)) {
							atributos.put("ID_ESTADO_AN_NEW", idSolicitud);
							atributos.put("ID_ESTADO_AN", idSolicitud2);
							count++;
						} else {
							atributos.put("ID_ESTADO_AN_NEW", null);
							atributos.put("ID_ESTADO_AN", null);
						}
					}
				}
				// The annotation id identifies the row and is never compared or counted. With both
				// objects present, the first object's value is kept.
				if (atributo.equals("idAnotacion".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("ID_ANOTACION", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("ID_ANOTACION", propiedadActual2);
					} else {
						atributos.put("ID_ANOTACION", propiedadActual);
					}
				}
				// Recorded like the annotation id: taken from whichever object is present, never
				// compared or counted.
				if (atributo.equals("idMatricula".toUpperCase())) {
					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("ID_MATRICULA", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("ID_MATRICULA", propiedadActual2);
					} else {
						atributos.put("ID_MATRICULA", propiedadActual);
					}
				}
				// usual cases of comparison
				if (atributo.equals("comentario".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_COMENTARIO_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_COMENTARIO", propiedadActual2);
					} else {
						// Plain attributes compare the getter values themselves, with no nested id
						// lookup. The key and counting rules are the same as for the nested ones.
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_COMENTARIO_NEW", propiedadActual);
							atributos.put("NTCN_COMENTARIO", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_COMENTARIO_NEW", null);
							atributos.put("NTCN_COMENTARIO", null);
						}
					}
				}
				if (atributo.equals("fecha".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_FECHA_REGISTRO_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_FECHA_REGISTRO", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_FECHA_REGISTRO_NEW", propiedadActual);
							atributos.put("NTCN_FECHA_REGISTRO", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_FECHA_REGISTRO_NEW", null);
							atributos.put("NTCN_FECHA_REGISTRO", null);
						}
					}
				}
				if (atributo.equals("valor".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_VALOR_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_VALOR", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_VALOR_NEW", propiedadActual);
							atributos.put("NTCN_VALOR", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_VALOR_NEW", null);
							atributos.put("NTCN_VALOR", null);
						}
					}
				}
				if (atributo.equals("fechaRadicacion".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_FECHA_RADICACION_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_FECHA_RADICACION", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_FECHA_RADICACION_NEW", propiedadActual);
							atributos.put("NTCN_FECHA_RADICACION", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_FECHA_RADICACION_NEW", null);
							atributos.put("NTCN_FECHA_RADICACION", null);
						}
					}
				}
				if (atributo.equals("numRadicacion".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_RADICACION_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_RADICACION", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_RADICACION_NEW", propiedadActual);
							atributos.put("NTCN_RADICACION", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_RADICACION_NEW", null);
							atributos.put("NTCN_RADICACION", null);
						}
					}
				}
				if (atributo.equals("orden".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_ORDEN_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_ORDEN", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_ORDEN_NEW", propiedadActual);
							atributos.put("NTCN_ORDEN", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_ORDEN_NEW", null);
							atributos.put("NTCN_ORDEN", null);
						}
					}
				}
				if (atributo.equals("especificacion".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_ESPECIFICACION_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_ESPECIFICACION", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_ESPECIFICACION_NEW", propiedadActual);
							atributos.put("NTCN_ESPECIFICACION", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_ESPECIFICACION_NEW", null);
							atributos.put("NTCN_ESPECIFICACION", null);
						}
					}
				}
				if (atributo.equals("lastIdSalvedad".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_LAST_ID_SALVEDAD_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_LAST_ID_SALVEDAD", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_LAST_ID_SALVEDAD_NEW", propiedadActual);
							atributos.put("NTCN_LAST_ID_SALVEDAD", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_LAST_ID_SALVEDAD_NEW", null);
							atributos.put("NTCN_LAST_ID_SALVEDAD", null);
						}
					}
				}
				if (atributo.equals("ordenLPAD".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_ORDEN_LPAD_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_ORDEN_LPAD", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_ORDEN_LPAD_NEW", propiedadActual);
							atributos.put("NTCN_ORDEN_LPAD", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_ORDEN_LPAD_NEW", null);
							atributos.put("NTCN_ORDEN_LPAD", null);
						}
					}
				}
				if (atributo.equals("idAnotacionModificada".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_ID_ANOTA_MODIFICADA_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_ID_ANOTA_MODIFICADA", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_ID_ANOTA_MODIFICADA_NEW", propiedadActual);
							atributos.put("NTCN_ID_ANOTA_MODIFICADA", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_ID_ANOTA_MODIFICADA_NEW", null);
							atributos.put("NTCN_ID_ANOTA_MODIFICADA", null);
						}
					}
				}
				if (atributo.equals("circulo".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("ID_CIRCULO_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("ID_CIRCULO", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("ID_CIRCULO_NEW", propiedadActual);
							atributos.put("ID_CIRCULO", propiedadActual2);
							count++;
						} else {
							atributos.put("ID_CIRCULO_NEW", null);
							atributos.put("ID_CIRCULO", null);
						}
					}
				}
				if (atributo.equals("link".toUpperCase())) {

					if (solicitudFolio != null && solicitudFolio2 == null) {
						atributos.put("NTCN_LINK_NEW", propiedadActual);
					} else if (solicitudFolio == null && solicitudFolio2 != null) {
						atributos.put("NTCN_LINK", propiedadActual2);
					} else {
						if (!comparar(propiedadActual, propiedadActual2)) {
							atributos.put("NTCN_LINK_NEW", propiedadActual);
							atributos.put("NTCN_LINK", propiedadActual2);
							count++;
						} else {
							atributos.put("NTCN_LINK_NEW", null);
							atributos.put("NTCN_LINK", null);
						}
					}
				}

			}
		}
		// Counts only attributes that differ with both objects present. Identifier keys and
		// one-sided values never add to it.
		return count;
	}
}
