/*
 * Deletes the node at the requested path with a DeleteOperation run by CmsManager, then sets the
 * session's pathToOpen to the parent of the deleted node. The parent is computed before the
 * delete. If building or running the operation fails, user error 13 is added and pathToOpen is
 * left unchanged.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.cms.CmsManager;
import it.eng.spago.cms.exceptions.BuildOperationException;
import it.eng.spago.cms.exceptions.OperationExecutionException;
import it.eng.spago.cms.operations.DeleteOperation;
import it.eng.spago.dispatching.module.AbstractHttpModule;
import it.eng.spago.error.EMFErrorHandler;
import it.eng.spago.error.EMFUserError;
import it.eng.spago.security.IEngUserProfile;

/**
 * Elimina il documento, cartella o link simbolico corrente
 */

public class EraseModule extends AbstractHttpModule {

	public void init(SourceBean config){
	}
	
	public void service(SourceBean request,SourceBean response){
		RequestContainer requestContainer = getRequestContainer();
    	SessionContainer session = requestContainer.getSessionContainer();
    	SessionContainer permanentSession=session.getPermanentContainer();
    	IEngUserProfile profile=(IEngUserProfile)permanentSession.getAttribute("ENG_USER_PROFILE");
		
    	EMFErrorHandler errorHandler = getErrorHandler();
		String path=(String)request.getAttribute("pathToErase");
		// The parent is the text before the last slash. A node directly under the root, such as
		// /doc, has that slash at index 0, so the default / is kept; /a/doc gives /a.
		String pathFather="/";
		int ind=path.lastIndexOf("/");
		if(ind>0)pathFather=path.substring(0, ind);
		
		try{
			DeleteOperation delOp=new DeleteOperation();
			delOp.setPath(path);
			CmsManager manager=new CmsManager();
			manager.execDeleteOperation(delOp);
		}catch(BuildOperationException boe){
			EMFUserError error =new EMFUserError("ERROR",13);
			errorHandler.addError(error);
			return;
		}catch(OperationExecutionException oee){
			EMFUserError error =new EMFUserError("ERROR",13);
			errorHandler.addError(error);
			return;
		}
		
		// Set only after a successful delete, so the next folder to open is the parent rather than
		// the removed path.
		session.setAttribute("pathToOpen", pathFather);
	}
}
