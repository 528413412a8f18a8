// Stand-in for JDeveloper's XML model (oracle.bali.xml.model): the model over one DOM document.
package oracle.bali.xml.model;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.bali.xml.dom.DomModel;

import org.w3c.dom.Document;

public abstract class AbstractModel
{
  protected AbstractModel(Document document)
  {
    _document = document;
  }

  public void acquireReadLock()
  {
    _lock.readLock().lock();
  }

  public void releaseReadLock()
  {
    _lock.readLock().unlock();
  }

  public Document getDocument()
  {
    return _document;
  }

  public DomModel getDomModel()
  {
    return _domModel;
  }

  private final Document _document;
  private final DomModel _domModel = new DomModel();
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
}
