/*
 * Prepares a new session. The permanent container gets language en and country US, and the
 * session's pathToOpen is set to the root /, so browsing starts from the top of the repository.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.dispatching.module.AbstractHttpModule;

/**
 * Inizializza il path alla radice
 */

public class InitModule extends AbstractHttpModule {

	public InitModule(){
	}

	public void init(SourceBean config){
	}

	public void service(SourceBean request,SourceBean response){
		RequestContainer requestContainer = getRequestContainer();
		
		SessionContainer permanentContainer=requestContainer.getSessionContainer().getPermanentContainer();
    	permanentContainer.setAttribute("AF_LANGUAGE", "en");
    	permanentContainer.setAttribute("AF_COUNTRY", "US");
		
		SessionContainer session = requestContainer.getSessionContainer();
		session.setAttribute("pathToOpen","/");
	}
}
