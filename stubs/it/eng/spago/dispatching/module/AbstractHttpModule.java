// Stand-in per il modulo HTTP del framework web: l'host gli passa il contenitore di richiesta e il gestore degli errori.
package it.eng.spago.dispatching.module;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.error.EMFErrorHandler;

public abstract class AbstractHttpModule {

	private RequestContainer requestContainer;
	private EMFErrorHandler errorHandler;

	public abstract void init(SourceBean config);

	public abstract void service(SourceBean request, SourceBean response);

	public RequestContainer getRequestContainer(){
		return requestContainer;
	}

	public void setRequestContainer(RequestContainer requestContainer){
		this.requestContainer = requestContainer;
	}

	public EMFErrorHandler getErrorHandler(){
		return errorHandler;
	}

	public void setErrorHandler(EMFErrorHandler errorHandler){
		this.errorHandler = errorHandler;
	}
}
