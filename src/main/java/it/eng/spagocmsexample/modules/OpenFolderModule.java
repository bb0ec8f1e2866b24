/*
 * Copies the pathToOpen request attribute into the session attribute of the same name, which the
 * other modules also set after their operations. This keeps the folder to show across requests. No
 * repository call is made, and the path is stored as received.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.dispatching.module.AbstractHttpModule;
import it.eng.spago.security.IEngUserProfile;

/**
 * Gestisce l'apertura di una cartella
 */

public class OpenFolderModule extends AbstractHttpModule {

	public void init(SourceBean config){
	}
	
	public void service(SourceBean request,SourceBean response){
		RequestContainer requestContainer = getRequestContainer();
    	SessionContainer session = requestContainer.getSessionContainer();
    	SessionContainer permanentSession=session.getPermanentContainer();
    	IEngUserProfile profile=(IEngUserProfile)permanentSession.getAttribute("ENG_USER_PROFILE");
		
		String path=(String)request.getAttribute("pathToOpen");
		
		session.setAttribute("pathToOpen",path);
	}

}
