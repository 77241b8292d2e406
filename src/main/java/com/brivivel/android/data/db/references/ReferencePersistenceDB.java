/*
 * Room database base class that also serves as a ReferenceStore, handing out the FreeUpSpace DAO
 * through an abstract getter.
 */
package com.brivivel.android.data.db.references;

import app.storage.db.FreeUpSpaceDao;
import referencestore.ReferenceStore;
import androidx.room.RoomDatabase;

public abstract class ReferencePersistenceDB extends RoomDatabase implements ReferenceStore {

    @Override
    public abstract FreeUpSpaceDao getFreeUpSpaceDao();
}
