/*
 * Renames the node at pathToRename to newName with a RenameOperation run by CmsManager, then sets
 * pathToOpen to the node's parent. A build or execution failure adds user error 15 and returns
 * without changing the session.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.cms.CmsManager;
import it.eng.spago.cms.exceptions.BuildOperationException;
import it.eng.spago.cms.exceptions.OperationExecutionException;
import it.eng.spago.cms.operations.RenameOperation;
import it.eng.spago.dispatching.module.AbstractHttpModule;
import it.eng.spago.error.EMFErrorHandler;
import it.eng.spago.error.EMFUserError;

/**
 * Rinomina il documento o la cartella corrente
 */

public class RenameModule extends AbstractHttpModule {

	public void init(SourceBean config){
	}
	
	public void service(SourceBean request,SourceBean response){
		RequestContainer requestContainer = getRequestContainer();
    	SessionContainer session = requestContainer.getSessionContainer();
    	EMFErrorHandler errorHandler = getErrorHandler();
		
		String path=(String)request.getAttribute("pathToRename");
		String newName=(String)request.getAttribute("newName");
		// The parent is the text before the last slash, falling back to / when that slash is at
		// index 0: /a/b gives /a, and /b gives /. It is taken from the path as it was before the
		// rename.
		String pathFather="/";
		int ind=path.lastIndexOf("/");
		if(ind>0)pathFather=path.substring(0, ind);
		
		try{
			RenameOperation renOp=new RenameOperation(path, newName);
			CmsManager manager=new CmsManager();
			manager.execRenameOperation(renOp);
		}catch(BuildOperationException boe){
			EMFUserError error =new EMFUserError("ERROR",15);
			errorHandler.addError(error);
			return;
		}catch(OperationExecutionException oee){
			EMFUserError error =new EMFUserError("ERROR",15);
			errorHandler.addError(error);
			return;
		}
		
		session.setAttribute("pathToOpen", pathFather);
	}
}
