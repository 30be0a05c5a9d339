package data;

import androidx.room.Dao;

/**
 * A DAO of LayoutDataBase that the generated database lists among its DAO classes; the database
 * has no accessor for it and no queries use it.
 */
@Dao
public interface AddOnProductAdapter {
}
