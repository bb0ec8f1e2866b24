// Stand-in per il contenitore di richiesta del framework web.
package it.eng.spago.base;

public class RequestContainer {

	private final SessionContainer sessionContainer;

	public RequestContainer(SessionContainer sessionContainer){
		this.sessionContainer = sessionContainer;
	}

	public SessionContainer getSessionContainer(){
		return sessionContainer;
	}
}
