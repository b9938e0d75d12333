/*
 * Declares archive access: fetch every stored archive, or insert one.
 */
package app.local.db;

import app.local.entity.ArchiveEntity;

import qa.d_2;

public interface ArchiveDao {
   Object getAll(d_2 continuation);

   Object insert(ArchiveEntity entity, d_2 continuation);
}
