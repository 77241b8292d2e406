/*
 * Abstract contract for ExternalLink storage: bulk insert, removal of every row, and lookup by
 * LinkType.
 */
package app.db.dao;

import app.upload2.LinkType;
import app.db.entity.ExternalLink;

import java.util.List;

public abstract class ExternalLinkDao {
  public abstract void insertAll(List<ExternalLink> links);

  public abstract void deleteAll();

  public abstract List<ExternalLink> getByType(LinkType type);
}
