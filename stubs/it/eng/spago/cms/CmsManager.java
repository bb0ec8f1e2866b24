// Stand-in per il gestore della libreria del repository: il lavoro vero e' affidato ad Apache Jackrabbit,
// un repository per processo, avviato al primo uso nella cartella indicata dalla proprieta' cms.repository.home.
package it.eng.spago.cms;

import it.eng.spago.cms.exceptions.OperationExecutionException;
import it.eng.spago.cms.operations.DeleteOperation;
import it.eng.spago.cms.operations.RenameOperation;
import it.eng.spago.cms.operations.RestoreOperation;
import it.eng.spago.cms.operations.SearchOperation;
import it.eng.spago.cms.operations.SetOperation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PropertyIterator;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.Session;
import javax.jcr.SimpleCredentials;
import javax.jcr.NamespaceRegistry;
import javax.jcr.version.VersionManager;

import org.apache.jackrabbit.core.RepositoryImpl;
import org.apache.jackrabbit.core.config.RepositoryConfig;

public class CmsManager {

	private static final String PREFIX="appUsr";
	private static Repository repository;

	private interface Work<T> {
		T run(Session session, VersionManager versions) throws RepositoryException;
	}

	private static synchronized Session login() throws RepositoryException, IOException {
		if(repository==null){
			RepositoryImpl started=RepositoryImpl.create(RepositoryConfig.install(new File(System.getProperty("cms.repository.home", "target/repository"))));
			Runtime.getRuntime().addShutdownHook(new Thread(started::shutdown));
			repository=started;
		}
		return repository.login(new SimpleCredentials("admin", "admin".toCharArray()));
	}

	private static <T> T exec(Work<T> work) throws OperationExecutionException {
		Session session=null;
		try{
			session=login();
			NamespaceRegistry registry=session.getWorkspace().getNamespaceRegistry();
			if(!Arrays.asList(registry.getPrefixes()).contains(PREFIX)) registry.registerNamespace(PREFIX, "urn:appUsr");
			return work.run(session, session.getWorkspace().getVersionManager());
		}catch(RepositoryException | IOException e){
			throw new OperationExecutionException(e.toString());
		}finally{
			if(session!=null) session.logout();
		}
	}

	public void execSetOperation(SetOperation op) throws OperationExecutionException {
		exec((session, versions) -> {
			String path=op.getPath();
			boolean content="content".equals(op.getType());
			Node node;
			if(session.nodeExists(path)){
				node=session.getNode(path);
				if(content) versions.checkout(path);
			}else{
				node=session.getRootNode().addNode(path.substring(1), "nt:unstructured");
				if(content) node.addMixin("mix:versionable");
			}
			if(op.isEraseOldProperties()){
				for(PropertyIterator it=node.getProperties(PREFIX+":*");it.hasNext();) it.nextProperty().remove();
			}
			for(CmsProperty prop:op.getProperties()) node.setProperty(PREFIX+":"+prop.getName(), prop.getValues());
			if(content) node.setProperty("jcr:data", session.getValueFactory().createBinary(op.getContent()));
			session.save();
			if(content) versions.checkin(path);
			return null;
		});
	}

	public void execDeleteOperation(DeleteOperation op) throws OperationExecutionException {
		exec((session, versions) -> {
			if(op.getVersion()!=null){
				versions.getVersionHistory(op.getPath()).removeVersion(op.getVersion());
			}else{
				session.getNode(op.getPath()).remove();
				session.save();
			}
			return null;
		});
	}

	public void execRestoreOperation(RestoreOperation op) throws OperationExecutionException {
		exec((session, versions) -> {
			versions.restore(op.getPath(), op.getVersion(), true);
			return null;
		});
	}

	public void execRenameOperation(RenameOperation op) throws OperationExecutionException {
		exec((session, versions) -> {
			String path=op.getPath();
			String newPath=path.substring(0, path.lastIndexOf('/')+1)+op.getNewName();
			if(session.nodeExists(newPath)) throw new ItemExistsException(newPath);
			session.move(path, newPath);
			session.save();
			return null;
		});
	}

	public List<String> execSearchOperation(SearchOperation op) throws OperationExecutionException {
		return exec((session, versions) -> {
			List<String> paths=new ArrayList<>();
			NodeIterator it=session.getWorkspace().getQueryManager().createQuery(op.getQuery(), op.getLanguage()).execute().getNodes();
			while(it.hasNext()){
				String path=it.nextNode().getPath();
				if(!path.startsWith("/jcr:system")) paths.add(path);
			}
			return paths;
		});
	}
}
