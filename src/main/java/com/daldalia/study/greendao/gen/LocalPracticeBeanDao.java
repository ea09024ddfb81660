/*
 * Maps LocalPracticeBean objects to rows of the LOCAL_PRACTICE_BEAN table for greenDAO: an
 * auto-numbered KEY and two required integers, ORDER and ACCURACY. DaoMaster uses createTable and
 * dropTable. AbstractDao uses the remaining methods to bind an entity into an insert or update and
 * to rebuild or refill one from a cursor row. Properties, the CREATE statement, the bind indices
 * and the cursor offsets share a single column order.
 */
package com.daldalia.study.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalmeria.study.a25175Bean.LocalPracticeBean;

/**
 * DAO for table "LOCAL_PRACTICE_BEAN".
 */
public class LocalPracticeBeanDao extends AbstractDao<LocalPracticeBean, Long> {

    public static final String TABLENAME = "LOCAL_PRACTICE_BEAN";

    /**
     * Properties of entity LocalPracticeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Key = new Property(0, Long.class, "key", true, "KEY");
        /**
         * The column is named ORDER, an SQL keyword, which works only because every statement here
         * quotes the column names.
         */
        public final static Property Order = new Property(1, int.class, "order", false, "ORDER");
        public final static Property Accuracy = new Property(2, int.class, "accuracy", false, "ACCURACY");
    }


    public LocalPracticeBeanDao(DaoConfig config) {
        super(config);
    }

    public LocalPracticeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as is; with false, creating it twice
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PRACTICE_BEAN\" (" + //
                "\"KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ORDER\" INTEGER NOT NULL ," + // 1: order
                "\"ACCURACY\" INTEGER NOT NULL);"); // 2: accuracy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PRACTICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPracticeBean entity) {
        // Cleared so a reused statement cannot keep the previous entity's key when this entity's
        // key is null.
        stmt.clearBindings();

        Long key = entity.getKey();
        // A null key leaves parameter 1 NULL and AUTOINCREMENT assigns the id; order and accuracy
        // are primitive ints, so parameters 2 and 3 are always bound.
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getOrder());
        stmt.bindLong(3, entity.getAccuracy());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPracticeBean entity) {
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getOrder());
        stmt.bindLong(3, entity.getAccuracy());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset plus 0, so rows whose columns start later in a cursor are read
        // correctly.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocalPracticeBean readEntity(Cursor cursor, int offset) {
        LocalPracticeBean entity = new LocalPracticeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // order
            cursor.getInt(offset + 2) // accuracy
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocalPracticeBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrder(cursor.getInt(offset + 1));
        entity.setAccuracy(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocalPracticeBean entity, long rowId) {
        // Stores the row id produced by the insert into the entity, so an object inserted without
        // a key gains one.
        entity.setKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocalPracticeBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPracticeBean entity) {
        // Dereferences the entity, so, unlike getKey, it expects a non-null argument.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
