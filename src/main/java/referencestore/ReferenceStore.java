package referencestore;

import app.storage.db.FreeUpSpaceDao;

/**
 * The database of local copies that may be freed: gives its DAO.
 */
public interface ReferenceStore {
    FreeUpSpaceDao getFreeUpSpaceDao();
}
