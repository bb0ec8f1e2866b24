// Stand-in per il contenitore di sessione del framework web: un contenitore permanente per sessione.
package it.eng.spago.base;

public class SessionContainer extends SourceBean {

	private SessionContainer permanentContainer;

	public SessionContainer getPermanentContainer(){
		if (permanentContainer == null) permanentContainer = new SessionContainer();
		return permanentContainer;
	}
}
