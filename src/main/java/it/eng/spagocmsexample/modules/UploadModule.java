/*
 * Stores an uploaded file as a content node inside a chosen folder. The bytes and file name come
 * from uploadFile_FILEDATA and uploadFile_FILENAME, the folder from pathFather, and optional
 * name=value;name=value pairs from properties. These are combined into a SetOperation of type
 * content executed by CmsManager. On success pathToOpen is set to the folder; any exception adds
 * user error 14 and leaves the session unchanged.
 */
package it.eng.spagocmsexample.modules;

import it.eng.spago.base.RequestContainer;
import it.eng.spago.base.SessionContainer;
import it.eng.spago.base.SourceBean;
import it.eng.spago.cms.CmsManager;
import it.eng.spago.cms.CmsProperty;
import it.eng.spago.cms.operations.SetOperation;
import it.eng.spago.dispatching.module.AbstractHttpModule;
import it.eng.spago.error.EMFErrorHandler;
import it.eng.spago.error.EMFUserError;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Gestisce l'upload di un file
 */

public class UploadModule extends AbstractHttpModule {

	public void init(SourceBean config){
	}
	
	public void service(SourceBean request,SourceBean response){
		RequestContainer requestContainer = getRequestContainer();
    	SessionContainer session = requestContainer.getSessionContainer();
    	SessionContainer permanentSession=session.getPermanentContainer();
    	
    	EMFErrorHandler errorHandler = getErrorHandler();
		byte[] fileContent=(byte[])request.getAttribute("uploadFile_FILEDATA");
		// The content is handed to the operation as a stream over the uploaded byte array.
		ByteArrayInputStream bais=new ByteArrayInputStream(fileContent);
		
		String fileName=(String)request.getAttribute("uploadFile_FILENAME");
		String allPropStr=(String)request.getAttribute("properties");
		String pathParent=(String)request.getAttribute("pathFather");
		String newPath="";
		// The root needs no extra slash: folder / with file a.txt gives /a.txt, while folder /docs
		// gives /docs/a.txt.
		if(pathParent.equals("/")) newPath=pathParent+fileName;
		else newPath=pathParent+"/"+fileName;
		
		try{
			SetOperation setOp=new SetOperation();
			setOp.setEraseOldProperties(false);
			setOp.setPath(newPath);
			setOp.setType("content");
			setOp.setContent(bais);
			
			// le proprieta' arrivano nella forma nome=valore;nome=valore
			List properties=new ArrayList();
			StringTokenizer stk=new StringTokenizer(allPropStr,";");			
			while(stk.hasMoreTokens()){
				String token=stk.nextToken();
				// Splits on the first = only, so k=v=w yields name k and value v=w. Each property
				// gets a one-element value array.
				int indUg=token.indexOf("=");
				String nameprop=token.substring(0, indUg);
				String valueProp=token.substring(indUg+1);
				String[] valuePropArr=new String[]{valueProp};
				CmsProperty prop=new CmsProperty(nameprop, valuePropArr);
				properties.add(prop);
			}
			setOp.setProperties(properties);
			CmsManager manager=new CmsManager();
			manager.execSetOperation(setOp);
			
			// Inside the try block, so it runs only when the set has succeeded.
			session.setAttribute("pathToOpen",pathParent);
		}catch(Exception e){
			EMFUserError error =new EMFUserError("ERROR",14);
			errorHandler.addError(error);
		}
		
		
		
	}

}
