/*
 * Restores the node at pathToRestore to the version named by versionToRestore, using a
 * RestoreOperation run by CmsManager. The path is parsed first with Path.create, and an invalid
 * path adds user error 6 and returns before any restore. A build or execution failure prints the
 * stack trace and adds user error 10. On success the session's pathToOpen is set to the restored
 * node's own path.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.cms.CmsManager;
import it.eng.spago.cms.exceptions.BuildOperationException;
import it.eng.spago.cms.exceptions.OperationExecutionException;
import it.eng.spago.cms.exceptions.PathNotValidException;
import it.eng.spago.cms.operations.RestoreOperation;
import it.eng.spago.cms.util.Path;
import it.eng.spago.dispatching.module.AbstractHttpModule;
import it.eng.spago.error.EMFErrorHandler;
import it.eng.spago.error.EMFUserError;
import it.eng.spago.security.IEngUserProfile;

/**
 * Gestisce il ripristino ad una versione precedente
 */

public class RestoreModule extends AbstractHttpModule {

	public void init(SourceBean config){
	}
	
	public void service(SourceBean request,SourceBean response){
		RequestContainer requestContainer = getRequestContainer();
    	SessionContainer session = requestContainer.getSessionContainer();
    	SessionContainer permanentSession=session.getPermanentContainer();
    	IEngUserProfile profile=(IEngUserProfile)permanentSession.getAttribute("ENG_USER_PROFILE");
		
    	EMFErrorHandler errorHandler = getErrorHandler();
		String path=(String)request.getAttribute("pathToRestore");
		String version=(String)request.getAttribute("versionToRestore");
		
		Path p;
		try {
			// Validating up front means a malformed path is reported with its own error code
			// rather than the restore error.
			p = Path.create(path);
		} catch (PathNotValidException e) {
			EMFUserError error =new EMFUserError("ERROR",6);
			errorHandler.addError(error);
			return;
		}
		String pathAncestor=p.getPathAncestor(1).getAbsPathStr();
		
		try{
			// The version string is passed exactly as received; this module does not check it.
			RestoreOperation resOp=new RestoreOperation(path, version);
			CmsManager manager=new CmsManager();
			manager.execRestoreOperation(resOp);
		}catch(BuildOperationException e){
			e.printStackTrace();
			EMFUserError error =new EMFUserError("ERROR",10);
			errorHandler.addError(error);
			return;
		}catch(OperationExecutionException e){
			e.printStackTrace();
			EMFUserError error =new EMFUserError("ERROR",10);
			errorHandler.addError(error);
			return;
		}
		
		// Set only after a successful restore, pointing the next view at the node itself rather
		// than its parent.
		session.setAttribute("pathToOpen",path);
	}
}
