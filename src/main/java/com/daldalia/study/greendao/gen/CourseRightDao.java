/*
 * Maps CourseRight objects to rows of the COURSE_RIGHT table for greenDAO, with the same
 * three-column shape as the course level table: an auto-numbered KEY, a required integer
 * DICT_VALUE and a nullable DICT_LABEL. DaoMaster calls the static table methods. AbstractDao uses
 * the bind and read methods to move one entity to and from a statement or cursor row. Properties
 * ordinals, CREATE column order, bind indices and cursor offsets all follow one order.
 */
package com.daldalia.study.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.jalmeria.study.a25175Bean.CourseRight;

/**
 * DAO for table "COURSE_RIGHT".
 */
public class CourseRightDao extends AbstractDao<CourseRight, Long> {

    public static final String TABLENAME = "COURSE_RIGHT";

    /**
     * Properties of entity CourseRight.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 to 2 gives both the cursor offset and the column's place in the table; only
         * Key is flagged as primary key.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "KEY");
        public final static Property DictValue = new Property(1, int.class, "dictValue", false, "DICT_VALUE");
        public final static Property DictLabel = new Property(2, String.class, "dictLabel", false, "DICT_LABEL");
    }


    public CourseRightDao(DaoConfig config) {
        super(config);
    }

    public CourseRightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes a plain CREATE TABLE, which fails if COURSE_RIGHT already
        // exists; IF NOT EXISTS turns that case into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_RIGHT\" (" + //
                "\"KEY\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"DICT_VALUE\" INTEGER NOT NULL ," + // 1: dictValue
                "\"DICT_LABEL\" TEXT);"); // 2: dictLabel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_RIGHT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseRight entity) {
        // Clearing first matters because a reused statement would otherwise keep a key or label
        // bound for an earlier entity when this one's is null.
        stmt.clearBindings();

        Long key = entity.getKey();
        // Parameters are 1-based: a null key stays NULL, letting AUTOINCREMENT pick the id, while
        // dictValue is always bound because it is a primitive.
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getDictValue());

        String dictLabel = entity.getDictLabel();
        if (dictLabel != null) {
            stmt.bindString(3, dictLabel);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseRight entity) {
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getDictValue());

        String dictLabel = entity.getDictLabel();
        if (dictLabel != null) {
            stmt.bindString(3, dictLabel);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; KEY sits at offset plus 0,
        // DICT_VALUE at plus 1, DICT_LABEL at plus 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CourseRight readEntity(Cursor cursor, int offset) {
        CourseRight entity = new CourseRight( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // dictValue
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // dictLabel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CourseRight entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDictValue(cursor.getInt(offset + 1));
        // A NULL DICT_LABEL becomes a null String rather than an empty one.
        entity.setDictLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(CourseRight entity, long rowId) {
        // Copies the new row id into the entity after insert, so later updates and deletes of that
        // object find its row.
        entity.setKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CourseRight entity) {
        // A null entity yields a null key here, whereas hasKey expects a non-null entity.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseRight entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
