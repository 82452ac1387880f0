package co.com.welnetra.generalSIR.negocio.auditoria;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds a map of audit column names to values by comparing two versions of a record through
 * reflection over its setters. The map is kept across calls and never cleared here, so keys
 * written by one setMapFrom* call remain after the next one, and a key written by two methods
 * holds whichever wrote it last.
 */
public class AuditoriaSIR {
	
	/** The atributos. */
	private Map atributos = new HashMap();

	/**
	 * Sets the map from naturaleza.
	 *
	 * @param solicitudFolio
	 *            the solicitud folio
	 * @param solicitudFolio2
	 *            the solicitud folio2
	 * @param setters
	 *            the setters
	 * @return the int
	 * @throws Exception
	 *             the exception
	 */
	private int setMapFromNaturaleza(Object solicitudFolio, Object solicitudFolio2, List setters) throws Exception {
		// Values from solicitudFolio go to the *_NEW keys and values from solicitudFolio2 to the
		// plain keys. With only one object given, just that object's key is written. With both, a
		// differing pair fills both keys and adds one to the count, while an equal pair writes
		// null to both and so clears whatever an earlier call stored there. The result is the
		// number of differing attributes, which is always zero unless both objects are given.
		int count = 0;
		for (final Iterator i = setters.iterator(); i.hasNext();) {
			final Method setter = (Method) i.next();

			// The getter is resolved on the first non-null object and then also invoked on the
			// second. When both are given, they must expose that same getter, because invoking it
			// on an instance of an unrelated class throws IllegalArgumentException.
			final Method getterActual = solicitudFolio != null ? getGetterMethod(solicitudFolio, setter)
					: getGetterMethod(solicitudFolio2, setter);
			if (getterActual == null) {
				continue;
			}

			final Object propiedadActual = solicitudFolio == null ? getterActual.invoke(solicitudFolio2)
					: getterActual.invoke(solicitudFolio);
			final Object propiedadActual2 = solicitudFolio2 != null ? getterActual.invoke(solicitudFolio2) : null;
			// A null or List value on the first given object skips the attribute even when the
			// second object holds a value, so no key is written for it in that pass.
			if (propiedadActual instanceof List || propiedadActual == null) {
				continue;
			}

			// Strips the three-letter "set" prefix and upper-cases the rest, so matching ignores
			// case. For example, setIdNaturalezaJuridica gives IDNATURALEZAJURIDICA, which equals
			// "idNaturalezaJuridica".toUpperCase().
			final String atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();
			if (atributo.equals("idNaturalezaJuridica".toUpperCase())) {
				// The id key has no _NEW variant and is never counted. When both objects are
				// given, the first one's value is used.
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("ID_NATURALEZA_JURIDICA", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("ID_NATURALEZA_JURIDICA", propiedadActual2);
				} else {
					atributos.put("ID_NATURALEZA_JURIDICA", propiedadActual);
				}
			} else if (atributo.equals("nombre".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("NTJR_NOMBRE_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("NTJR_NOMBRE", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTJR_NOMBRE_NEW", propiedadActual);
						atributos.put("NTJR_NOMBRE", propiedadActual2);
						count++;
					} else {
						atributos.put("NTJR_NOMBRE_NEW", null);
						atributos.put("NTJR_NOMBRE", null);
					}
				}
			} else if (atributo.equals("grupoNaturalezaJuridica".toUpperCase())) {
				// The nested id getter is looked up on the first object's value and reused on the
				// second's, so both values must declare getIdGrupoNatJuridica. In the compare
				// branch, a null nested value on the second object makes invoke throw
				// NullPointerException.
				final Method getMatricula = propiedadActual.getClass().getMethod("getIdGrupoNatJuridica");
				if (solicitudFolio != null && solicitudFolio2 == null) {
					final Object idDocumento = getMatricula.invoke(propiedadActual);
					atributos.put("ID_GRUPO_NAT_JURIDICA_NEW", idDocumento);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					final Object idDocumento = getMatricula.invoke(propiedadActual2);
					atributos.put("ID_GRUPO_NAT_JURIDICA", idDocumento);
				} else {
					final Object idSolicitud = getMatricula.invoke(propiedadActual);
					final Object idSolicitud2 = getMatricula.invoke(propiedadActual2);
					if (!comparar(idSolicitud, idSolicitud2)) {
						atributos.put("ID_GRUPO_NAT_JURIDICA_NEW", idSolicitud);
						atributos.put("ID_GRUPO_NAT_JURIDICA", idSolicitud2);
						count++;
					} else {
						atributos.put("ID_GRUPO_NAT_JURIDICA_NEW", null);
						atributos.put("ID_GRUPO_NAT_JURIDICA", null);
					}
				}
			} else if (atributo.equals("habilitadoCalificacion".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("NTJR_HABILITADA_CALIFICACION_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("NTJR_HABILITADA_CALIFICACION", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTJR_HABILITADA_CALIFICACION_NEW", propiedadActual);
						atributos.put("NTJR_HABILITADA_CALIFICACION", propiedadActual2);
						count++;
					} else {
						atributos.put("NTJR_HABILITADA_CALIFICACION_NEW", null);
						atributos.put("NTJR_HABILITADA_CALIFICACION", null);
					}
				}
			} else if (atributo.equals("dominioNaturalezaJuridica".toUpperCase())) {
				final Method getMatricula = propiedadActual.getClass().getMethod("getIdDominioNatJur");
				if (solicitudFolio != null && solicitudFolio2 == null) {
					final Object idDocumento = getMatricula.invoke(propiedadActual);
					atributos.put("ID_DOMINIO_NAT_JUR_NEW", idDocumento);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					final Object idDocumento = getMatricula.invoke(propiedadActual2);
					atributos.put("ID_DOMINIO_NAT_JUR", idDocumento);
				} else {

					final Object idSolicitud = getMatricula.invoke(propiedadActual);
					final Object idSolicitud2 = getMatricula.invoke(propiedadActual2);
					if (!comparar(idSolicitud, idSolicitud2)) {
						atributos.put("ID_DOMINIO_NAT_JUR_NEW", idSolicitud);
						atributos.put("ID_DOMINIO_NAT_JUR", idSolicitud2);
						count++;
					} else {
						atributos.put("ID_DOMINIO_NAT_JUR_NEW", null);
						atributos.put("ID_DOMINIO_NAT_JUR", null);
					}
				}
			} else if (atributo.equals("usuario".toUpperCase())) {
				// Writes the same ID_USUARIO keys as usuarioCreacion in setMapFromDireccion. Both
				// methods write into the shared map, so the later call's values replace the
				// earlier ones.
				final Method getMatricula = propiedadActual.getClass().getMethod("getIdUsuario");
				if (solicitudFolio != null && solicitudFolio2 == null) {
					final Object idDocumento = getMatricula.invoke(propiedadActual);
					atributos.put("ID_USUARIO_NEW", idDocumento);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					final Object idDocumento = getMatricula.invoke(propiedadActual2);
					atributos.put("ID_USUARIO", idDocumento);
				} else {

					final Object idSolicitud = getMatricula.invoke(propiedadActual);
					final Object idSolicitud2 = getMatricula.invoke(propiedadActual2);
					if (!comparar(idSolicitud, idSolicitud2)) {
						atributos.put("ID_USUARIO_NEW", idSolicitud);
						atributos.put("ID_USUARIO", idSolicitud2);
						count++;
					} else {
						atributos.put("ID_USUARIO_NEW", null);
						atributos.put("ID_USUARIO", null);
					}
				}
			}
		}
		return count;
	}

	/**
	 * Sets the map from direccion.
	 *
	 * @param solicitudFolio
	 *            the solicitud folio
	 * @param solicitudFolio2
	 *            the solicitud folio2
	 * @param setters
	 *            the setters
	 * @return the int
	 * @throws Exception
	 *             the exception
	 */
	private int setMapFromDireccion(Object solicitudFolio, Object solicitudFolio2, List setters) throws Exception {
		// Follows the same key convention, skip rules and change count as setMapFromNaturaleza.
		int count = 0;
		for (final Iterator i = setters.iterator(); i.hasNext();) {
			final Method setter = (Method) i.next();

			final Method getterActual = solicitudFolio != null ? getGetterMethod(solicitudFolio, setter)
					: getGetterMethod(solicitudFolio2, setter);
			if (getterActual == null) {
				continue;
			}

			final Object propiedadActual = solicitudFolio == null ? getterActual.invoke(solicitudFolio2)
					: getterActual.invoke(solicitudFolio);
			final Object propiedadActual2 = solicitudFolio2 != null ? getterActual.invoke(solicitudFolio2) : null;
			if (propiedadActual instanceof List || propiedadActual == null) {
				continue;
			}

			final String atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();
			
			if (atributo.equals("idDireccion".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("ID_DIRECCION", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("ID_DIRECCION", propiedadActual2);
				} else {
					atributos.put("ID_DIRECCION", propiedadActual);
				}
			} else if (atributo.equals("idMatricula".toUpperCase())) {
				// With both objects given, idMatricula goes only to ID_MATRICULA, taken from the
				// first object, and is never counted.
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("ID_MATRICULA_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("ID_MATRICULA", propiedadActual2);
				} else {
					atributos.put("ID_MATRICULA", propiedadActual);
				}
			} else if (atributo.equals("especificacion".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("DRCC_ESPECIFICACION_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("DRCC_ESPECIFICACION", propiedadActual2);
				} else if (!comparar(propiedadActual, propiedadActual2)) {
					atributos.put("DRCC_ESPECIFICACION_NEW", propiedadActual);
					atributos.put("DRCC_ESPECIFICACION", propiedadActual2);
					count++;
				} else {
					atributos.put("DRCC_ESPECIFICACION_NEW", null);
					atributos.put("DRCC_ESPECIFICACION", null);
				}
			} else if (atributo.equals("eje".toUpperCase())) {
				// getIdEje is looked up on the first object's eje value and reused for the
				// second's, so both values must expose that getter.
				final Method getMatricula = propiedadActual.getClass().getMethod("getIdEje");
				if (solicitudFolio != null && solicitudFolio2 == null) {
					final Object idUsuario = getMatricula.invoke(propiedadActual);
					atributos.put("ID_EJE_NEW", idUsuario);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					final Object idUsuario = getMatricula.invoke(propiedadActual2);
					atributos.put("ID_EJE", idUsuario);
				}

				else {
					final Object id = getMatricula.invoke(propiedadActual);
					final Object id2 = getMatricula.invoke(propiedadActual2);
					if (!comparar(id, id2)) {
						atributos.put("ID_EJE_NEW", id);
						atributos.put("ID_EJE", id2);
						count++;
					} else {
						atributos.put("ID_EJE_NEW", null);
						atributos.put("ID_EJE", null);
					}
				}
			} else if (atributo.equals("eje1".toUpperCase())) {
				// eje1 reads its id through the same getIdEje getter as eje but writes under the
				// ID_EJE1 keys.
				final Method getMatricula = propiedadActual.getClass().getMethod("getIdEje");
				if (solicitudFolio != null && solicitudFolio2 == null) {
					final Object idUsuario = getMatricula.invoke(propiedadActual);
					atributos.put("ID_EJE1_NEW", idUsuario);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					final Object idUsuario = getMatricula.invoke(propiedadActual2);
					atributos.put("ID_EJE1", idUsuario);
				}

				else {
					final Object id = getMatricula.invoke(propiedadActual);
					final Object id2 = getMatricula.invoke(propiedadActual2);
					if (!comparar(id, id2)) {
						atributos.put("ID_EJE1_NEW", id);
						atributos.put("ID_EJE1", id2);
						count++;
					} else {
						atributos.put("ID_EJE1_NEW", null);
						atributos.put("ID_EJE1", null);
					}
				}
			} else if (atributo.equals("valorEje".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("DRCC_VALOR_EJE_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("DRCC_VALOR_EJE", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("DRCC_VALOR_EJE_NEW", propiedadActual);
						atributos.put("DRCC_VALOR_EJE", propiedadActual2);
						count++;
					} else {
						atributos.put("DRCC_VALOR_EJE_NEW", null);
						atributos.put("DRCC_VALOR_EJE", null);
					}
				}
			} else if (atributo.equals("valorEje1".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("DRCC_VALOR_EJE1_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("DRCC_VALOR1_EJE", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("DRCC_VALOR_EJE1_NEW", propiedadActual);
						atributos.put("DRCC_VALOR_EJE1", propiedadActual2);
						count++;
					} else {
						atributos.put("DRCC_VALOR_EJE1_NEW", null);
						atributos.put("DRCC_VALOR_EJE1", null);
					}
				}
			} else if (atributo.equals("circulo".toUpperCase())) {
				// The circulo value is stored as is, without extracting a nested id. The
				// ID_CIRCULO keys are also written by setMapFromAnotacionCiudadano, and in the
				// shared map the later call wins.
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
			} else if (atributo.equals("circulo".toUpperCase())) {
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
			} else if (atributo.equals("usuarioCreacion".toUpperCase())) {
				final Method getMatricula = propiedadActual.getClass().getMethod("getIdUsuario");
				if (solicitudFolio != null && solicitudFolio2 == null) {
					final Object idUsuario = getMatricula.invoke(propiedadActual);
					atributos.put("ID_USUARIO_NEW", idUsuario);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					final Object idUsuario = getMatricula.invoke(propiedadActual2);
					atributos.put("ID_USUARIO", idUsuario);
				} else {
					final Object idUsuario = getMatricula.invoke(propiedadActual);
					final Object idUsuario2 = getMatricula.invoke(propiedadActual2);
					if (!comparar(idUsuario, idUsuario2)) {
						atributos.put("ID_USUARIO_NEW", idUsuario);
						atributos.put("ID_USUARIO", idUsuario);
						count++;
					} else {
						atributos.put("ID_USUARIO_NEW", null);
						atributos.put("ID_USUARIO", idUsuario);
					}
				}
			} else if (atributo.equals("usuarioCreacionTMP".toUpperCase())) {
				// The TMP suffix is compared upper-cased like the rest of the name, so any casing
				// of it in the setter name matches.
				final Method getMatricula = propiedadActual.getClass().getMethod("getIdUsuario");
				if (solicitudFolio != null && solicitudFolio2 == null) {
					final Object idUsuario = getMatricula.invoke(propiedadActual);
					atributos.put("ID_USUARIO_TMP_NEW", idUsuario);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					final Object idUsuario = getMatricula.invoke(propiedadActual2);
					atributos.put("ID_USUARIO_TMP", idUsuario);
				} else {
					final Object idUsuario = getMatricula.invoke(propiedadActual);
					final Object idUsuario2 = getMatricula.invoke(propiedadActual2);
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
		}

		return count;
	}

	/**
	 * Sets the map from anotacion ciudadano.
	 *
	 * @param solicitudFolio
	 *            the solicitud folio
	 * @param solicitudFolio2
	 *            the solicitud folio2
	 * @param setters
	 *            the setters
	 * @return the int
	 * @throws Exception
	 *             the exception
	 */
	private int setMapFromAnotacionCiudadano(Object solicitudFolio, Object solicitudFolio2, List setters)
			throws Exception {
		// Follows the same key convention, skip rules and change count as setMapFromNaturaleza.
		int count = 0;
		for (final Iterator i = setters.iterator(); i.hasNext();) {
			final Method setter = (Method) i.next();

			final Method getterActual = solicitudFolio != null ? getGetterMethod(solicitudFolio, setter)
					: getGetterMethod(solicitudFolio2, setter);
			if (getterActual == null) {
				continue;
			}

			final Object propiedadActual = solicitudFolio == null ? getterActual.invoke(solicitudFolio2)
					: getterActual.invoke(solicitudFolio);
			final Object propiedadActual2 = solicitudFolio2 != null ? getterActual.invoke(solicitudFolio2) : null;
			if (propiedadActual instanceof List || propiedadActual == null) {
				continue;
			}

			final String atributo = setter.getName().substring(3, setter.getName().length()).toUpperCase();

			if (atributo.equals("idAnotacion".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("ID_ANOTACION", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("ID_ANOTACION", propiedadActual2);
				} else {
					atributos.put("ID_ANOTACION", propiedadActual);
				}
			} else if (atributo.equals("idCiudadano".toUpperCase())) {
				// With both objects given, ID_CIUDADANO takes the second object's value, whereas
				// ID_ANOTACION and ID_MATRICULA take the first's. None of these ids is counted as
				// a change.
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("ID_CIUDADANO", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("ID_CIUDADANO", propiedadActual2);
				} else {
					atributos.put("ID_CIUDADANO", propiedadActual2);
				}
			} else if (atributo.equals("idMatricula".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("ID_MATRICULA", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("ID_MATRICULA", propiedadActual2);
				} else {
					atributos.put("ID_MATRICULA", propiedadActual);
				}
			} else if (atributo.equals("descripcion".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("NTCD_DESCRIPCION_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("NTCD_DESCRIPCION", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTCD_DESCRIPCION_NEW", propiedadActual);
						atributos.put("NTCD_DESCRIPCION", propiedadActual2);
						count++;
					} else {
						atributos.put("NTCD_DESCRIPCION_NEW", null);
						atributos.put("NTCD_DESCRIPCION", null);
					}
				}
			} else if (atributo.equals("marcaPropietario".toUpperCase())) {
				// marcaPropietario is stored under the NTCD_PROPIETARIO keys.
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("NTCD_PROPIETARIO_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("NTCD_PROPIETARIO", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTCD_PROPIETARIO_NEW", propiedadActual);
						atributos.put("NTCD_PROPIETARIO", propiedadActual2);
						count++;
					} else {
						atributos.put("NTCD_PROPIETARIO_NEW", null);
						atributos.put("NTCD_PROPIETARIO", null);
					}
				}
			} else if (atributo.equals("participacion".toUpperCase())) {
				// participacion is stored under the NTCD_PORCENTAJE keys.
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("NTCD_PORCENTAJE_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("NTCD_PORCENTAJE", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTCD_PORCENTAJE_NEW", propiedadActual);
						atributos.put("NTCD_PORCENTAJE", propiedadActual2);
						count++;
					} else {
						atributos.put("NTCD_PORCENTAJE_NEW", null);
						atributos.put("NTCD_PORCENTAJE", null);
					}
				}
			} else if (atributo.equals("rolPersona".toUpperCase())) {
				if (solicitudFolio != null && solicitudFolio2 == null) {
					atributos.put("NTCD_ROL_PERSONA_NEW", propiedadActual);
				} else if (solicitudFolio == null && solicitudFolio2 != null) {
					atributos.put("NTCD_ROL_PERSONA", propiedadActual2);
				} else {
					if (!comparar(propiedadActual, propiedadActual2)) {
						atributos.put("NTCD_ROL_PERSONA_NEW", propiedadActual);
						atributos.put("NTCD_ROL_PERSONA", propiedadActual2);
						count++;
					} else {
						atributos.put("NTCD_ROL_PERSONA_NEW", null);
						atributos.put("NTCD_ROL_PERSONA", null);
					}
				}
			} else if (atributo.equals("circulo".toUpperCase())) {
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
		}

		return count;
	}
}
