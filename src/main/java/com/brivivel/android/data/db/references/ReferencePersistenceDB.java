package com.brivivel.android.data.db.references;

import app.storage.db.FreeUpSpaceDao;
import referencestore.ReferenceStore;
import i7.x_2;

/**
 * The DAO getter stays abstract; ReferencePersistenceDB_Impl supplies the instance.
 */
public abstract class ReferencePersistenceDB extends x_2 implements ReferenceStore {

    @Override
    public abstract FreeUpSpaceDao getFreeUpSpaceDao();
}
