/*
 * Creates a folder in the CMS repository from an HTTP request. The parent path and folder name are
 * joined into a full path, and the optional properties string is parsed into CmsProperty objects.
 * A SetOperation of type container is then executed through CmsManager. On success the session
 * attribute pathToOpen is set to the parent path. If building or running the operation fails, user
 * error 12 is added instead.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.cms.CmsManager;
import it.eng.spago.cms.CmsProperty;
import it.eng.spago.cms.exceptions.BuildOperationException;
import it.eng.spago.cms.exceptions.OperationExecutionException;
import it.eng.spago.cms.operations.SetOperation;
import it.eng.spago.dispatching.module.AbstractHttpModule;
import it.eng.spago.error.EMFErrorHandler;
import it.eng.spago.error.EMFUserError;
import it.eng.spago.security.IEngUserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Gestisce l'aggiunta di una cartella
 */

public class AddFolderModule extends AbstractHttpModule {

	public void init(SourceBean config){
	}
	
	public void service(SourceBean request,SourceBean response){
		RequestContainer requestContainer = getRequestContainer();
    	SessionContainer session = requestContainer.getSessionContainer();
    	SessionContainer permanentSession=session.getPermanentContainer();
    	IEngUserProfile profile=(IEngUserProfile)permanentSession.getAttribute("ENG_USER_PROFILE");
		
    	EMFErrorHandler errorHandler = getErrorHandler();
		String pathAncestor=(String)request.getAttribute("pathAncestor");
		String nameFolder=(String)request.getAttribute("nameFolder");
		String allPropStr=(String)request.getAttribute("properties");
		// A missing properties attribute becomes an empty string, so the tokenizer below yields no
		// tokens and the folder is created with no properties.
		if(allPropStr==null) allPropStr="";
		
		String pathSetOp="";
		// The root already ends in a slash, so only the name is appended: parent / with name docs
		// gives /docs, while parent /a with name docs gives /a/docs.
		if(pathAncestor.equals("/")) pathSetOp=pathAncestor+nameFolder;
		else pathSetOp=pathAncestor+"/"+nameFolder;
		
		try{
			SetOperation setOp=new SetOperation();
			setOp.setPath(pathSetOp);
			setOp.setEraseOldProperties(false);
			
			setOp.setType("container");
			
			// le proprieta' arrivano nella forma nome=valore;nome=valore
			List properties=new ArrayList();
			StringTokenizer stk=new StringTokenizer(allPropStr,";");
			while(stk.hasMoreTokens()){
				String token=stk.nextToken();
				// Only the first = splits a token, so a=b=c gives name a and value b=c. A token
				// with no = throws before anything is executed, and the whole request ends in
				// error 12.
				int indUg=token.indexOf("=");
				if(indUg<0) throw new BuildOperationException("Proprieta' non valida: "+token);
				String nameprop=token.substring(0, indUg);
				String valueProp=token.substring(indUg+1);
				// Each property holds a one-element value array, so a=1;a=2 yields two separate
				// CmsProperty entries, each with a single value.
				String[] valuePropArr=new String[]{valueProp};
				CmsProperty prop=new CmsProperty(nameprop, valuePropArr);
				properties.add(prop);
			}
			setOp.setProperties(properties);
			CmsManager manager=new CmsManager();
			manager.execSetOperation(setOp);
		}catch(BuildOperationException boe){
			EMFUserError error =new EMFUserError("ERROR",12);
			errorHandler.addError(error);
			return;
		}catch(OperationExecutionException oee){
			EMFUserError error =new EMFUserError("ERROR",12);
			errorHandler.addError(error);
			return;
		}
		
		session.setAttribute("pathToOpen",pathAncestor);
	}
}
